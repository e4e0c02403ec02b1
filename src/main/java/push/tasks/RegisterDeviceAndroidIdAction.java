/*
 * Sends the network status and Settings.Secure android_id to PushNotifService.registerNetwork,
 * using the job service as context. It passes a new u.b_2 to D on the returned object. It matches
 * RegisterAndroidIdWorkerAction except for where the context comes from.
 */
package push.tasks;

import android.provider.Settings;

import api.PushNotifService;
import app.network.NetworkProbe;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorJobIntentService;
import push.PushManager;

public final class RegisterDeviceAndroidIdAction extends tb.j_2 implements sb.a_2 {
  public final SchwansteinProcessorJobIntentService service;

  public RegisterDeviceAndroidIdAction(SchwansteinProcessorJobIntentService service) {
    super(0);
    this.service = service;
  }

  @Override
  public Object b() {
    PushManager.Companion companion = PushManager.COMPANION;

    PushNotifService pushService = companion.getInstance(this.service).getPushNotifService();
    // The android_id value may be null when the setting is absent, and it is sent as is.
    pushService.registerNetwork(
            NetworkProbe.INSTANCE.getNetworkStatus(service), Settings.Secure.getString(service.getContentResolver(), "android_id")
    ).D(new u.b_2());
    return ib.l_2.a;
  }
}
