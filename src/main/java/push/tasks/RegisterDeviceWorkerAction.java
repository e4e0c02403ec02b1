/*
 * Calls PushNotifService.registerDevice with DeviceInfo's details and device ID for the worker's
 * context, and passes a new RegisterResultObserver to D on the returned object. It is the worker
 * counterpart of RegisterDeviceAction, which uses a job service instead.
 */
package push.tasks;

import api.PushNotifService;
import app.util.DeviceInfo;
import app.util.RegisterResultObserver;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorWorker;
import push.PushManager;

public final class RegisterDeviceWorkerAction extends tb.j_2 implements sb.a_2 {
  public final SchwansteinProcessorWorker worker;

  public RegisterDeviceWorkerAction(SchwansteinProcessorWorker workermng) {
    super(0);
    this.worker = workermng;
  }

  @Override
  public Object b() {
    PushManager.Companion companion = PushManager.COMPANION;

    // The worker's context feeds both the PushManager singleton and the DeviceInfo lookups below.
    PushNotifService pushService = companion.getInstance(this.worker.context).getPushNotifService();
    pushService.registerDevice(
            DeviceInfo.getDeviceDetails(worker.context), DeviceInfo.getDeviceId(worker.context)
    ).D(new RegisterResultObserver());
    return ib.l_2.a;
  }
}
