/*
 * Finds a camera id by lens direction. The requested facing is first mapped to a camera2
 * LENS_FACING constant. The manager's camera list is then scanned in order, and the first id whose
 * characteristics report that value is returned, or null when none match.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import ib.e_2;

import app.util2.i;

public final class CameraIds {
   // Returns the id of the first camera whose lens faces the given way, or null.
   public static final String findCameraIdByFacing(CameraManager manager, j2.a_2 facing) throws CameraAccessException {
      i.g(manager, "receiver$0");
      int lensFacing;
      // Ordinal 0 maps to 1 (LENS_FACING_BACK) and ordinal 1 maps to 0 (LENS_FACING_FRONT); any
      // other ordinal throws.
      switch (facing.ordinal()) {
         case 0:
            lensFacing = 1;
            break;
         case 1:
            lensFacing = 0;
            break;
         default:
            throw new e_2();
      }

      String[] cameraIds = manager.getCameraIdList();
      i.b(cameraIds, "cameraIdList");
      int count = cameraIds.length;
      int index = 0;
      String result;

      while(true) {
         if (index >= count) {
            result = null;
            break;
         }

         String cameraId = cameraIds[index];
         Integer characteristic = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
         boolean matches;
         // A camera that reports no LENS_FACING never matches; the Integer is unboxed only after
         // the null check.
         if (characteristic != null && characteristic == lensFacing) {
            matches = true;
         } else {
            matches = false;
         }

         if (matches) {
            result = cameraId;
            break;
         }

         ++index;
      }

      return result;
   }
}
