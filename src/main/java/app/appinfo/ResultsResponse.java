/*
 * Extends ScheduledCommand with a Gson-mapped results field, which stays null until
 * deserialization fills it.
 */
package app.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResultsResponse extends ScheduledCommand {

    @SerializedName("results")
    @Expose
    public ScheduledCommand.Results results = null;

    public ResultsResponse() {
        super(null, null, null, null, 15, null);
    }
}
