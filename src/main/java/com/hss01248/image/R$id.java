/*
 * Holds view identifier constants with the same names and values as the glideloader package's id
 * class; the class cannot be instantiated.
 */
package com.hss01248.image;

public final class R$id {
  public static final int auto = 2131296354;

  public static final int center = 2131296384;

  public static final int centerCrop = 2131296385;

  public static final int centerInside = 2131296386;

  public static final int progressBar00 = 2131296649;

  public static final int progressview = 2131296652;

  public static final int radial = 2131296655;

  public static final int tv_progress = 2131297032;

  private R$id() {
  }
}
