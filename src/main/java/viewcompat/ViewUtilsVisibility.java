/*
 * Visibility tier. On API 28 it uses the base setVisibility, otherwise it calls
 * View.setTransitionVisibility. A NoSuchMethodError clears a shared flag so the call is not
 * retried.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewUtilsVisibility extends ViewUtilsBounds {
   public static boolean sSetVisibilitySupported = true;

   @Override
   @SuppressLint({"NewApi"})
   public void l(View view, int visibility) {
      if (Build.VERSION.SDK_INT == 28) {
         super.l(view, visibility);
      } else if (sSetVisibilitySupported) {
         try {
            view.setTransitionVisibility(visibility);
         } catch (NoSuchMethodError e) {
            sSetVisibilitySupported = false;
         }

      }
   }
}
