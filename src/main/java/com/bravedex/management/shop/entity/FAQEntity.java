/*
 * FAQ node with text and optional children. The two-argument constructor creates a list holding
 * one child, and the one-argument constructor leaves childBeans null.
 */
package com.bravedex.management.shop.entity;

import java.util.ArrayList;
import java.util.List;

public class FAQEntity {
    public FAQEntity(String content) {
        this.content = content;
    }

    public FAQEntity(String content,FAQEntity entity) {
        this.content = content;
        childBeans = new ArrayList<>();
        childBeans.add(entity);

    }

    public List<FAQEntity> childBeans;
    public String content;
}
