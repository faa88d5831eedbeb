/*
 * Serializable attachment that can point to a remote url, a local SDpath or an int drawble
 * resource. getFileUrl picks one of these through the isDrawble and isSDFile flags.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class FileEntity implements Serializable {

    /**
     * id : 0
     * name : string
     * url : string
     */

    public int id;
    public String name;
    public String url;
    /* 文件后缀 */
    public String postfix;
    //处理本地SD卡文件
    public String SDpath;
    public boolean isSDFile;
    // 添加文件的标识
    public boolean isDrawble;
    // 如果为true则隐藏删除按钮
    public boolean notEditable = false;

    public int drawble;


    /* sd卡添加*/
    public FileEntity(String name, String SDpath, boolean isSDFile) {
        this.name = name;
        this.SDpath = SDpath;
        this.isSDFile = isSDFile;
    }

    public FileEntity(int drawble, boolean isDrawble) {
        this.drawble = drawble;
        this.isDrawble = isDrawble;
    }

    public FileEntity(String SDpath, boolean isSDFile) {
        this.SDpath = SDpath;
        this.isSDFile = isSDFile;
    }
    /**
     * Returns "" instead of null, so callers can compare or append the postfix without a null
     * check.
     */
    public String getPostfix() {
        return postfix==null? "" :postfix;
    }

    /**
     * isDrawble is checked first. With both flags true, the boxed drawble int is returned, and url
     * is returned only when both flags are false.
     */
    public Object getFileUrl() {
        if (isDrawble){
            return drawble;
        }else if (isSDFile){
            return SDpath;
        }else {
            return url;
        }
    }

}
