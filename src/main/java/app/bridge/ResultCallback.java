/*
 * Adapts a Kotlin one-argument function to WebView's ValueCallback, so JavaScript evaluation
 * results reach a lambda such as BackPressHandler.
 */
package app.bridge;

import android.webkit.ValueCallback;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements ValueCallback<String> {
    public final Function1 result;

    public ResultCallback(Function1 result) {
        this.result = result;
    }

    // Forwards the JavaScript evaluation result to the wrapped function.
    @Override
    public final void onReceiveValue(String obj) {
        String value = (String) obj;
        this.result.invoke(value);
    }
}
