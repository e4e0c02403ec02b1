// Stand-in for Anko (org.jetbrains.anko, not served): intentFor of Anko's Intents.kt, the call
// NotificationKillerWorker makes.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

/** An intent for the component T with each pair put as an extra. */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)
