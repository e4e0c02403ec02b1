package app.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One push as the push server and the local schedule send it (the "push" JSON of a message).
 * Every value may be missing, so all are nullable.
 */
public final class PushMessage {

    @SerializedName("pushId")
    @Expose
    public String pushId;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("subject")
    @Expose
    public String subject;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    @SerializedName("deeplink")
    @Expose
    public String deeplink;

    @SerializedName("link")
    @Expose
    public String link;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("notifType")
    @Expose
    public String notifType;

    @SerializedName("source")
    @Expose
    public String source;

    @SerializedName("packageName")
    @Expose
    public String packageName;

    @SerializedName("downloadUrl")
    @Expose
    public String downloadUrl;

    @SerializedName("displayType")
    @Expose
    public String displayType;

    @SerializedName("showAsPopup")
    @Expose
    public Boolean showAsPopup;

    @SerializedName("vibrate")
    @Expose
    public Boolean vibrate;

    @SerializedName("sound")
    @Expose
    public Boolean sound;

    @SerializedName("lights")
    @Expose
    public Boolean lights;

    @SerializedName("priority")
    @Expose
    public Integer priority;

    @SerializedName("sentAt")
    @Expose
    public Long sentAt;

    @SerializedName("expiresAt")
    @Expose
    public Long expiresAt;

    @SerializedName("extras")
    @Expose
    public String extras;

    @SerializedName("enabled")
    @Expose
    public Boolean enabled;

    @SerializedName("pushEnabled")
    @Expose
    public Boolean pushEnabled;

    @SerializedName("provider")
    @Expose
    public String provider;
}
