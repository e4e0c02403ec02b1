package app.model;

/** One container of a preloadContainers call: its id and URL. */
public final class ContainerObject {
    public String key;
    public String url;
}
