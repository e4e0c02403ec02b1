package api;

/** Gets the one outcome of PushSupport.postRequest. */
public interface ResponseListener {
    void onSuccess(ApiResponse response);

    void onError(String message);
}
