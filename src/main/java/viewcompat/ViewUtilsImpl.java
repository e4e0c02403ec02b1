package viewcompat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewUtilsImpl extends cb.b_2 {
   /**
    * Static, so the first NoSuchMethodError disables transition alpha for every instance; later
    * calls use plain alpha.
    */
   public static boolean useTransitionAlpha = true;

   @SuppressLint({"NewApi"})
   public float getTransitionAlpha(View view) {
      if (useTransitionAlpha) {
         try {
            float alpha = view.getTransitionAlpha();
            return alpha;
         } catch (NoSuchMethodError e) {
            useTransitionAlpha = false;
         }
      }

      // Fallback once transition alpha is known to be missing.
      return view.getAlpha();
   }

   @SuppressLint({"NewApi"})
   public void setTransitionAlpha(View view, float alpha) {
      if (useTransitionAlpha) {
         try {
            view.setTransitionAlpha(alpha);
            return;
         } catch (NoSuchMethodError e) {
            useTransitionAlpha = false;
         }
      }

      view.setAlpha(alpha);
   }
}
