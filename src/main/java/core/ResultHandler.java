/*
 * A Retrofit callback for the login call that only logs the outcome under the PushSupport tag.
 */
package core;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the push server's answer to a login.
 */
public final class ResultHandler implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit calls this for error statuses too, so a 500 is logged here.
        Log.d("PushSupport", "login answered " + response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.d("PushSupport", "login failed: " + t);
    }
}
