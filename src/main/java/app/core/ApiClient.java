package app.core;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The registry's HTTP client: the remote config from a full URL, and Teddy's login token; bodies as text. */
public interface ApiClient {
    @GET
    Call<ResponseBody> getConfig(@Url String url);

    @GET("token")
    Call<ResponseBody> fetchToken();
}
