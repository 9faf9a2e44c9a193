/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.talmetec.bronxtech;

public final class Manifest {
   public static final class permission {
      public static final java.lang.String C2D_MESSAGE = "com.talmetec.bronxtech.permission.C2D_MESSAGE";
   }
}
