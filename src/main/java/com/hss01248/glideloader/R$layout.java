/*
 * Holds integer layout identifier constants referenced by name, with dark variants beside
 * error_view, view_placeholder and ui_progress_pie_indicator_new; the private constructor blocks
 * instantiation.
 */
package com.hss01248.glideloader;

public final class R$layout {
  public static final int error_view = 2131492933;

  public static final int error_view_dark = 2131492934;

  public static final int progress = 2131493000;

  public static final int ui_glide_thumbnail = 2131493104;

  public static final int ui_progress_pie_indicator = 2131493105;

  public static final int ui_progress_pie_indicator_new = 2131493106;

  public static final int ui_progress_pie_indicator_new_dark = 2131493107;

  public static final int view_placeholder = 2131493108;

  public static final int view_placeholder_dark = 2131493109;

  private R$layout() {
  }
}
