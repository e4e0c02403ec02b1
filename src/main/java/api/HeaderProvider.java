package api;

import java.net.HttpURLConnection;

/** Sets the request headers of PushSupport.postRequest before it connects. */
public interface HeaderProvider {
    void apply(HttpURLConnection connection);
}
