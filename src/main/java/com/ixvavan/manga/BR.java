/*
 * Each value is the index of the variable's name in DataBinderMapper's lookup array.
 */
package com.ixvavan.manga;

public class BR {
    public static final int _all = 0;
    public static final int manga = 1;
    public static final int model = 2;
    public static final int presenter = 3;
    public static final int view = 4;
}
