/*
 * Holds the binding id table, where _all at id 0 is the only entry.
 */
package com.quanoto.pet.infra.base.ui;

public class BR {
  public static final int _all = 0;
}
