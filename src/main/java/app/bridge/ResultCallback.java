package app.bridge;

import android.webkit.ValueCallback;

public final class ResultCallback implements ValueCallback {
    public final sb.l_2 result;

    public ResultCallback(sb.l_2 result) {
        this.result = result;
    }

    // Forwards the JavaScript evaluation result to the wrapped function.
    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        this.result.n(value);
    }
}
