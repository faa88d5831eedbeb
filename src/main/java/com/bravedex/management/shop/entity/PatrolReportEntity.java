package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The JSON sample above lists seq, level, task, contractname, workflow and curnode, but this class
 * has no fields for them.
 */
public class PatrolReportEntity  implements Serializable{


    /**
     * id : string
     * level : string
     * seq : string
     * folder : 0
     * proprietor : 0
     * project : 0
     * acceptor : 0
     * method : 0
     * task : 0
     * contractname : string
     * priority : 0
     * shop : 0
     * shopName : string
     * summary : string
     * duedate : 0
     * acceptDate : 0
     * acceptPlace : string
     * extprops : string
     * cc : ["string"]
     * owner : 0
     * workflow : string
     * curnode : string
     * status : 0
     * contactor : string
     * telephone : string
     * psize : 0
     * offset : 0
     * acceptorName : string
     * ownerName : string
     * comments : 0
     * reformTask : 0
     * files : [{"id":0,"name":"string","url":"string"}]
     * xfiles : [{"id":0,"name":"string","url":"string"}]
     */

    public int id;
    public int folder;
    public int owner;
    public int project;
    public int acceptor;
    public int method;
    public String name;
    public int priority;
    public int shop;
    public String shopName;
    public String summary;
    public long duedate;
    public long acceptDate;
    public String acceptPlace;
    public String extprops;
    public int status;
    public String contactor;
    public String telephone;
    public int psize;
    public int offset;
    public String acceptorName;
    public String ownerName;
    public int comments;
    public int reformTask;
    /**
     * files and xfiles are separate lists. Both stay null until assigned, so check each before
     * use.
     */
    public List<FileEntity> files;
    /**
     * proprietor and cc are declared after this point. cc is keyed by Integer.
     */
    public List<FileEntity> xfiles;
    /** 对方业主**/
    public int proprietor;
    /** 抄送人员**/
    public Map<Integer,String> cc;
}
