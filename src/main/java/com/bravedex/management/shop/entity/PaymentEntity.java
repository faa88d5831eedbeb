package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

public class PaymentEntity extends CommonApplyEntity implements Serializable {

    /**
     * id : string
     * level : string
     * seq : string
     * folder : 0
     * owner : 0
     * proprietor : 0
     * project : 0
     * vendor : 0
     * duedate : 0
     * name : string
     * priority : 0
     * department : 0
     * applyDate : 0
     * applier : 0
     * details : [{"id":0,"payment":0,"shop":0,"amount":0,"orderid":0,"agreement":0,"vendor":0,"owner":0,"shopName":"string","name":"string","contractName":"string","agreementName":"string","psize":0,"offset":0}]
     * amount : 0
     * summary : string
     * status : 0
     * deadline : 0
     * bank : string
     * bankNum : string
     * telephone : string
     * contactor : string
     * bankName : string
     * payee : string
     * extprops : string
     * psize : 0
     * offset : 0
     * ownerName : string
     */

    public int id;
    public String seq;
    public int folder;
    public int owner;
    public int proprietor;
    public int project;
    public int vendor;
    /**
     * duedate is a boxed Long, so it can be null. Unboxing a null into a long throws
     * NullPointerException, so check it first.
     */
    public Long duedate;
    public String name;
    public int priority;//: 1,
    public int department;
    public double amount;
    public int status;//: 1,
    public long deadline;
    public String bank;
    public String bankNum;
    public String telephone;
    public String contactor;
    public String bankName;
    public String payee;
    public String extprops;
    public int psize;
    public int offset;
    public String ownerName;
    public List<DetailsBean> details;

    /**
     * DetailsBean is a non-static inner class. Creating one needs an enclosing PaymentEntity
     * (payment.new DetailsBean()), and every instance keeps a reference to that payment.
     * Serializing it also needs the outer instance.
     */
    public class DetailsBean implements Serializable {
        /**
         * id : 0
         * payment : 0
         * shop : 0
         * amount : 0
         * orderid : 0
         * agreement : 0
         * vendor : 0
         * owner : 0
         * shopName : string
         * name : string
         * contractName : string
         * agreementName : string
         * psize : 0
         * offset : 0
         */

        public int id;
        public int payment;
        public int shop;
        /**
         * This amount is an int, while PaymentEntity.amount is a double.
         */
        public int amount;
        public int orderid;
        public int agreement;
        public int vendor;
        public int owner;
        public String shopName;
        public String name;
        public String contractName;
        public String agreementName;
        public int psize;
        public int offset;
    }
}
