// Stand-in for Banner 1.x (com.youth.banner, not served): page change effects. Only the plain
// switch that callers choose is kept.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
