package viewcompat;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.graphics.*;
import android.view.*;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import ui.dialog.DialogTouchListener;
import util.bitmatrix.BitMatrix;

/** View and dialog helpers, BitMatrix. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewUtilsDriveTransitionAlphaVisibilityAndBounds() {
        assertTrue(ViewUtils.impl instanceof ViewUtilsApi29);
        View view = new View(context);
        ViewUtils.translationAlphaProperty.set(view, 0.5f);
        assertEquals(0.5f, ViewUtils.getTransitionAlpha(view), 0f);
        ViewUtils.setTransitionVisibility(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        ViewUtils.setLeftTopRightBottom(view, 1, 2, 11, 22);
        assertEquals(20, view.getHeight());
    }

    @Test
    public void dialogTouchListenerTurnsOutsideTouchIntoOutsideEvent() {
        Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        FrameLayout root = new FrameLayout(context);
        View content = new View(context);
        content.setId(android.R.id.content);
        root.addView(content);
        content.layout(10, 10, 110, 110);
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(5, 5, 200, 200));
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        assertTrue(dialog.isShowing());
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bitMatrixSetGetAndToString() {
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.set(0, 0, 1);
        matrix.setFlag(1, 1, true);
        matrix.set(2, 1, 5);
        assertEquals(1, matrix.get(0, 0));
        assertEquals(" 1 0 0\n 0 1  \n", matrix.toString());
    }
}
