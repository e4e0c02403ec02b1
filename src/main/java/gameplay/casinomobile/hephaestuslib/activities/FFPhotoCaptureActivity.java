/*
 * Runs a camera screen whose layout is inflated from the resource passed to the superclass
 * constructor. Clicks on the shutter button go to a ShutterListener that holds this activity.
 * Lifecycle callbacks drive the CameraKitView: f on start, e on resume, a pause of its K object on
 * pause unless in edit mode, g on stop, and f again after a permission result with request code
 * 99107. When a launched activity returns RESULT_OK, the current photoUrl is sent back under the
 * "photoUrl" extra and this activity finishes.
 */
package gameplay.casinomobile.hephaestuslib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrerio.CameraKitView;
import com.renrerio.h_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gamecard.mobile.muathegamenhanh.R;

import java.util.LinkedHashMap;

import listeners.ShutterListener;

public final class FFPhotoCaptureActivity extends AppCompatActivity {

  /**
   * Raw map from view id to View, filled lazily by _$_findCachedViewById so that each id found is
   * looked up only once.
   */
  public LinkedHashMap viewCache = new LinkedHashMap<>();
  public static final int REQUEST_CODE = 0;
  /**
   * Public so other code can set it; it starts as an empty string, which is what the result
   * carries if nothing assigns it.
   */
  public String photoUrl;

  public FFPhotoCaptureActivity() {
    // AppCompatActivity inflates this layout during super.onCreate, which is why onCreate can look
    // up btn_shutter right after that call.
    super(R.layout.activity_f_f_photo_capture);
    this.photoUrl = "";
  }

  public final View _$_findCachedViewById(int viewId) {
    View view = (View) this.viewCache.get(viewId);
    // Misses are not cached, so an id absent from the layout is searched again on every call and
    // yields null.
    if (view == null) {
      view = this.findViewById(viewId);
      if (view == null) {
        return null;
      }

      this.viewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("FFPhotoCaptureActivity", "result: " + resultCode);
    // -1 is Activity.RESULT_OK; the request code is not checked, and any other result leaves this
    // activity open.
    if (resultCode == -1) {
      Intent resultIntent = new Intent();
      String url = this.photoUrl;
      resultIntent.putExtra("photoUrl", url);
      this.setResult(-1, resultIntent);
      super.finish();
    }

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View shutterView = this._$_findCachedViewById(R.id.btn_shutter);
    FloatingActionButton shutterButton = (FloatingActionButton) shutterView;
    shutterButton.setOnClickListener(new ShutterListener(this));
  }

  @Override
  public final void onPause() {
    super.onPause();
    View cameraView = this._$_findCachedViewById(R.id.camera);
    CameraKitView camera = (CameraKitView) cameraView;
    boolean editMode = camera.isInEditMode();
    if (!editMode) {
      h_2 preview = camera.K;
      preview.pause();
    }

  }

  @Override
  public final void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantres) {
    super.onRequestPermissionsResult(requestcode, permissions, grantres);
    View cameraView = this._$_findCachedViewById(R.id.camera);
    CameraKitView camera = (CameraKitView) cameraView;
    if (requestcode == 99107) {
      // The results are only read; the camera is started again afterwards
      for (int index = 0; index < permissions.length; ++index) {
        String permission = permissions[index];
        switch (permission.hashCode()) {
          case 463403621:
            permission.equals("android.permission.CAMERA");
            break;
          case 1365911975:
            permission.equals("android.permission.WRITE_EXTERNAL_STORAGE");
            break;
          case 1831139720:
            permission.equals("android.permission.RECORD_AUDIO");
            break;
        }
        int grantResult = grantres[index];
      }

      // Runs whatever the grant results were; it is the same call that onStart makes.
      camera.f();
    }

  }

  @Override
  public final void onResume() {
    super.onResume();
    View cameraView = this._$_findCachedViewById(R.id.camera);
    CameraKitView camera = (CameraKitView) cameraView;
    camera.e();
  }

  @Override
  public final void onStart() {
    super.onStart();
    View cameraView = this._$_findCachedViewById(R.id.camera);
    CameraKitView camera = (CameraKitView) cameraView;
    camera.f();
  }

  @Override
  public final void onStop() {
    super.onStop();
    View cameraView = this._$_findCachedViewById(R.id.camera);
    CameraKitView camera = (CameraKitView) cameraView;
    camera.g();
  }
}
