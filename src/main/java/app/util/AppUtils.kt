/*
 * Gathers unrelated helpers in one class and its companion object. The instance side serves as a
 * Firebase component factory, a Retrofit callback and a Gson object constructor; the companion
 * holds static helpers for tagged Parcel writing, binary search, memory and storage readings,
 * buffer sizing, coroutine context merging and small view and string utilities. The Parcel writers
 * share one layout: each field starts with an int whose low 16 bits carry the tag and whose high
 * 16 bits carry the payload size, or are all ones when a separate size int follows.
 * beginObjectHeader and endObjectHeader must bracket exactly one payload, and a nullable writer
 * writes nothing at all for null.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.util

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.StatFs
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelStoreOwner

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.Subscriber
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

import gamecard.mobile.muathegamenhanh.R

import com.google.crypto.tink.config.internal.TinkFipsUtil

import java.io.File
import java.security.SecureRandom
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One stateless instance can serve as a Firebase component factory, a Retrofit callback and a Gson
 * constructor, because none of the three roles touches shared state.
 */
class AppUtils : ComponentFactory<Any>, Callback<Any>, ObjectConstructor<Any> {

    /**
     * Retrofit calls this for any HTTP reply, error status codes included, so the success message
     * is logged even for a 4xx or 5xx response; only transport failures reach onFailure.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        Log.d("SchwansteinProcessorJobIntentService", "success posting tcpPing results")
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.d("SchwansteinProcessorJobIntentService", "failed to post tcpPing results")
    }

    /**
     * Pulls the FirebaseApp, Context and Subscriber from the container on each call and hands all
     * three to AnalyticsConnectorImpl.getInstance, so the container must be able to supply each of
     * those components.
     */
    override fun create(container: ComponentContainer): Any {
        return AnalyticsConnectorImpl.getInstance(container.get(FirebaseApp::class.java), container.get(Context::class.java), container.get(Subscriber::class.java))
    }

    /**
     * Returns a new empty map on every call, so each object that Gson builds through this
     * constructor gets its own map.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    companion object {
        /**
         * The two instances are separate objects of the same stateless class, so behaviour does
         * not depend on which one a caller holds.
         */
        @JvmField val INSTANCE: AppUtils = AppUtils()
        @JvmField val ALT_INSTANCE: AppUtils = AppUtils()

        /**
         * Shared zero-length arrays, safe to hand out repeatedly because an empty array has no
         * elements to modify.
         */
        @JvmField val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        /**
         * Each attribute's index in this array is its position, so reordering or inserting entries
         * shifts the index of every later attribute.
         */
        @JvmField val RECYCLER_VIEW_ATTRS = intArrayOf(
                // android:orientation attribute
                android.R.attr.orientation,
                // android:clipToPadding attribute
                android.R.attr.clipToPadding,
                // android:descendantFocusability attribute
                android.R.attr.descendantFocusability,
                // FastScroller Horizontal and Vertical attributes
                R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                // RecyclerView attributes
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd
        )

        /**
         * Writes a fixed-size field as a header int followed by the value; the size sits in the
         * upper 16 bits (0x0004 << 16), so a tag of 2 gives the header 0x00040002, and the tag
         * must fit in 16 bits or it spills into the size.
         */
        @JvmStatic
        public final fun writeIntField(parcel: Parcel, tag: Int, value: Int) {
            parcel.writeInt(tag or 0x00040000) // 4 bytes total
            parcel.writeInt(value)
        }

        /**
         * Writes a long (i64) field to the parcel.
         */
        @JvmStatic
        public final fun writeLongField(parcel: Parcel, tag: Int, value: Long) {
            // Same header form as writeIntField, with a size of 8 in the upper half, so a tag of 5
            // gives 0x00080005 followed by the 8-byte long.
            parcel.writeInt(tag or 0x00080000) // 8 bytes total
            parcel.writeLong(value)
        }

        /**
         * Writes an optional long (Nullable_i64) field to the parcel.
         */
        @JvmStatic
        public final fun writeNullableLongField(parcel: Parcel, tag: Int, value: Long?) {
            // A null value writes neither header nor payload, so a reader finds no entry for this
            // tag.
            if (value == null) {
                return
            }
            parcel.writeInt(tag or 0x00080000) // 8 bytes total
            parcel.writeLong(value)
        }

        /**
         * The result depends only on whether fipsMode equals 1 and on TinkFipsUtil.useOnlyFips();
         * Conscrypt is queried only when fipsMode is not 1 and FIPS-only mode is on.
         */
        @JvmStatic
        public final fun isFipsMode(fipsMode: Int): Boolean {
            // Taken when fipsMode is not 1: without FIPS-only mode the answer is true, and with it
            // the answer comes from the Conscrypt check below.
            if (fipsMode - 1 != 0) {
                if (TinkFipsUtil.useOnlyFips()) {
                    val fipsBuild: Boolean? = try {
                        // Calls Conscrypt through reflection so no compile-time dependency on it
                        // is needed; a missing class or method lands in the catch, which logs at
                        // INFO and yields false.
                        Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                                .invoke(null) as Boolean?
                    } catch (e: Exception) {
                        Logger.getLogger(TinkFipsUtil::class.java.name).logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                                "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                                "Conscrypt is not available or does not support checking for FIPS build.")
                        false
                    }
                    if (!fipsBuild!!) {
                        return false
                    }
                }
                return true
            }
            // With fipsMode equal to 1, the result is true only when FIPS-only mode is off.
            return !TinkFipsUtil.useOnlyFips()
        }

        @JvmStatic
        public final fun probeExternalStorageAvailable() {
            try {
                try {
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        // 获取 SD 卡对应的存储目录
                        val file: File = Environment.getExternalStorageDirectory()
                        // 取得sdcard文件路径
                        val stat = StatFs(file.path)
                        // 获取block的SIZE
                        val blocSize = stat.blockSizeLong
                        // 获取可供程序使用的Block的数量
                        val availaBlock = stat.availableBlocksLong
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        public final fun probeExternalStorageCapacity() {
            try {
                try {
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        // 获取 SD 卡对应的存储目录
                        val file: File = Environment.getExternalStorageDirectory()
                        // 取得sdcard文件路径
                        val stat = StatFs(file.path)
                        // 获取block的SIZE
                        val blocSize = stat.blockSizeLong
                        // 获取Block的数量
                        val totalBlocks = stat.blockCountLong
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Combines the context of this scope with [addedContext]. When the result is not [f0_2.a]
         * and holds no [lb.e_2.a_2.r] element, [f0_2.a] is added to it.
         */
        @JvmStatic
        public fun CoroutineScope.mergeContext(addedContext: CoroutineContext): CoroutineContext {
            // Mirrors the kotlinx-coroutines rule for a new coroutine's context: copyable
            // thread-context elements get per-child copies or merges, and a missing dispatcher is
            // filled with Dispatchers.Default.
            var scopeContext: CoroutineContext = this.coroutineContext
            val scopeMatches: Boolean = scopeContext.fold(false, hasCopyableElement)
            val addedMatches: Boolean = addedContext.fold(false, hasCopyableElement)
            var appended: CoroutineContext = addedContext
            // When neither context holds a copyable element, both folds are skipped and the two
            // contexts are simply joined with plus.
            if (scopeMatches || addedMatches) {
                val objectRef = Ref.ObjectRef<CoroutineContext>()
                // The ref starts as the whole added context, so foldCopies can remove each key it
                // merges and whatever remains is appended afterwards.
                objectRef.element = appended
                val empty = EmptyCoroutineContext
                // Folding the scope context first lets every copyable scope element be merged with
                // a same-key added element; for example, scope {A} plus added {A', B} leaves scope
                // {merge(A, A')} and leftover {B}.
                scopeContext = scopeContext.fold<CoroutineContext>(empty, foldCopies(objectRef))
                if (addedMatches) {
                    // Copyable elements left in the added context that had no partner in the scope
                    // are copied for the child here.
                    objectRef.element = objectRef.element.fold<CoroutineContext>(empty, copyForChild)
                }
                appended = objectRef.element
            }
            // Leftover added elements come after the scope elements in the plus, so on a shared
            // key the added element wins.
            val combined: CoroutineContext = scopeContext + appended
            val defaultContext: CoroutineDispatcher = Dispatchers.Default
            // Dispatchers.Default is added only when no ContinuationInterceptor is present and the
            // combined context is not already Default itself.
            return if (combined !== defaultContext && combined[ContinuationInterceptor] == null) combined + defaultContext else combined
        }

        /** True once an element is a CopyableThreadContextElement (kotlinx-coroutines' hasCopyableElements). */
        private val hasCopyableElement: (Boolean, CoroutineContext.Element) -> Boolean =
            { result, element -> result || element is CopyableThreadContextElement<*> }

        /** Adds each element, a CopyableThreadContextElement as its copy for a child coroutine. */
        private val copyForChild: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
            { result, element -> if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element }

        /**
         * kotlinx-coroutines' foldCopies for a new coroutine: a CopyableThreadContextElement is
         * merged with the element of the same key left in [leftover] (which then loses that key), or
         * copied for the child when there is none.
         */
        private fun foldCopies(leftover: Ref.ObjectRef<CoroutineContext>): (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
            { result, element ->
                if (element !is CopyableThreadContextElement<*>) {
                    // Non-copyable elements pass through unchanged.
                    result + element
                } else {
                    // Looks up an added-context element with the same key, which decides between
                    // merging and copying.
                    val newElement = leftover.element[element.key]
                    if (newElement == null) {
                        result + element.copyForChild()
                    } else {
                        // Removing the merged key stops the same element from being appended a
                        // second time when the leftover context is joined.
                        leftover.element = leftover.element.minusKey(element.key)
                        @Suppress("UNCHECKED_CAST")
                        result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
                    }
                }
            }

        /**
         * Encodes true as 1 and false as 0 in a 4-byte field.
         */
        @JvmStatic
        public final fun writeBooleanField(parcel: Parcel, tag: Int, value: Boolean) {
            parcel.writeInt(tag or 0x00040000) // 4 bytes total
            parcel.writeInt(if (value) 1 else 0)
        }

        /**
         * Writes an optional boolean (Nullable_i32) field to the parcel.
         */
        @JvmStatic
        public final fun writeNullableBooleanField(parcel: Parcel, tag: Int, value: Boolean?) {
            // Null writes nothing, while false still writes a header with 0, so a reader can tell
            // a missing value from false.
            if (value == null) {
                return
            }
            parcel.writeInt(tag or 0x00040000) // 4 bytes total
            parcel.writeInt(if (value) 1 else 0)
        }

        /**
         * Writes an optional [Bundle] (LPCBytes) field to the parcel.
         */
        @JvmStatic
        public final fun writeBundleField(parcel: Parcel, tag: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            // The header reserves a size slot, the Bundle is written, and endObjectHeader then
            // fills in the byte count; the same three steps are used by each variable-length
            // writer below.
            val startPos: Int = beginObjectHeader(parcel, tag)
            parcel.writeBundle(bundle)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes an [IBinder] (LPCBytes) field to the parcel.
         */
        @JvmStatic
        public final fun writeBinderField(parcel: Parcel, tag: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            // Null writes nothing; otherwise the binder reference goes inside a sized field like
            // any other object.
            val startPos: Int = beginObjectHeader(parcel, tag);
            parcel.writeStrongBinder(binder)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes an optional int array (LPCBytes) field to a parcel.
         */
        @JvmStatic
        public final fun writeIntArrayField(parcel: Parcel, tag: Int, ints: IntArray?) {
            if (ints == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            parcel.writeIntArray(ints)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes a [Parcelable] (LPCBytes) field to the parcel.
         */
        @JvmStatic
        public final fun writeParcelableField(
                parcel: Parcel,
                tag: Int,
                value: Parcelable?,
                childFlags: Int
        ) {
            // Null writes nothing; otherwise the Parcelable writes itself with childFlags inside a
            // sized field.
            if (value == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            value.writeToParcel(parcel, childFlags)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes a [String] (LPCBytes) field to the parcel.
         */
        @JvmStatic
        public final fun writeStringField(parcel: Parcel, tag: Int, value: String?) {
            if (value == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            parcel.writeString(value)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes a [List] of [String]s (LPCBytes) to the parcel.
         */
        @JvmStatic
        public final fun writeStringListField(parcel: Parcel, tag: Int, value: List<String?>?) {
            // Null writes nothing, but null entries inside a non-null list are handed on to
            // writeStringList.
            if (value == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            parcel.writeStringList(value)
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes an array of [Parcelable] objects (LPCBytes) to the parcel.
         */
        @JvmStatic
        public final fun writeParcelableArrayField(
                parcel: Parcel,
                tag: Int,
                value: Array<Parcelable?>?,
                childFlags: Int
        ) {
            if (value == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            val count: Int = value.size
            // Writes the element count first, so a reader knows how many entries follow inside the
            // field.
            parcel.writeInt(count)
            for (i in 0 until count) {
                val element: Parcelable? = value[i]
                // A null element is written as a single 0 int, and each non-null element is
                // size-prefixed.
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableWithSize(parcel, element, childFlags)
                }
            }
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes a [List] of [Parcelable] objects (LPCBytes) to the parcel.
         */
        @JvmStatic
        public final fun writeParcelableListField(
                parcel: Parcel,
                tag: Int,
                list: List<Parcelable?>?
        ) {
            if (list == null) {
                return
            }
            val startPos: Int = beginObjectHeader(parcel, tag)
            val count: Int = list.size
            parcel.writeInt(count)
            for (i in 0 until count) {
                val element: Parcelable? = list.get(i)
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    // Unlike writeParcelableArrayField, list elements are always written with
                    // flags 0.
                    writeParcelableWithSize(parcel, element, 0)
                }
            }
            endObjectHeader(parcel, startPos)
        }

        /**
         * Writes a field header with a placeholder size and returns the position after it.
         */
        @JvmStatic
        public final fun beginObjectHeader(parcel: Parcel, fieldId: Int): Int {
            // Sets all of the upper 16 bits, so a reader sees no inline size and reads a separate
            // size int; a tag of 3 gives 0xFFFF0003.
            parcel.writeInt(fieldId or -0x10000) // 0xFFFF0000
            // Placeholder for the payload size, overwritten by endObjectHeader.
            parcel.writeInt(0)
            // Returns the position just after the size slot; the caller must pass it unchanged to
            // endObjectHeader.
            return parcel.dataPosition()
        }

        /**
         * Writes an object size at the specified position
         */
        @JvmStatic
        public final fun endObjectHeader(parcel: Parcel, startPos: Int) {
            val endPos: Int = parcel.dataPosition()
            // The size slot is the 4 bytes just before startPos; a payload spanning positions 100
            // to 140 stores 40 at position 96.
            parcel.setDataPosition(startPos - 4)
            parcel.writeInt(endPos - startPos)
            // Restores the write position to the end of the payload so later fields follow it
            // instead of overwriting it.
            parcel.setDataPosition(endPos)
        }

        /**
         * Writes a [Parcelable] object and prepends its size as an integer.
         */
        @JvmStatic
        public final fun writeParcelableWithSize(parcel: Parcel, parcel2: Parcelable, i: Int) {
            // Remembers the slot position so the size can be written there after the object, whose
            // length is not known in advance.
            val sizePos: Int = parcel.dataPosition()
            parcel.writeInt(1) // placeholder for the size
            val startPos: Int = parcel.dataPosition()
            parcel2.writeToParcel(parcel, i)
            val endPos: Int = parcel.dataPosition()
            parcel.setDataPosition(sizePos)
            // Counts only the object's bytes, not the size int itself; an object taking positions
            // 204 to 228 records 24.
            parcel.writeInt(endPos - startPos) // Actual size
            parcel.setDataPosition(endPos)
        }

        /**
         * Generate a non-zero positive integer.
         */
        @JvmStatic
        public final fun nextNonZeroRandomInt(): Int {
            // Creates a new SecureRandom on each call and draws 4 bytes per try.
            val random: SecureRandom = SecureRandom()
            val buffer: ByteArray = ByteArray(4)
            var next: Int
            do {
                random.nextBytes(buffer)
                // Masking the first byte with 0x7F clears the sign bit, giving 0 to Int.MAX_VALUE,
                // and the loop retries on 0, so the result is always between 1 and Int.MAX_VALUE.
                next = ((buffer[0].toInt() and 0x7F) shl 24) or ((buffer[1].toInt() and 0xFF) shl 16) or
                        ((buffer[2].toInt() and 0xFF) shl 8) or
                        (buffer[3].toInt() and 0xFF)
            } while (next == 0)
            return next
        }

        /**
         * Maps 0..4 to 1..5 and any other value to 0.
         */
        @JvmStatic
        public final fun shiftIndexUp(binsSearch: Int): Int {
            return when (binsSearch) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        /**
         * Searches the first size entries, which must be sorted ascending; a found value returns
         * its index, otherwise the bitwise inverse of its insertion point, which is always
         * negative.
         */
        @JvmStatic
        public final fun binarySearchInt(array: IntArray?, size: Int, value: Int): Int {
            var lo = 0
            // With size 0, hi is -1, so the loop never runs, the array is not read and the result
            // is -1.
            var hi = size - 1
            while (lo <= hi) {
                // Unsigned shift halves the sum correctly even when lo + hi overflows Int.
                val mid: Int = (lo + hi) ushr 1
                val midVal: Int = array!![mid]
                if (midVal < value) {
                    lo = mid + 1
                } else {
                    if (midVal <= value) {
                        // With duplicate values, whichever equal entry is hit first is returned,
                        // which need not be the first one.
                        return mid // value found
                    }
                    hi = mid - 1
                }
            }
            // For example, searching 4 in [1, 3, 5] ends with lo = 2 and returns -3, and the
            // caller recovers the insertion point as -(result) - 1 = 2.
            return lo.inv()
        }

        /**
         * Same search and return convention as binarySearchInt, applied to longs.
         */
        @JvmStatic
        public final fun binarySearchLong(longs: LongArray?, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid: Int = (lo + hi).ushr(1)
                val midVal: Long = longs!![mid]
                if (midVal < value) {
                    lo = mid + 1
                } else {
                    if (midVal <= value) {
                        return mid
                    }
                    hi = mid - 1
                }
            }
            return lo.inv()
        }

        @JvmStatic
        public fun objectsEqual(obj1: Any?, obj2: Any?): Boolean {
            // Identity is checked first, so two nulls are equal, and equals is called only on a
            // non-null obj1.
            return obj1 === obj2 || obj1 != null && obj1.equals(obj2)
        }

        /**
         * Returns the maximum java heap size and the heap still available, in bytes.
         */
        @JvmStatic
        public final val heapMemoryInfo: HashMap<String, Long>
            get() {
                val heap: HashMap<String, Long> = HashMap()
                val runtimeObj: Runtime = Runtime.getRuntime()
                // This value is the heap in use (allocated minus free), despite the variable's
                // name.
                val totalMemory = runtimeObj.totalMemory() - runtimeObj.freeMemory()
                val maxMemory = runtimeObj.maxMemory()
                heap.put("maxHeap", maxMemory)
                // Available heap is the maximum minus what is in use; for example, max 256 MB with
                // 64 MB allocated and 16 MB free gives 208 MB.
                heap.put("availHeap", maxMemory - totalMemory)
                return heap
            }

        @JvmStatic
        public final val runtimeMemoryInfo: HashMap<String, Long?>
            get() {
                val runtimeObj: Runtime = Runtime.getRuntime()
                // Used equals allocated minus free, in bytes, from the same Runtime.
                val fullHeap = runtimeObj.totalMemory() - runtimeObj.freeMemory()

                return hashMapOf<String, Long?>(
                        Pair("total", runtimeObj.totalMemory()),
                        Pair("free", runtimeObj.freeMemory()),
                        Pair("used", fullHeap),
                )
            }

        @JvmStatic
        public final val availableDataBytes: Long
            get() {
                val stat = StatFs(Environment.getDataDirectory().path)
                val blockSize: Long = stat.blockSizeLong
                // Free space on the data partition for this app equals block size times available
                // blocks; for example, 4096 × 1000 gives 4,096,000 bytes.
                return blockSize * stat.availableBlocksLong
            }

        @JvmStatic
        public final fun getSystemMemoryInfo(context: Context?): HashMap<String, Long?> {
            val mi: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            val activityManager: ActivityManager =
                context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Fills mi in place, and its total and available system memory are then copied into a
            // new map, in bytes.
            activityManager.getMemoryInfo(mi)
            return hashMapOf<String, Long?>(
                    Pair("total", mi.totalMem) ,
                    Pair("avail", mi.availMem)
            )
        }

        @JvmStatic
        public final val totalDataBytes: Long
            get() {
                val path = Environment.getDataDirectory()
                val stat = StatFs(path.path)
                val blockSize: Long = stat.blockSizeLong
                val totalBlocks: Long = stat.blockCountLong
                // Total size of the data partition equals block size times block count.
                return blockSize * totalBlocks
            }

        /**
         * Rounds [requiredCapacity] up so that its size in bytes (4 per element) is a power of two
         * minus 12 bytes.
         */
        @JvmStatic
        public fun alignBufferCapacity4(requiredCapacity: Int): Int {
            // For example, 10 elements need 40 bytes; 16 - 12 = 4 and 32 - 12 = 20 are too small,
            // 64 - 12 = 52 fits, so the result is 13.
            var requiredBytes = requiredCapacity * 4
            for (shift in 4 until 32) {
                // Tries byte sizes 4, 20, 52, 116 and so on, taking the first one at least as
                // large as required.
                val allocatedBytes = (1 shl shift) - 12
                if (requiredBytes <= allocatedBytes) {
                    requiredBytes = allocatedBytes
                    break
                }
            }
            // Zero elements become 4 bytes and so return 1; if no size fits, the byte count is
            // unchanged and the input comes back as it was.
            return requiredBytes / 4
        }

        /**
         * Rounds [requiredCapacity] up so that its size in bytes (8 per element) is a power of two
         * minus 12 bytes.
         */
        @JvmStatic
        public fun alignBufferCapacity8(requiredCapacity: Int): Int {
            // For example, 10 elements need 80 bytes and the first fit is 128 - 12 = 116.
            var requiredBytes = requiredCapacity * 8
            for (shift in 4 until 32) {
                val allocatedBytes = (1 shl shift) - 12
                if (requiredBytes <= allocatedBytes) {
                    requiredBytes = allocatedBytes
                    break
                }
            }
            // Integer division drops the leftover bytes: 116 / 8 returns 14, and 0 elements give 4
            // / 8 = 0.
            return requiredBytes / 8
        }

        /**
         * Returns true if the method requires a request body.
         *
         * @param method HTTP method.
         */
        @JvmStatic
        public fun requiresRequestBody(method: String): Boolean {
            // The match is exact and case-sensitive, so only "GET" and "HEAD" return false; "get"
            // or any other string returns true.
            return when (method) {
                "GET", "HEAD" -> false
                else -> true
            }
        }

        @JvmStatic
        public fun View.setViewTreeOwner(owner: ViewModelStoreOwner) {
            // Stores the owner as a view tag under this id, replacing any owner set before, so
            // code reading that tag from the view gets this owner.
            setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        @JvmStatic
        public fun String.truncateTo100(): String {
            // Any string of 100 characters or more is cut to its first 100 UTF-16 chars, and
            // shorter strings come back as the same instance.
            return if (length >= 100) substring(0, 100) else this
        }
    }
}
