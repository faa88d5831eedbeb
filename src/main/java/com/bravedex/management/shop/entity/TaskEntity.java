/*
 * Serializable task record with public fields, filled from a process detail, from a few
 * constructor arguments, or from a patrol report through toTask. Acceptors are held in a map keyed
 * by Integer. getAcceptorToStr and toList flatten that map into a comma-joined name string or a
 * list, both walking the key set, so their order is the map's own iteration order.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public  class TaskEntity implements  Serializable{
    public int owner;//	组织
    public String ownerName;//	组织名称
    public int type;//	类别
    public int id;//	任务ID
    public int status;//状态
    public int creator;//	创建者
    public int workload;// 进度百分比
    public long finishdate;//	完成日期(毫秒时间戳)
    public long duedate;//	截至日期(毫秒时间戳)
    public long bgndate;//	开始日期(毫秒时间戳)
    public String name;//	名称
    public int leaf;// 叶节点
    public int contract; //合同
    public String contractName;//合同名称
    public String pronodeName;//流程节点名称
    public String executorName;//执行者名字
    public String managerName;//负责人名字
    public String assignerName;//	分配者名字
    public int executors;
    public int pronode; //任务所在节点
    public  int temporary;
    public int priority;
    public int offset;
    public int parent;//	父结点
public int     manager ;//负责人
    public  int assigner;//	分配者
    public long assigndate;//	分配日期
    public int acceptors;//	验收者
    public List<FileEntity> xfiles;//	附件
    public String fails;
    public List<FileEntity> files;//	文件
    public Map<Integer, String> executor;
    public List<TaskEntity> mTasks;//任务列表集合
    public Map<Integer, String> cc;//抄送
    public Map<Integer, AcceptorEntity> acceptor;//	验收成员
    /**
     * The check field starts as false on every new instance.
     */
    public boolean check=false;//用来判断是否选中
    public int event;
    public  String extprops;
    public int critical;
    public  long acceptdate;
    public String  summary; //摘要
    public boolean taskend;
    public int psize;
    public TaskEntity(){

    }
    /**
     * Copies only id, owner, name, duedate, contract, creator and bgndate; every other field keeps
     * its default.
     */
    public TaskEntity(ProcessDetailEntity entity){
        //将返回的实体给需要的这些值给接收
        this.id=entity.getId();
        this.owner=entity.getOwner();
        this.name=entity.getName();
        this.duedate=entity.getDuedate();
        this.contract=entity.getContract();
        this.creator=entity.getCreator();
        this.bgndate=entity.getBgndate();
    }

    public TaskEntity(int contract, int pronode, String name) {
        this.contract = contract;
        this.pronode = pronode;
        this.name = name;
    }

    /**
     * Sets only taskend, pronode and contract, leaving name and ids at their defaults.
     */
    public TaskEntity(boolean taskend,int pronode,int contract){
        this.taskend=taskend;
        this.pronode=pronode;
        this.contract=contract;
    }

    /**
     * Runs ToAcceptorStr on this task's own acceptor map.
     */
    public String  getAcceptorToStr(){
        return ToAcceptorStr(acceptor);
    }

    /*将接受者转换为字符串*/
    public String ToAcceptorStr(Map<Integer,AcceptorEntity>acceptor){
        // A null map returns the same placeholder as an empty one.
        if(acceptor==null){
            return "暂无";
        }
        StringBuffer sbStr=new StringBuffer();
        for (Integer i : acceptor.keySet()) {
            sbStr.append(acceptor.get(i).getName());
            sbStr.append(",");
        }
        // This strips the trailing comma, so acceptors named A and B build "A,B," and return
        // "A,B". An empty map leaves the buffer at length 0, so the placeholder is returned
        // instead.
        if (sbStr.length()>0){
            return sbStr.substring(0,sbStr.length() - 1);
        }else {
            return "暂无";
        }
    }


    /*将接受者转换为列表*/
    public List<AcceptorEntity> toList(Map<Integer,AcceptorEntity> acceptor){
        // A null map gives a new empty list rather than null, so callers can iterate the result
        // directly.
        if(acceptor==null){
            return new ArrayList<>();
        }
        List<AcceptorEntity> list=new ArrayList<>();
        for (Integer i : acceptor.keySet()) {
            list.add(acceptor.get(i));
        }
        return list;
    }

    //将巡检整改转换为任务
    public void toTask(PatrolReportEntity entity){
        // A null report leaves every field of this task unchanged.
        if(entity==null){
            return;
        }
        contract = entity.shop; //合同编号
        contractName=entity.shopName;//合同名称
        // A report named X yields the task name 【整改】X.
        name="【整改】"+entity.name;//任务名称
        // This assigns the report's list reference rather than a copy, so changes through either
        // object show in both.
        files=entity.files;//文件字表
        temporary=entity.id;//记录巡检报告编号
    }

}
