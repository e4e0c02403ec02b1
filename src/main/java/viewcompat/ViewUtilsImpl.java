package viewcompat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public class ViewUtilsImpl {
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

   /**
    * The base tier below the ones that override it (androidx.transition's ViewUtilsBase, which is
    * not public): sets the four bounds one by one.
    */
   public void k(View view, int left, int top, int right, int bottom) {
      view.setLeft(left);
      view.setTop(top);
      view.setRight(right);
      view.setBottom(bottom);
   }

   /** Base tier: sets the visibility flags directly (the view hides or shows at once). */
   public void l(View view, int visibility) {
      view.setVisibility(visibility);
   }

   /** Base tier: maps the matrix from the view's coordinates to the window's, parent by parent. */
   public void m(View view, Matrix matrix) {
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
         View viewParent = (View) parent;
         m(viewParent, matrix);
         matrix.preTranslate(-viewParent.getScrollX(), -viewParent.getScrollY());
      }
      matrix.preTranslate(view.getLeft(), view.getTop());
      Matrix viewMatrix = view.getMatrix();
      if (!viewMatrix.isIdentity()) {
         matrix.preConcat(viewMatrix);
      }
   }

   /** Base tier: the inverse of m, from the window's coordinates to the view's. */
   public void n(View view, Matrix matrix) {
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
         View viewParent = (View) parent;
         n(viewParent, matrix);
         matrix.postTranslate(viewParent.getScrollX(), viewParent.getScrollY());
      }
      matrix.postTranslate(-view.getLeft(), -view.getTop());
      Matrix viewMatrix = view.getMatrix();
      if (!viewMatrix.isIdentity()) {
         Matrix inverse = new Matrix();
         if (viewMatrix.invert(inverse)) {
            matrix.postConcat(inverse);
         }
      }
   }
}
