/*
 * Single binding id constant _all = 0, which InnerBrLookup maps back to "_all".
 */
package com.quanoto.pet;

public class BR {
  public static final int _all = 0;
}
