/*
 * Holds one message as Gson maps it from JSON, and lets it be passed between Android components as
 * a Parcelable. Gson fills the public fields by their serialized names, and the setters and
 * getters expose them. writeToParcel and the Parcel constructor must stay in the same field order,
 * because the Parcel carries no field names. CREATOR is what Android uses to rebuild instances.
 */
package com.calmeria.boonterm.becharger.service.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageData implements Parcelable {
    /**
     * The JSON key id is stored as messageId, and sendBy is stored as sender.
     */
    @SerializedName("id")
    public String messageId;

    @SerializedName("title")
    public String title;

    @SerializedName("detail")
    public String detail;

    @SerializedName("updateDate")
    public String updateDate;

    @SerializedName("sendBy")
    public String sender;

    /**
     * The JSON key is isReaded. When the key is absent, the field keeps its default of false.
     */
    @SerializedName("isReaded")
    public boolean read;


    /**
     * A no-argument constructor lets Gson create instances through it rather than through the
     * Parcel constructor.
     */
    public MessageData() {
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDetail() {
        return detail;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.title);
        dest.writeString(this.detail);
        dest.writeString(this.updateDate);
        dest.writeString(this.sender);
        // The boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them: id, title, detail, date,
     * sender, then the read flag. Reordering either side shifts every later field.
     */
    public MessageData(Parcel in) {
        this.messageId = in.readString();
        this.title = in.readString();
        this.detail = in.readString();
        this.updateDate = in.readString();
        this.sender = in.readString();
        this.read = in.readByte() != 0;
    }

    /**
     * Android locates this static field by name to unparcel MessageData, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel source) {
            return new MessageData(source);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };

    public void setRead(boolean read) {
        this.read = read;
    }
}
