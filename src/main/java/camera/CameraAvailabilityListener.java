package camera;

import android.hardware.camera2.CameraManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
   public final CameraManager cameraManager;
   public final String cameraId;
   public final Function0 callback;

   public CameraAvailabilityListener(CameraManager cameraManager, String cameraId, Function0 callback) {
      super();
      this.cameraManager = cameraManager;
      this.cameraId = cameraId;
      this.callback = callback;
   }

   @Override
   public final void onCameraAvailable(String cameraId) {
      Intrinsics.checkParameterIsNotNull(cameraId, "cameraId");
      // Unregisters before calling back, so one registration fires the callback at most once, and
      // only for the matching id.
      if (Intrinsics.areEqual(cameraId, this.cameraId)) {
         this.cameraManager.unregisterAvailabilityCallback(this);
         this.callback.invoke();
      }

   }

   @Override
   public final void onCameraUnavailable(String cameraId) {
      Intrinsics.checkParameterIsNotNull(cameraId, "cameraId");
      // The comparison result is ignored, so a camera becoming unavailable has no effect.
      Intrinsics.areEqual(cameraId, this.cameraId);
   }
}
