package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import markers.Marker

/**
 * Returned by [updateThreadState] when the context holds no [ThreadContextElement].
 */
@JvmField
val NO_THREAD_ELEMENTS: Marker = Marker("NO_THREAD_ELEMENTS")

/**
 * Finds the first [ThreadContextElement] in the context.
 */
private val FindContextElement: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> = { result: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    if (result == null) {
        // Keeps the first element found; later ones are ignored.
        if (element is ThreadContextElement<*>) element else null
    } else {
        result
    }
}

/**
 * Counts the [ThreadContextElement]s of the context when folded from 0: the result stays 0
 * without elements, is the element itself for a single one, and the count otherwise.
 */
private val ThreadCountFold: Function2<Any?, CoroutineContext.Element, Any?> = { result: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // anything that is not a count stands for one element found so far
        val count = result as? Int ?: 1
        // The first element is stored as itself; a second turns it into 2, a third into 3. Two
        // elements: 0, then the element, then 2.
        if (count == 0) element else count + 1
    } else {
        // Not a thread context element, don't change anything
        result
    }
}

/**
 * Updates each [ThreadContextElement] of the context and records its previous state.
 */
private val ThreadStateRestorer: Function2<SavedThreadState, CoroutineContext.Element, SavedThreadState> =
    { state: SavedThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            with(element as ThreadContextElement<Any?>) {
                val oldValue = updateThreadContext(state.context)
                // Slot i holds the value element i had before this update; both arrays fill in
                // context order.
                state.values[state.index] = oldValue
                state.elements[state.index++] = element
            }
        }
        state
    }

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Most common no-elements case
    if (oldState === NO_THREAD_ELEMENTS) return
    // Restoring in reverse undoes the last update first.
    if (oldState is SavedThreadState) { // slow-path
        // Iterate over elements in "reverse" (backwards) order
        for (i in oldState.elements.indices.reversed()) {
            // Every slot is filled, since the arrays were sized from the same count the fold
            // walks.
            val element = oldState.elements[i]!!
            val oldValue = oldState.values[i]
            element.restoreThreadContext(context, oldValue)
        }
    } else { // fast-path for a single element in the context
        // Here oldState is the single element's previous value, so the element is found again to
        // restore it.
        val originalElement = context.fold(null, FindContextElement)
                as ThreadContextElement<Any?>
        originalElement.restoreThreadContext(context, oldState)
    }
}

/**
 * Returns 0 when the context holds no [ThreadContextElement], the element itself when it
 * holds one, and the number of elements otherwise.
 */
fun getInitialState(context: CoroutineContext): Any {
    val originalCount = context.fold(0, ThreadCountFold)!!
    return originalCount
}

/**
 * Updates the thread context elements from the given `context` and returns previous
 * state for [restoreThreadContext].
 */
fun updateThreadState(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an earlier getInitialState result, which skips the count
    // fold.
    val originalCount = oldState ?: getInitialState(context)
    if (originalCount === 0) return NO_THREAD_ELEMENTS // very fast path when there are no elements in the first place
    if (originalCount is Int) {
        return context.fold(SavedThreadState(context, originalCount),
            ThreadStateRestorer
        )
    }
    // With one element its previous value is returned as is, not wrapped in SavedThreadState.
    return with(originalCount as ThreadContextElement<Any?>) { updateThreadContext(context) }
}
