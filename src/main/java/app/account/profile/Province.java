/*
 * Read-only record of id, code, name and pathFile. AccountDetail uses it for its bank object, and
 * id is an int that stays 0 when the key is absent.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class Province {
    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("pathFile")
    public String pathFile;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

}
