/*
 * Carries a single paging offset that is set once by the constructor and has no accessors.
 */
package com.bravedex.management.shop.entity;

public class SearchObjectMsgEntity {
    int Offset=0;

    public SearchObjectMsgEntity(int offset) {
        Offset = offset;
    }
}
