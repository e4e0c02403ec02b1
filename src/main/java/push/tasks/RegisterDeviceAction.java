/*
 * Registers the device through PushNotifService.registerDevice, sending DeviceInfo's details and
 * device ID computed for the job service. It passes a new d7.a_2 to D on the returned object.
 */
package push.tasks;

import api.PushNotifService;
import app.util.DeviceInfo;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorJobIntentService;
import push.PushManager;

public final class RegisterDeviceAction extends tb.j_2 implements sb.a_2 {
  public final SchwansteinProcessorJobIntentService service;

  public RegisterDeviceAction(SchwansteinProcessorJobIntentService service) {
    super(0);
    this.service = service;
  }

  @Override
  public Object b() {
    PushManager.Companion companion = PushManager.COMPANION;

    // The service itself is the Context both for the PushManager singleton and for the DeviceInfo
    // lookups.
    PushNotifService pushService = companion.getInstance(this.service).getPushNotifService();
    pushService.registerDevice(
            DeviceInfo.getDeviceDetails(service), DeviceInfo.getDeviceId(service)
    ).D(new d7.a_2());
    return ib.l_2.a;
  }
}
