package app.core;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** The token call of the registry's API client (Teddy's login fetches its token with it). */
public interface TokenApi {
    @GET("token")
    Call<ResponseBody> fetchToken();
}
