/*
 * Exposes one permission-name string constant through the nested static class, read as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.briratia.easydim2;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.briratia.easydim2.permission.C2D_MESSAGE";
  }
}
