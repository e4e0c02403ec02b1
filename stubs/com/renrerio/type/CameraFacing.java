// Stand-in for CameraKit's com.camerakit.type.CameraFacing (CameraKit is not served; the project
// vendors it under com.renrerio). Only the constants camera.CameraIds switches on.
package com.renrerio.type;

public enum CameraFacing {
    BACK,
    FRONT
}
