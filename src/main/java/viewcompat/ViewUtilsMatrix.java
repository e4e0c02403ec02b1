/*
 * Matrix tier: maps a matrix to window or view coordinates with View.transformMatrixToGlobal and
 * transformMatrixToLocal. Each direction has its own static flag, cleared on its first
 * NoSuchMethodError. So one missing method stops only that direction from being tried again.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewUtilsMatrix extends ViewUtilsImpl {
   public static boolean sTransformToGlobalSupported = true;
   public static boolean sTransformToLocalSupported = true;

   @Override
   @SuppressLint({"NewApi"})
   public void m(View view, Matrix matrix) {
      if (sTransformToGlobalSupported) {
         try {
            view.transformMatrixToGlobal(matrix);
         } catch (NoSuchMethodError e) {
            sTransformToGlobalSupported = false;
         }
      }

   }

   @Override
   @SuppressLint({"NewApi"})
   public void n(View view, Matrix matrix) {
      if (sTransformToLocalSupported) {
         try {
            view.transformMatrixToLocal(matrix);
         } catch (NoSuchMethodError e) {
            sTransformToLocalSupported = false;
         }
      }

   }
}
