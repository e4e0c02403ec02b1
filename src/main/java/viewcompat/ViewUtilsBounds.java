/*
 * Bounds tier: calls View.setLeftTopRightBottom directly. The first NoSuchMethodError clears a
 * shared static flag, so later calls skip it.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewUtilsBounds extends ViewUtilsMatrix {
   public static boolean sSetBoundsSupported = true;

   @Override
   @SuppressLint({"NewApi"})
   public void k(View view, int left, int top, int right, int bottom) {
      if (sSetBoundsSupported) {
         try {
            view.setLeftTopRightBottom(left, top, right, bottom);
         } catch (NoSuchMethodError e) {
            sSetBoundsSupported = false;
         }
      }

   }
}
