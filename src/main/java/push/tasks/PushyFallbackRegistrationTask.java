/*
 * Runs as an async step. It calls b2.a_2.h0 with the application context, then calls b2.a_2.W when
 * b2.a_2.K returns false or forceFallback is set; otherwise it logs the token read from d7.a_2.
 * Whatever happens in the try, it then schedules PushyRegisteredFcmHandler on the same async
 * receiver.
 */
package push.tasks;

import android.util.Log;

import gameplay.casinomobile.pushlibrary.push.services.RegistrationWorker;

public final class PushyFallbackRegistrationTask extends tb.j_2 implements sb.l_2 {
  public final RegistrationWorker worker;

  /**
   * When true, the W branch runs even if K returns true.
   */
  public final boolean forceFallback;

  public PushyFallbackRegistrationTask(RegistrationWorker worker, boolean forceFallback) {
    super(1);
    this.worker = worker;
    this.forceFallback = forceFallback;
  }

  @Override
  public Object n(Object receiver) {
    // The receiver must be a ve.a_2, since it is later reused to schedule the next step.
    ve.a_2 asyncContext = (ve.a_2) receiver;
    tb.i.f(asyncContext, "$this$doAsync");
    Log.d("RegistrationWorker", "trying to get token");
    b2.a_2.h0(worker.context.getApplicationContext());
    Log.d("RegistrationWorker", "pushy-fcm fallback toggle set to TRUE");
    try {
      if (!b2.a_2.K(worker.context) || forceFallback) {
        b2.a_2.W(worker.context);
        // the resulting NullPointerException is caught and logged below
        throw null;
      } else {
        Log.d("RegistrationWorker", tb.i.k("pushy already registered. token: ", d7.a_2.s(worker.context).s));
      }
    } catch (Exception ex) {
      Log.d("RegistrationWorker", tb.i.k("pushy not registered. error: ", ex));
    }
    // Reached on both branches and after any exception caught above, so the next step does not
    // depend on the registration outcome.
    PushyRegisteredFcmHandler task = new PushyRegisteredFcmHandler(this.worker);
    ve.c_2.b(asyncContext, task);
    return ib.l_2.a;
  }
}
