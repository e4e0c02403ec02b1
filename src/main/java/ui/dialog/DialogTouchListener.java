/*
 * Hit-tests each touch against the dialog's content frame shifted by the origin of the rect given
 * at construction. Touches inside return false so the view handles them as usual, while others are
 * copied, relabelled and handed to Dialog.onTouchEvent.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Passes touches that land outside the dialog content on to the dialog as outside touches. */
public final class DialogTouchListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  public DialogTouchListener(Dialog dialog, Rect rect) {
    this.dialog = dialog;
    this.left = rect.left;
    this.top = rect.top;
    // Window touch slop in pixels, used on older releases to move the rewritten event beyond the
    // window's edge margin.
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    View content = view.findViewById(android.R.id.content);
    RectF dialogFrame =
        new RectF(
            left + content.getLeft(),
            top + content.getTop(),
            left
                + content.getLeft()
                + content.getWidth(),
            top
                + content.getTop()
                + content.getHeight());
    if (dialogFrame.contains(event.getX(), event.getY())) {
      return false;
    } else {
      MotionEvent eventCopy = MotionEvent.obtain(event);
      eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
      // Before Android P the copy becomes a down event at (-slop-1, -slop-1), a point past the
      // slop margin that the dialog's bounds check treats as outside. Example: slop 16 gives (-17,
      // -17).
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        eventCopy.setAction(MotionEvent.ACTION_DOWN);
        eventCopy.setLocation(-touchSlop - 1, -touchSlop - 1);
      }
      view.performClick();
      return dialog.onTouchEvent(eventCopy);
    }
  }
}
