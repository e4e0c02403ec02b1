/*
 * Keeps one persisted set of subscription names in a Kotpref model. The static block records the
 * property reference, creates the shared INSTANCE, and registers the set pref with an
 * insertion-ordered LinkedHashSet default. getSubscriptionList reads the set through that pref.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.StringSetPref;

/*
 * Stores state regarding firebase subscriptions.
 */
public final class FCMState extends KotprefModel {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final FCMState INSTANCE;
    public static final StringSetPref subscriptionList;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(FCMState.class, "subscriptionList", "getSubscriptionList()Ljava/util/Set;", 0);
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
        INSTANCE = new FCMState();
        subscriptionList = (StringSetPref) INSTANCE.stringSetPref(null, false, LinkedSetFactory.INSTANCE);
    }

    private FCMState() {
        super();
    }

    public final Set<String> getSubscriptionList() {
        // The pref was created with a null key, so passing the recorded reference lets it take its
        // key from the property name. The result keeps insertion order.
        return (Set) subscriptionList.getValue(this, $$delegatedProperties[0]);
    }
}
