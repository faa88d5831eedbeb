package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * A picture of a log; NewLogActivity only declares a list of it.
 */
public class PictureEntity implements Serializable {
}
