/*
 * Starts a push schedule download for a scheduled command. It uses the payload's notifScheduleUrl
 * or, when that is null, a URL built by ScheduleUrls from the default domain stored in
 * LocalNotifState. The download goes through PushManager with the service as context; with no URL
 * the action only logs.
 */
package push.tasks;

import android.util.Log;

import app.appinfo.ScheduledCommand;
import gameplay.casinomobile.pushlibrary.push.data.local.LocalNotifState;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorJobIntentService;
import push.PushManager;
import urls.ScheduleUrls;

public final class DownloadScheduleAction extends tb.j_2 implements sb.a_2 {
  public final ScheduledCommand state;
  public final SchwansteinProcessorJobIntentService service;

  public DownloadScheduleAction(ScheduledCommand commandState, SchwansteinProcessorJobIntentService service) {
    super(0);
    this.state = commandState;
    this.service = service;
  }

  @Override
  public Object b() {
    String url = null;
    if (state.payload != null) {
      url =  state.payload.notifScheduleUrl;
    }
    // Only null triggers the fallback; an empty notifScheduleUrl is passed on unchanged.
    if (url == null) {
      // The default domain is read through LocalNotifState's second delegated property, and the
      // resulting URL is checked for null again below.
      url = ScheduleUrls.forDomain((String) LocalNotifState.defaultDomain$delegate.b(LocalNotifState.INSTANCE, LocalNotifState.$$delegatedProperties[1]));
    }
    if (url != null) {
      Log.d("SchwansteinProcessorJobIntentService", tb.i.k("Downloading schedule from ", url));
      PushManager.COMPANION.downloadSchedule(this.service, url);
    } else {
      Log.d("SchwansteinProcessorJobIntentService", "No url specified. Unable to download push schedule");
    }
    return ib.l_2.a;
  }
}
