/*
 * Provides one shared HostnameVerifier instance that the push HTTP client built in PushManager
 * installs, so its host name decisions match plain HttpsURLConnection.
 */
package push;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PushHostnameVerifier implements HostnameVerifier {
  public static final PushHostnameVerifier INSTANCE = new PushHostnameVerifier();

  @Override
  public final boolean verify(String hostname, SSLSession session) {
    // Uses the platform's default host name check
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
