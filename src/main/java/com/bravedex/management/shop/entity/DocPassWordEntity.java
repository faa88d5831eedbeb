/*
 * Holds a document ID and its password string. The constructor sets both and leaves updateTime at
 * 0.
 */
package com.bravedex.management.shop.entity;

public class DocPassWordEntity {
    //文档ID
   public int docId = 0;
   public String docPsw = "";
   //修改时间
   public long  updateTime = 0;
    public DocPassWordEntity(int docId, String docPsw) {
        this.docId = docId;
        this.docPsw = docPsw;
    }
}
