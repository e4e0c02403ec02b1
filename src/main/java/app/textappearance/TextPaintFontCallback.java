package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Puts a delivered font on the paint before forwarding, so the paint is already updated when the
 * outer callback runs. Failures pass through unchanged.
 */
public final class TextPaintFontCallback extends TextAppearanceFontCallback {
 public final TextAppearance textAppearance;
 public final TextPaint paint;
 public final TextAppearanceFontCallback callback;

 public TextPaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {

  this.textAppearance = textAppearance;
  paint = textPaint;
  callback = fontCallback;
 }

 @Override
 public final void onFontRetrievalFailed(int reason) {

  callback.onFontRetrievalFailed(reason);
 }

 @Override
 public final void onFontRetrieved(Typeface font, boolean immediate) {

  textAppearance.applyFontToPaint(paint, font);
  callback.onFontRetrieved(font, immediate);
 }
}
