package api;

import java.util.List;

import app.upload.UploadResponse;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Teddy's upload API: the uploaded files' records come back as a list. */
public interface ApiService {
    @Multipart
    @POST("upload")
    Call<List<UploadResponse>> upload(@Part MultipartBody.Part files);
}
