/*
 * Static front end for view transition helpers. On class load it picks one implementation from a
 * chain in which each API tier subclasses the one below, and every static method delegates to that
 * shared instance. It also exposes a Property that reads and writes a view's transition alpha
 * through the same instance, so property animation can drive it by name.
 */
package viewcompat;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewUtils {
   public static final ViewUtilsImpl impl;
   public static final Property translationAlphaProperty;

   static {
      // Picks the implementation for the running API level.
      impl = Build.VERSION.SDK_INT >= 29 ? new ViewUtilsApi29() : (Build.VERSION.SDK_INT >= 23 ? new ViewUtilsVisibility() : (Build.VERSION.SDK_INT >= 22 ? new ViewUtilsBounds() : (Build.VERSION.SDK_INT >= 21 ? new ViewUtilsMatrix() : new ViewUtilsImpl())));
      translationAlphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {
         @Override
         public Float get(View view) {
            return ViewUtils.getTransitionAlpha(view);
         }

         @Override
         public void set(View view, Float alpha) {
            ViewUtils.setTransitionAlpha(view, alpha);
         }
      };
      // Created but not kept.
      new Property<View, Rect>(Rect.class, "clipBounds") {
         @Override
         public Rect get(View view) {
            return view.getClipBounds();
         }

         @Override
         public void set(View view, Rect rect) {
            view.setClipBounds(rect);
         }
      };
   }

   public static float getTransitionAlpha(View view) {
      return impl.getTransitionAlpha(view);
   }

   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      // Delegates to k, which each tier implements with the most direct bounds setter it has.
      impl.k(view, left, top, right, bottom);
   }

   public static void setTransitionAlpha(View view, float alpha) {
      impl.setTransitionAlpha(view, alpha);
   }

   public static void setTransitionVisibility(View view, int visibility) {
      // On API 23 to 27 this uses setTransitionVisibility; on API 28 the visibility tier falls
      // back to the base setVisibility.
      impl.l(view, visibility);
   }
}
