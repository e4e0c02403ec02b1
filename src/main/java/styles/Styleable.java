package styles;

import gamecard.mobile.muathegamenhanh.R;

/** Attribute sets of the project's own views; index 0 of LocalCachingWebView is isPlaystoreApp. */
public final class Styleable {
  public static final int[] LocalCachingWebView = R.styleable.LocalCachingWebView;

  private Styleable() {}
}
