/*
 * Binding-resource ID holder with a single _all constant of 0.
 */
package com.ri.apinkpianogamethenewgeneration;

public class BR {
    public static final int _all = 0;
}
