/*
 * Holds the custom permission name string as a compile-time constant.
 */
package com.lanbefen.portal_paymentbird;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanbefen.paymentbird.permission.C2D_MESSAGE";
  }
}
