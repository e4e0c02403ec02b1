/*
 * Tests assorted static utilities under Robolectric. They cover the length-prefixed Parcel field
 * writers, bounded binary searches, small string and number helpers, memory and storage readings
 * backed by shadows, and the coroutine thread-context save and restore. They also cover the static
 * entry registry and the Koin single and prototype factories. The registry test needs the shared
 * entries list to be empty when it starts.
 */
package app.util;

import static org.junit.Assert.*;

import android.os.*;
import java.util.*;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;
import di.instance.PrototypeFactory;
import di.instance.SingleFactory;
import kotlin.jvm.internal.Reflection;
import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceContext;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowStatFs;
import registry.EntryRegistry;
import threadcontext.SavedThreadState;
import threadcontext.ThreadContextStateKt;

/** Utility statics (PushSupport's helpers are tested in PushSupportHelpersTest). */
@RunWith(RobolectricTestRunner.class)
public class UtilityStaticsTest {
    @Test
    public void parcelFieldWritersPatchLengthsAndSkipNulls() {
        Parcel parcel = Parcel.obtain();
        AppUtils.writeIntField(parcel, 3, 7);
        AppUtils.writeStringField(parcel, 5, "abc");
        int size = parcel.dataSize();
        AppUtils.writeStringField(parcel, 6, null);
        AppUtils.writeNullableLongField(parcel, 7, null);
        // A null value writes nothing, not even a header.
        assertEquals(size, parcel.dataSize());
        parcel.setDataPosition(0);
        // Header word: payload length 4 in the high 16 bits and field number 3 in the low 16 bits.
        assertEquals(0x00040003, parcel.readInt());
        assertEquals(7, parcel.readInt());
        // 0xFFFF in the high half means the length follows as its own int, patched after the
        // string is written to the count of bytes after that int.
        assertEquals(0xFFFF0005, parcel.readInt());
        assertEquals(size - parcel.dataPosition() - 4, parcel.readInt());
        assertEquals("abc", parcel.readString());
    }

    @Test
    public void searchesSizesMethodsStringsAndRandoms() {
        int[] ints = {10, 20, 30, 99};
        // Length 3 limits the search to 10, 20 and 30, so 99 at index 3 is not found: insertion
        // point 3 gives -4, and 25 belongs at 2, giving -3.
        assertEquals(1, AppUtils.binarySearchInt(ints, 3, 20));
        assertEquals(-3, AppUtils.binarySearchInt(ints, 3, 25));
        assertEquals(-4, AppUtils.binarySearchInt(ints, 3, 99));
        assertEquals(-2, AppUtils.binarySearchLong(new long[] {5L}, 1, 9L));
        assertEquals(5, AppUtils.alignBufferCapacity4(5));
        assertEquals(13, AppUtils.alignBufferCapacity4(6));
        assertEquals(6, AppUtils.alignBufferCapacity8(3));
        assertFalse(AppUtils.requiresRequestBody("HEAD"));
        assertTrue(AppUtils.requiresRequestBody("get"));
        String text = "0123456789".repeat(15);
        assertEquals(text.substring(0, 100), AppUtils.truncateTo100(text));
        // A short string comes back as the same instance, not a copy.
        assertSame("short", AppUtils.truncateTo100("short"));
        for (int i = 0; i < 50; i++) {
            assertTrue(AppUtils.nextNonZeroRandomInt() > 0);
        }
    }

    @Test
    public void memoryAndStorageInfo() {
        Map<String, Long> heap = AppUtils.getHeapMemoryInfo();
        assertTrue(heap.get("availHeap") <= heap.get("maxHeap"));
        assertEquals(Set.of("total", "free", "used"), AppUtils.getRuntimeMemoryInfo().keySet());
        assertTrue(AppUtils.getSystemMemoryInfo(RuntimeEnvironment.getApplication()).containsKey("avail"));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, AppUtils.getTotalDataBytes());
        // Registered as 100 total, 20 free and 10 available blocks; available bytes use the 10,
        // not the 20.
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, AppUtils.getAvailableDataBytes());
    }

    @Test
    public void threadContextStateUpdatesAndRestores() {
        ThreadLocal<String> first = ThreadLocal.withInitial(() -> "old1"), second = ThreadLocal.withInitial(() -> "old2");
        CoroutineContext one = ThreadContextElementKt.asContextElement(first, "new1");
        CoroutineContext two = one.plus(ThreadContextElementKt.asContextElement(second, "new2"));
        // A context with no thread elements yields the shared NO_THREAD_ELEMENTS marker.
        assertSame(ThreadContextStateKt.NO_THREAD_ELEMENTS, ThreadContextStateKt.updateThreadState(EmptyCoroutineContext.INSTANCE, null));

        Object state = ThreadContextStateKt.updateThreadState(one, null);
        // With one element, the saved state is that ThreadLocal's previous value itself.
        assertEquals("old1", state);
        assertEquals("new1", first.get());
        ThreadContextStateKt.restoreThreadContext(one, state);
        assertEquals("old1", first.get());

        assertEquals(2, ThreadContextStateKt.getInitialState(two));
        state = ThreadContextStateKt.updateThreadState(two, null);
        // With two elements, the count comes from getInitialState and the state is a
        // SavedThreadState wrapper, from which restore puts both old values back.
        assertTrue(state instanceof SavedThreadState);
        assertEquals("new1" + "new2", first.get() + second.get());
        ThreadContextStateKt.restoreThreadContext(two, state);
        assertEquals("old1" + "old2", first.get() + second.get());
    }

    @Test
    public void entryRegistryKeepsEntries() {
        EntryRegistry.entries.add(new EntryRegistry.Entry("game", Map.of("X-Key", "1")));
        // remove(0) both checks the entry and empties the shared static list, so the entry doesn't
        // carry into later tests.
        assertEquals("1", ((EntryRegistry.Entry) EntryRegistry.entries.remove(0)).headers.get("X-Key"));
    }

    @Test
    public void singleFactoryCachesAndPrototypeFactoryCreatesAnew() {
        BeanDefinition<Object> bean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Object.class));
        bean.setDefinition((scope, parameters) -> new Object());
        bean.setKind(Kind.Single);
        Koin koin = KoinApplication.Companion.create().getKoin();
        InstanceContext context = new InstanceContext(koin, koin.getRootScope(), null);
        SingleFactory<Object> single = new SingleFactory<>(bean);
        assertSame(single.get(context), single.get(context));
        PrototypeFactory<Object> prototype = new PrototypeFactory<>(bean);
        // The bean's kind is Single, yet the prototype factory still builds a new object on each
        // call: the factory class decides, not the kind.
        assertNotSame(prototype.get(context), prototype.get(context));
    }
}
