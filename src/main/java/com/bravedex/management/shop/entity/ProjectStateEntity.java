/*
 * Serializable holder of display text for a project's state, in which every field, including both
 * times, is a public String.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class ProjectStateEntity implements Serializable
{
    public String projectName;
    public String imgUrl;
    public String area;
    public String type;
    public String manager;
    public String startTime;
    public String finishTime;
}
