/*
 * Drives the Kotpref preference models both ways. Values set through a model's delegates show up
 * in its SharedPreferences, and values committed straight to the preferences are read back through
 * the model or through a second instance made by reflection. It also checks that writing null
 * drops a key and that toggles and an interval have defaults before any write. It also checks that
 * one set factory keeps insertion order and the other keeps sorted order. Kotpref is initialised
 * with the application before any model touches its preferences.
 */
package gameplay.casinomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.chibatching.kotpref.Kotpref;
import gameplay.casinomobile.events.data.MiscData;
import gameplay.casinomobile.events.data.UserData;
import gameplay.casinomobile.pushlibrary.push.data.local.FCMState;
import gameplay.casinomobile.pushlibrary.push.data.local.LinkedSetFactory;
import gameplay.casinomobile.pushlibrary.push.data.local.LocalNotifState;
import gameplay.casinomobile.pushlibrary.push.data.local.NotifToggles;
import gameplay.casinomobile.pushlibrary.push.data.local.PushCreds;
import gameplay.casinomobile.pushlibrary.push.data.local.SchwansteinConfig;
import gameplay.casinomobile.pushlibrary.push.data.local.SortedSetFactory2;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Kotpref models store in SharedPreferences, read back from them, and keep their defaults and set order. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceModelsTest {

    /** A model object of its own; it reads the same preference file as the static one (the file is named after the class). */
    private static <T> T another(Class<T> model) throws Exception {
        // setAccessible lets newInstance call the no-argument constructor even when it is private.
        Constructor<T> constructor = model.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void modelsStoreReadBackAndKeepDefaultsAndOrder() throws Exception {
        Kotpref.INSTANCE.init(RuntimeEnvironment.getApplication());
        // written through the model, found in the preferences; written to the preferences, read through the model
        UserData user = UserData.instance;
        // The delegate's setValue takes the owning model and the property reference at the
        // matching index, and the stored key is the property's name, here language.
        UserData.language.setValue(user, UserData.propertyRefs[0], "vi");
        UserData.fcmToken.setValue(user, UserData.propertyRefs[28], "token-1");
        SharedPreferences prefs = user.getPreferences();
        assertEquals("vi", prefs.getString("language", null));
        assertEquals("token-1", prefs.getString("fcmToken", null));
        // Written straight to the preferences, past the delegates. The getters below must return
        // these values, which shows the model reads through the file.
        prefs.edit().putString("currency", "VND").putString("deviceId", "dev-9").commit();
        assertEquals("VND", user.getCurrency2());
        assertEquals("dev-9", user.getDeviceId());
        // The fresh instance has never been written to, so getting vi back proves the value comes
        // from the shared preference file and not from the first object.
        assertEquals("vi", another(UserData.class).getLanguage2());

        // The URL is only a sample value stored under the pushUrl key.
        SchwansteinConfig.INSTANCE.setPushUrl("https://push.example/");
        assertEquals("https://push.example/", SchwansteinConfig.INSTANCE.getPreferences().getString("pushUrl", null));
        PushCreds.INSTANCE.getPreferences().edit().putString("_id", "user-7").commit();
        // The first delegated property of PushCreds is the one mapped to the _id key written just
        // above.
        assertEquals("user-7", PushCreds._id.getValue(PushCreds.INSTANCE, PushCreds.$$delegatedProperties[0]));
        // PushManager clears the local notification version with null
        LocalNotifState.version.setValue(LocalNotifState.INSTANCE, LocalNotifState.$$delegatedProperties[0], "v2");
        // Setting null on the nullable string delegate leaves no stored value, so getString falls
        // back to its null default; SharedPreferences treats putString with null as a remove.
        LocalNotifState.version.setValue(LocalNotifState.INSTANCE, LocalNotifState.$$delegatedProperties[0], null);
        assertNull(LocalNotifState.INSTANCE.getPreferences().getString("version", null));

        // defaults before a first write
        NotifToggles toggles = another(NotifToggles.class);
        // This object's file has had no writes in this test, so both toggles report their built-in
        // default of true; the second toggle sits at index 2 of the delegated properties.
        assertTrue(NotifToggles.personalNotifs.getValue(toggles, NotifToggles.$$delegatedProperties[0]));
        assertTrue(NotifToggles.publicNotifs.getValue(toggles, NotifToggles.$$delegatedProperties[2]));
        // The cast unboxes the delegate's Long result so the comparison runs on primitive longs.
        assertEquals(604800000L, (long) MiscData.trackAppsIntervalValue.getValue(another(MiscData.class), MiscData.propertyRefs[2]));

        // subscriptions keep insertion order and are stored; LinkedSetFactory keeps insertion order, SortedSetFactory2 sorts
        Set<String> topics = FCMState.INSTANCE.getSubscriptionList();
        topics.addAll(Arrays.asList("news", "all", "vip"));
        assertEquals(Arrays.asList("news", "all", "vip"), Arrays.asList(topics.toArray()));
        // The stored copy is a plain string set with no order, so only its size is checked.
        assertEquals(3, FCMState.INSTANCE.getPreferences().getStringSet("subscriptionList", null).size());
        Set<String> linked = LinkedSetFactory.INSTANCE.invoke();
        Set<String> sorted = SortedSetFactory2.INSTANCE.invoke();
        for (String id : new String[] {"30", "10", "20"}) {
            linked.add(id);
            sorted.add(id);
        }
        assertEquals(Arrays.asList("30", "10", "20"), Arrays.asList(linked.toArray()));
        // All ids have two digits, so string order and numeric order agree here, and this check
        // does not tell which comparison the factory uses.
        assertEquals(Arrays.asList("10", "20", "30"), Arrays.asList(sorted.toArray()));
    }
}
