/*
 * Empty holder class for manifest permission constants; it declares none.
 */
package com.norriren.meeting;

public final class Manifest {

  public static final class permission {
  }
}
