/*
 * Result holder with code, message and detail, reset to "0" and empty strings, plus a shortcut to
 * the shared ChargerPreferences.
 */
package charger.state;

public class ChargerRecord {
    public String code;
    public String message;
    public String detail;

    public static ChargerPreferences getPreferences() {
        return ChargerPreferences.getInstance();
    }

    public void reset(){
        this.code = "0";
        this.message  = "";
        this.detail  = "";
    }

}
