/*
 * Sends the device's network status and Settings.Secure android_id to
 * PushNotifService.registerNetwork, using the worker's context. It passes a new p5.z_2 to D on the
 * returned object. It matches RegisterDeviceAndroidIdAction except for taking its context from a
 * SchwansteinProcessorWorker.
 */
package push.tasks;

import android.provider.Settings;

import api.PushNotifService;
import app.network.NetworkProbe;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorWorker;
import p5.z_2;
import push.PushManager;

public final class RegisterAndroidIdWorkerAction extends tb.j_2 implements sb.a_2 {
  public final SchwansteinProcessorWorker worker;

  public RegisterAndroidIdWorkerAction(SchwansteinProcessorWorker workermng) {
    super(0);
    this.worker = workermng;
  }

  @Override
  public Object b() {
    PushManager.Companion companion = PushManager.COMPANION;

    PushNotifService pushService = companion.getInstance(this.worker.context).getPushNotifService();
    // Settings.Secure.getString returns null when the setting is absent, and that null is passed
    // on unchanged.
    pushService.registerNetwork(
            NetworkProbe.INSTANCE.getNetworkStatus(worker.context), Settings.Secure.getString(worker.context.getContentResolver(), "android_id")
    ).D(new z_2());
    return ib.l_2.a;
  }
}
