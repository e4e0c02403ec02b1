package viewcompat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.*;
import android.hardware.camera2.*;
import android.os.*;
import android.text.TextPaint;
import android.view.*;
import android.widget.FrameLayout;
import app.textappearance.TextAppearance;
import camera.*;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.renrerio.type.CameraFacing;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import ui.dialog.DialogTouchListener;
import util.bitmatrix.BitMatrix;

/** J27: view, text, dialog and camera helpers, BitMatrix. */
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

    static class Recorder extends TextAppearanceFontCallback {
        final List<Object> calls = new ArrayList<>();
        public void onFontRetrieved(Typeface font, boolean immediate) { calls.add(immediate); }
        public void onFontRetrievalFailed(int reason) { calls.add(reason); }
    }

    @Test
    public void textAppearanceStylesPaintAndAnswersFontCallback() {
        TextAppearance bold = new TextAppearance(context, android.R.style.TextAppearance_StatusBar_Title);
        TextPaint paint = new TextPaint();
        Recorder recorder = new Recorder();
        bold.updatePaint(context, paint, recorder);
        assertEquals(16f, paint.getTextSize(), 0f);
        assertEquals(bold.textColor.getDefaultColor(), paint.getColor());
        assertEquals(Typeface.BOLD, paint.getTypeface().getStyle());
        assertEquals(List.of(true), recorder.calls);
        boolean[] fakeBold = {false};
        bold.applyFontToPaint(new TextPaint() {
            public void setFakeBoldText(boolean value) { fakeBold[0] = value; }
        }, Typeface.DEFAULT); // the font lacks bold: it is faked
        assertTrue(fakeBold[0]);

        // a family name, not a font resource: the load fails and the callback hears it
        TextAppearance named = new TextAppearance(context, android.R.style.TextAppearance_Material_Widget_Button);
        named.fetchFont(context, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        named.fetchFont(context, recorder);
        assertEquals(List.of(true, -3, true), recorder.calls);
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
    public void cameraIdsFindFacingAndAvailabilityCallsBackForItsId() throws Exception {
        CameraManager manager = context.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(manager).addCamera("7", back);
        assertEquals("7", CameraIds.findCameraIdByFacing(manager, CameraFacing.BACK));
        assertNull(CameraIds.findCameraIdByFacing(manager, CameraFacing.FRONT));
        int[] calls = {0};
        CameraAvailabilityListener listener = new CameraAvailabilityListener(manager, "7", () -> calls[0]++);
        listener.onCameraAvailable("3");
        listener.onCameraUnavailable("7");
        listener.onCameraAvailable("7");
        assertEquals(1, calls[0]);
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
