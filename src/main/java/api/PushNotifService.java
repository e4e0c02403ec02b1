package api;

import app.appinfo.LocalNotifConfig;
import app.appinfo.LoginInformation;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The push server's API as PushManager builds it on the pushUrl (Retrofit). The first argument of
 * login is the address the login is posted to: PushModule passes its pushUrl there.
 */
public interface PushNotifService {

    @POST
    Call<ResponseBody> login(@Url String url, @Header("Authorization") String token, @Body LoginInformation login);

    @GET("localNotifConfig/{pushId}")
    Call<LocalNotifConfig> getLocalNotifConfig(@Path("pushId") String pushId);
}
