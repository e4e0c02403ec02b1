package api;

/** A parsed answer of PushSupport.postRequest. */
public interface ApiResponse {
}
