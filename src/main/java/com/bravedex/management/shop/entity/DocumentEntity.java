package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

public class DocumentEntity extends BaseEntity implements Serializable{
    /**
     * These are the allowed values of encryption_status. A new document starts as NORMAL.
     */
    public static final int NORMAL = 0;
    public static final int ENCRYPT = 1;
    public static final int DECRYPT = 2;
    /* ID */
    public int id;
    /* 空间拥有者/域 */
    public int owner;
    /* 父ID */
    public int parent;
    /* 类型 1-文件 0-文件夹 且其名称携带全路径名称 */
    public int attr;
    /* 文件夹和文件名称 */
    public String name;
    /* 是否文件夹，true-文件夹，false-文件 */
    public boolean isFolder;
    /* 资源需求人ID */
    public int creator;
    /* 创建日期 */
    public long mkdate;
    /* 寿命/超期时间 */
    public long duedate;
    /* 文件MD5码 */
    public String key;
    /**
     * 0-普通文件夹
     1-最外层文件框
     2-文件
     3-图片(jpg\jpeg\png\gif\bmp)
     4-Excel(excel\xls\xlsx\csv\tsv)
     5-PPT
     6-WORD(doc\docx\docm\dotm\dot)
     7-PDF
     8-TXT
     9-音频(wav\mp3\ogg\flac\aac\pcm\wma\m4a)
     10-视频(avi\flv\mov\mtv\mkv\wmv\mp4\vob\mpg\3gp)
     11-PPT(pps\ppsx\pptx\pot\potx\ppt)
     12-WPS(wps\et\wpt)
     13-XMind(xm\xmap\xmind\xmmap\xmt\xmz\xmind)
     14-JSON(json)
     15-LSM
     16-RSB(rsb)
     17-Zip(bz\bz2\gz\gzip\lz\lzma\tgz\xz\z\zip\zipx)
     18-Rar(rar)
     19-Iso(iso)
     20-CAD(dwg\dxf)
     21-CDR(cdr)
     22-PS(ps\pst)
     23-DIY(diy)
     */
    public int ownership; //文档的归属权
    public int offset;
    public int psize;
    public String postfix; //文档的格式
    /* 签名字符串 */
    public String extprops;
    /* 是否签入 1-是 0-否 */
    public int status;
    /* 优先级 0-常规、1-紧急、2-特急、3-特急 */
    public int priority;
    public String creatorName; //创建人姓名
    public String resurl; //文件的下载地址
    /**
     * This starts at -1 rather than 0, so a level that was never assigned reads differently from
     * level 0.
     */
    public int level = -1;//当前层级
    public String title;//文档标题
    //移动弹出框是是否可以点击选择
    public boolean isCanOperate = false;// 默认是没权限可以移动
    //是否涉及编辑模式
    public boolean isEdit=false;

    /**
     * Only NORMAL, ENCRYPT and DECRYPT are defined for this field. It defaults to NORMAL.
     */
    public int encryption_status=NORMAL;// 文件的加密状态
    /**
     * No constructor creates files or children. Both stay null until they are assigned, so check
     * for null before iterating.
     */
    public List<DocumentEntity> files;
    public List<DocumentEntity> children;
    /**
     * Each constructor sets only its own parameters. Every other field keeps its Java default (0,
     * false or null), except level (-1), isCanOperate (false) and encryption_status (NORMAL).
     */
    public DocumentEntity(String name, int ownership, int id) {
        this.name = name;
        this.ownership = ownership;
        this.id = id;
    }

    public DocumentEntity(String name, int ownership, int id, boolean isFolder) {
        this.name = name;
        this.ownership = ownership;
        this.id = id;
        this.isFolder = isFolder;
    }

    public DocumentEntity(String name, int ownership,int id,int owner) {
        this.name = name;
        this.ownership = ownership;
        this.id = id;
        this.owner = owner;
    }
    public DocumentEntity(String name, int ownership,int id,boolean isFolder,int owner) {
        this.name = name;
        this.ownership = ownership;
        this.id = id;
        this.isFolder = isFolder;
        this.owner = owner;
    }


}
