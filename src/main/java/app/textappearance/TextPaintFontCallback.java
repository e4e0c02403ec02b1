/*
 * Wraps another font callback so a delivered font is set on a TextPaint through
 * TextAppearance.applyFontToPaint before the wrapped callback is told. Failures pass straight
 * through.
 */
package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextPaintFontCallback extends android.support.v4.media.b_2 {
 public final TextAppearance textAppearance;
 public final TextPaint paint;
 public final android.support.v4.media.b_2 callback;

 public TextPaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, android.support.v4.media.b_2 fontCallback) {

  this.textAppearance = textAppearance;
  paint = textPaint;
  callback = fontCallback;
 }

 @Override
 public final void N(int reason) {

  // On failure the paint keeps whatever typeface updatePaint set on it before fetching.
  callback.N(reason);
 }

 @Override
 public final void O(Typeface font, boolean immediate) {

  textAppearance.applyFontToPaint(paint, font);
  callback.O(font, immediate);
 }
}
