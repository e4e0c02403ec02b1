/*
 * Turns font-load outcomes into a typeface update on a host object. N reapplies the typeface given
 * at construction, and O applies the font it is handed. Both go through applyTypeface, which
 * writes the target's s field and calls k only when the value changes.
 */
package app.textappearance;

import android.graphics.Typeface;

public final class FontCallbackWrapper extends android.support.v4.media.b_2 {
 /**
  * Fallback typeface applied when N is called instead of O.
  */
 public final Typeface typeface;
 public boolean updatePending;
 public final Host host;

 /**
  * Does nothing once updatePending is set. Otherwise it first marks the wrapper held in target.v
  * as pending, so that wrapper ignores every later call, including this one if it is the wrapper
  * stored there.
  */
 public final void applyTypeface(Typeface newTypeface) {
  if (!updatePending) {
   // host must be an m6.b_2 at runtime, or this cast throws ClassCastException.
   final m6.c_2 target = ((m6.b_2) host).a;
   FontCallbackWrapper other = target.v;
   if (other != null) {
    other.updatePending = true;
   }
   boolean changed;
   if (target.s != newTypeface) {
    target.s = newTypeface;
    changed = true;
   } else {
    changed = false;
   }
   // k runs only when s actually changed, so applying the same typeface twice triggers it at most
   // once.
   if (changed) {
    target.k();
   }
  }
 }

 public FontCallbackWrapper(Host host, Typeface typeface) {
  this.typeface = typeface;
  this.host = host;
 }

 @Override
 public final void N(int reason) {
  applyTypeface(typeface);
 }

 @Override
 public final void O(Typeface font, boolean immediate) {
  applyTypeface(font);
 }

 public static interface Host {
 }
}
