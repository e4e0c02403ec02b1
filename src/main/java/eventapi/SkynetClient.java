package eventapi;

import java.util.HashMap;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The event endpoint's Retrofit client: posts one event's map as a JSON object. */
public interface SkynetClient {
    @POST("/")
    Call<Void> sendEvent(@Body HashMap<String, String> params);
}
