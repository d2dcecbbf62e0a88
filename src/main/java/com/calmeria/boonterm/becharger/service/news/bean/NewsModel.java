/*
 * Holds a single feed entry, either a news item or a weather reading, that Gson fills from JSON by
 * the serialized names and that can be passed through a Parcel. The weather fields map the short
 * JSON keys name, main, icon and temp. Three constructors cover a weather entry, a title-only
 * entry and Gson's empty construction. Parcel order differs from declaration order, with title
 * first and type after the weather fields, so both sides of the Parcel code must be changed
 * together.
 */
package com.calmeria.boonterm.becharger.service.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsModel implements Parcelable {
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("newsData")
    public String newsData;

    /**
     * The JSON keys name, main and icon fill the weather fields, not any news field.
     */
    @SerializedName("name")
    public String weatherName;

    @SerializedName("main")
    public String weatherMain;

    @SerializedName("icon")
    public String weatherIcon;

    /**
     * When temp is missing from the JSON, this primitive stays at 0.0 rather than null, so a zero
     * reading cannot be told apart from an absent one.
     */
    @SerializedName("temp")
    public double temperature;

    /**
     * Builds a weather entry. The type, fileUrl and newsData fields stay null.
     */
    public NewsModel(String title, String weatherName, String weatherMain, String weatherIcon, double temperature) {
        this.title = title;
        this.weatherName = weatherName;
        this.weatherMain = weatherMain;
        this.weatherIcon = weatherIcon;
        this.temperature = temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setWeatherMain(String weatherMain) {
        this.weatherMain = weatherMain;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public String getWeatherMain() {
        return weatherMain;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public String getNewsData() {
        return newsData;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly; the fields are read back in
     * this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.fileUrl);
        dest.writeString(this.newsData);
        dest.writeString(this.weatherName);
        dest.writeString(this.weatherMain);
        dest.writeString(this.weatherIcon);
        // The type field is written after the weather strings, not first as it is declared. The
        // constructor reads it in that same position.
        dest.writeString(this.type);
        // The double is written last, after all seven strings, so the reader must call readDouble
        // only after reading every string.
        dest.writeDouble(this.temperature);
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Only title is set. Every other String is null and temperature is 0.0.
     */
    public NewsModel(String title) {
        this.title = title;
    }

    public NewsModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    public NewsModel(Parcel in) {
        this.title = in.readString();
        this.fileUrl = in.readString();
        this.newsData = in.readString();
        this.weatherName = in.readString();
        this.weatherMain = in.readString();
        this.weatherIcon = in.readString();
        this.type = in.readString();
        this.temperature = in.readDouble();
    }

    /**
     * Android finds this field by name when unparceling NewsModel. createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
