package app.textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallbackWrapper extends TextAppearanceFontCallback {
 public final Typeface typeface;
 public boolean updatePending;
 public final Host host;

 /**
  * Does nothing once updatePending is set. Otherwise the host applies the typeface (Material's
  * text helper marks its previous wrapper as pending and re-lays out only on a change).
  */
 public final void applyTypeface(Typeface newTypeface) {
  if (!updatePending) {
   host.apply(newTypeface);
  }
 }

 public FontCallbackWrapper(Host host, Typeface typeface) {
  this.typeface = typeface;
  this.host = host;
 }

 @Override
 public final void onFontRetrievalFailed(int reason) {
  applyTypeface(typeface);
 }

 @Override
 public final void onFontRetrieved(Typeface font, boolean immediate) {
  applyTypeface(font);
 }

 public static interface Host {
  /** Puts the font on the text it is for (Material's CancelableFontCallback.ApplyFont). */
  void apply(Typeface font);
 }
}
