/*
 * Applies a scheduled command's push URL to SchwansteinConfig when the URL is present and
 * PushHelper.isValidUrl returns true. Any other case, including a null payload, leaves the stored
 * URL as it was.
 */
package push.tasks;

import android.text.TextUtils;

import app.appinfo.ScheduledCommand;
import gameplay.casinomobile.pushlibrary.push.data.local.SchwansteinConfig;
import helpers.PushHelper;

public final class ApplyConfigCopyAction extends tb.j_2 implements sb.a_2 {
  public final ScheduledCommand state;

  public ApplyConfigCopyAction(ScheduledCommand commandState) {
    super(0);
    this.state = commandState;
  }

  @Override
  public Object b() {
    // The null-safe read makes a missing payload count as an empty URL, so it never reaches
    // isValidUrl.
    if (!TextUtils.isEmpty(state.payload == null ? null : state.payload.pushUrl)) {
      Boolean trueBoolean = state.payload == null || state.payload.pushUrl == null ? null : PushHelper.isValidUrl(state.payload.pushUrl);
      tb.i.c(trueBoolean);
      if (trueBoolean) {
        SchwansteinConfig.INSTANCE.setPushUrl(state.payload == null ? null : state.payload.pushUrl);
      }
    }
    return ib.l_2.a;
  }
}
