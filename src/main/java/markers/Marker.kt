package markers

/**
 * A named marker object compared by identity, like kotlinx-coroutines' internal Symbol (which other
 * modules cannot use): threadcontext's NO_THREAD_ELEMENTS.
 */
class Marker(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
