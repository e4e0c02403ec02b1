/*
 * Follow-up step after PushyFallbackTask: it logs, then hands the worker and a new
 * TopicUnsubscriber bound to it to ve.c_2.a.
 */
package push.tasks;

import android.content.Context;
import android.util.Log;

import gameplay.casinomobile.pushlibrary.push.services.RegistrationWorker;

public final class PushyRegisteredHandler extends tb.j_2 implements sb.l_2 {

  public final RegistrationWorker worker;

  public PushyRegisteredHandler(RegistrationWorker worker) {
    super(1);
    this.worker = worker;
  }

  @Override
  public Object n(Object appContext) {
    // A non-Context argument makes this cast throw ClassCastException.
    Context Context = (Context)appContext;
    Log.d("RegistrationWorker", "successfully registered to pushy servers, no pushserver token yet.");

    RegistrationWorker that = worker;
    ve.c_2.a(that, new TopicUnsubscriber(that));
    return ib.l_2.a;
  }
}
