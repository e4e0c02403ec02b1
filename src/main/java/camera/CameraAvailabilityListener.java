/*
 * Once registered with a CameraManager, waits for one specific camera id to become available, then
 * unregisters itself and calls the callback's b().
 */
package camera;

import android.hardware.camera2.CameraManager;

import app.util2.i;

public final class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
   public final CameraManager cameraManager;
   public final String cameraId;
   public final sb.a_2 callback;

   public CameraAvailabilityListener(CameraManager cameraManager, String cameraId, sb.a_2 callback) {
      super();
      this.cameraManager = cameraManager;
      this.cameraId = cameraId;
      this.callback = callback;
   }

   @Override
   public final void onCameraAvailable(String cameraId) {
      i.g(cameraId, "cameraId");
      if (i.a(cameraId, this.cameraId)) {
         // Unregisters before calling the callback, so later availability events for this camera
         // cannot fire it a second time.
         this.cameraManager.unregisterAvailabilityCallback(this);
         this.callback.b();
      }

   }

   @Override
   public final void onCameraUnavailable(String cameraId) {
      i.g(cameraId, "cameraId");
      i.a(cameraId, this.cameraId);
   }
}
