/*
 * Declares the push calls the binding makes: subscribing, reading stored pushes, sending a login
 * and registering an operator. The default methods only forward PushModule's names to the abstract
 * ones, so an implementation needs just the six abstract methods.
 */
package bridge;

import android.content.Context;
import android.location.Location;

import java.util.List;

/**
 * The push interface the "Push" binding works through (PushModule calls it PushInterface);
 * app.push.PushSupport implements it.
 */
public interface PushBridge {

    void subscribe(Context context);

    void subscribeWithoutLogin(Context context);

    List queryStoredPushes(Context context, String query, String[] args);

    List getStoredPushes(Context context);

    void sendLogin(Context context, String userId, String token, String operator, String buildVersion, String pushToken, String languageCode, int sdk, Location location);

    void registerOperator(Context context, String operatorId, String language);

    /** PushModule's names for the same calls. */
    default void registerDevice(Context context, String userId, String token, String operator, String buildVersion, String pushToken, String languageCode, int sdk, Location location) {
        // Forwards the arguments in the same order, so overriding sendLogin changes this call too.
        sendLogin(context, userId, token, operator, buildVersion, pushToken, languageCode, sdk, location);
    }

    default void subscribeOperator(Context context, String operatorId, String language) {
        registerOperator(context, operatorId, language);
    }

    /**
     * Returns exactly what getStoredPushes returns.
     */
    default List getAllStoredPushes(Context context) {
        return getStoredPushes(context);
    }
}
