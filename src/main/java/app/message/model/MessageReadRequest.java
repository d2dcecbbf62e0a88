/*
 * Holds a message id and a read flag for Gson to write out. The class has setters only, because
 * Gson reads the fields directly.
 */
package app.message.model;

import com.google.gson.annotations.SerializedName;

public class MessageReadRequest {

    @SerializedName("messageId")
    public String messageId;

    /**
     * read is a primitive, so an unset instance still sends read as false.
     */
    @SerializedName("read")
    public boolean read;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
