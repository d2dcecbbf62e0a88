/*
 * Gson model of a job with only a title; UserProfile uses it for both job and subJob.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class Job {
    @SerializedName("title")
    public String title;
    public String getTitle() {
        return title;
    }
}
