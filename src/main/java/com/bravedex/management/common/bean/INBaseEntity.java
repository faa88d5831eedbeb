/*
 * Contract for items exposing a name, an id and a check flag.
 */
package com.bravedex.management.common.bean;

public interface INBaseEntity {

    String getINName();

    int getINId();

    void setSigCheck(boolean isCheck);

    boolean getSigCheck();

}
