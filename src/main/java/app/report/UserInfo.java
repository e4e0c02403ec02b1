package app.report;

/** The user a crash report names (Fabric's UserMetaData, not served); any field may be null. */
public final class UserInfo {
    public final String id;
    public final String name;
    public final String email;

    public UserInfo(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }
}
