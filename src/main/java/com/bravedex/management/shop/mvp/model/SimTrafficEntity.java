/*
 * Serializable holder of four public float values, so it can travel in Intent extras or Bundles.
 */
package com.bravedex.management.shop.mvp.model;

import java.io.Serializable;

public class SimTrafficEntity   implements Serializable {
    public float Today;
    public float Month;
    public float Quota;
    public float Alert;

}
