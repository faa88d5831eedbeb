/*
 * Mutable expense application record with no logic of its own. Its public fields follow the field
 * list in the class comment and are read and written directly. It adds display names for list
 * results, nested detail rows and a few extra IDs.
 */
package com.bravedex.management.shop.entity;

import java.util.List;
import java.util.Map;

public class ExpenseApplyEntity {

    /**
     * id : 0
     * level : 0
     * seq : string
     * folder : 0
     * owner : 0
     * approval : 0
     * name : string
     * priority : 0
     * applyDate : 0
     * applier : 0
     * task : 0
     * amount : 0
     * duedate : 0
     * subject : 0
     * summary : string
     * detail : string
     * form : 0
     * workflow : 0
     * curnode : 0
     * status : 0
     * extprops : string
     * cc : {"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"}
     * steps : {"additionalProp1":{"id":0,"name":"string","state":0,"participant":0,"approval":0,"duedate":0,"timestamp":"string","comments":"string","catalog":0,"files":[{"id":0,"name":"string","url":"string"}]}}
     * files : [{"id":0,"name":"string","url":"string"}]
     */

    public int id;
    public String seq;
    public int owner;
    public int approval;
    public String name;
    public int priority;
    /**
     * Several fields are absent from the sample list above: contract, formType, the name fields,
     * details, and the last six fields from project to expense.
     */
    public int contract;
    public long applyDate;
    public int applier;
    public int task;
    /**
     * amount is a double, so fractional amounts survive even though the sample shows an integer 0.
     */
    public double amount;
    public long duedate;
    public int subject;
    public String summary;
    public String detail;
    public int form;
    public int formType;
    public int workflow;
    public int curnode;
    public int status;
    public String extprops;

    public List<FileEntity> files;
    /**
     * cc maps an integer key to a string, while the steps map below is keyed by string.
     */
    public Map<Integer, String> cc;
    public Map<String, ApplyProcessStepEntity> steps;
    /***列表返回***/
    public String ownerName;
    public String applierName;
    public String subjectName;
    public String taskName;
    public String contractName;

    /**
     * Details nest the same type, so each detail row can carry its own details list.
     */
    public List<ExpenseApplyEntity> details;

    public int project;
    public int proprietor;
    public int psize;
    public int offset;

    public long occdate;
    public int expense;

}
