package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The state updateThreadState saves for a context with two or more thread context elements
 * (kotlinx-coroutines' internal ThreadState): each element and the value it had before the update,
 * in context order; index is the next slot to fill.
 */
class SavedThreadState(@JvmField val context: CoroutineContext, elementCount: Int) {
    @JvmField val values: Array<Any?> = arrayOfNulls(elementCount)
    @JvmField val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(elementCount)
    @JvmField var index: Int = 0
}
