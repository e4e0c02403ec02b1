// Stand-in for Anko (org.jetbrains.anko, not served): AnkoInternals.createIntent, the call the
// project makes (PushReceiver). Only the calls of the compiled files are here; the Anko calls of
// the files still on the build's exclude list are not.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /** An intent for clazz with each pair put as an extra by its value's type. */
    public static <T> Intent createIntent(Context ctx, Class<? extends T> clazz, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, clazz);
        for (Pair<String, ?> param : params) {
            String key = param.getFirst();
            Object value = param.getSecond();
            if (value == null) {
                intent.putExtra(key, (Serializable) null);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + value.getClass().getName());
            }
        }
        return intent;
    }
}
