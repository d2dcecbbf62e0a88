/*
 * Mutable bank entry with id, code, name and pathFile keys, filled either by Gson or through the
 * setters. toString renders all four fields, each quoted, for logging.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class BankInfo {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * This int id stays 0 when the key is missing.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("pathFile")
    public String pathFile;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    /**
     * Output looks like Bank{code = 'X',name = 'Y',id = '3',pathFile = 'null'}, where a null field
     * prints as the text null.
     */
    @Override
    public String toString() {
        return
                "Bank{" +
                        "code = '" + code + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",pathFile = '" + pathFile + '\'' +
                        "}";
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public void setId(int id) {
        this.id = id;
    }

}
