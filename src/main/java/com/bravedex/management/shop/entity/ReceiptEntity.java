package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's receipt (回执) to an announcement: ReportedReports items and the WorkReportByShop
 * reply, where id 0 means the shop has sent none.
 */
public class ReceiptEntity implements Serializable {
    public int id;
    public int shop;
    public String shopName;
    public int article;
    public String articleTitle;
    public String articleSeq;
    public String reporterName;
    public long rptdate;
    public String name;
    public String summary;
    public List<FileEntity> files;

    /**
     * Fills the article part from the announcement, so the receipt screen can show it before the
     * shop's receipt arrives.
     */
    public void transform(ArticleEntity entity) {
        if (entity == null) return;
        article = entity.id;
        articleTitle = entity.name;
        articleSeq = entity.seq;
        shop = entity.shop;
        shopName = entity.shopName;
    }
}
