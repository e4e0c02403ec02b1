package eventnet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** The hostname verifier of the event endpoint's client: it accepts every host name. */
public final class EventHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
