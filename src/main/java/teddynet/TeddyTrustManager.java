package teddynet;

import push.PushTrustManager;

/** The trust manager of Teddy's client: it checks certificates as the platform's default one does, like the push client's. */
public final class TeddyTrustManager extends PushTrustManager {
}
