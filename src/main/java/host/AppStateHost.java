package host;

/**
 * What the app (the Application) tells the modules about itself; PushModule hands it to
 * PushManager as its options.
 */
public interface AppStateHost {

    void requestDataClear();

    boolean isInBackground();
}
