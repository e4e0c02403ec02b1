package eventnet;

import java.security.cert.X509Certificate;
import javax.net.ssl.X509TrustManager;

/** The trust manager of the event endpoint's client: it trusts every certificate chain. */
public final class EventTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
