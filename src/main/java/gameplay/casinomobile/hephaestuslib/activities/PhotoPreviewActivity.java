/*
 * Shows the photo whose file path arrives in the "photoUrl" extra, loading it with Picasso into
 * the image view, and wires the retake and proceed buttons to listeners that hold this activity.
 * The layout comes from the superclass constructor argument and is inflated during super.onCreate.
 */
package gameplay.casinomobile.hephaestuslib.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import gamecard.mobile.muathegamenhanh.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.LinkedHashMap;

import listeners.ProceedListener;
import listeners.RetakeListener;

public final class PhotoPreviewActivity extends AppCompatActivity {

  public LinkedHashMap viewCache = new LinkedHashMap<>();
  public static final int REQUEST_CODE = 0;

  public PhotoPreviewActivity() {
    super(R.layout.activity_photo_preview);
  }

  /**
   * A hit returns the stored view; a miss falls back to findViewById and stores only non-null
   * results.
   */
  public final View _$_findCachedViewById(int viewId) {
    View view = (View) this.viewCache.get(viewId);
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
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("PhotoPreviewActivity", "url: " + this.getIntent().getStringExtra("photoUrl"));
    Picasso imageLoader = Picasso.get();
    // A missing extra gives null here, and the File constructor then throws NullPointerException,
    // so callers must always send "photoUrl".
    File photoFile = new File(this.getIntent().getStringExtra("photoUrl"));
    Uri photoUri = Uri.fromFile(photoFile);
    imageLoader.load(photoUri).into((AppCompatImageView) this._$_findCachedViewById(R.id.image), null);
    View retakeView = this._$_findCachedViewById(R.id.btn_retake);
    AppCompatButton retakeButton = (AppCompatButton) retakeView;
    retakeButton.setOnClickListener(new RetakeListener(this));
    View proceedView = this._$_findCachedViewById(R.id.btn_proceed);
    AppCompatButton proceedButton = (AppCompatButton) proceedView;
    proceedButton.setOnClickListener(new ProceedListener(this));
  }
}
