/*
 * Holds a message id, an active value kept as a string, and a list of ids for Gson to write. With
 * default settings, Gson leaves any null field out of the JSON.
 */
package app.message.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageUpdateRequest {

    @SerializedName("messageId")
    public String messageId;

    @SerializedName("active")
    public String active;

    /**
     * setIds stores the caller's list object, so changing that list before the request is written
     * changes what is sent.
     */
    @SerializedName("ids")
    public List<String> ids;

    public void setActive(String active) {
        this.active = active;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
