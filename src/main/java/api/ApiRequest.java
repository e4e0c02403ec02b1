package api;

import org.json.JSONException;

/** A request body PushSupport.postRequest sends as JSON. */
public interface ApiRequest {
    String toJson() throws JSONException;
}
