/*
 * Top tier for API 29 and later. Here transition alpha, bounds, transition visibility and matrix
 * mapping are called directly on View, without the try/catch fallbacks of the lower tiers.
 */
package viewcompat;

import android.graphics.Matrix;
import android.view.View;

public final class ViewUtilsApi29 extends ViewUtilsVisibility {
   @Override
   public final float getTransitionAlpha(View view) {
      return view.getTransitionAlpha();
   }

   @Override
   public final void k(View view, int left, int top, int right, int bottom) {
      view.setLeftTopRightBottom(left, top, right, bottom);
   }

   @Override
   public final void setTransitionAlpha(View view, float alpha) {
      view.setTransitionAlpha(alpha);
   }

   @Override
   public final void l(View view, int visibility) {
      view.setTransitionVisibility(visibility);
   }

   @Override
   public final void m(View view, Matrix matrix) {
      view.transformMatrixToGlobal(matrix);
   }

   @Override
   public final void n(View view, Matrix matrix) {
      view.transformMatrixToLocal(matrix);
   }
}
