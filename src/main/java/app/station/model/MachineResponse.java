/*
 * Maps a machine list reply: success, resultCode, errorDescription and a list of MachineInfo under
 * result. Each MachineInfo carries a code, a name, coordinates and a nested MachineType with a
 * type code, a type name and a url. The coordinates stay as text here, unlike StationInfo, which
 * parses its coordinates into doubles.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MachineResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("result")
    public List<MachineInfo> result;

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Null when the reply has no result key.
     */
    public List<MachineInfo> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class MachineInfo {
        /**
         * Longitude and latitude are Strings. A caller that needs numbers must parse them and
         * handle empty or null values itself.
         */
        @SerializedName("machineLongitude")
        public String machineLongitude;

        @SerializedName("machineCode")
        public String machineCode;

        @SerializedName("machineLatitude")
        public String machineLatitude;

        @SerializedName("machineName")
        public String machineName;

        @SerializedName("btMachineType")
        public MachineType btMachineType;

        public MachineType getBtMachineType() {
            return btMachineType;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public String getMachineLatitude() {
            return machineLatitude;
        }

        public String getMachineLongitude() {
            return machineLongitude;
        }

        public String getMachineName() {
            return machineName;
        }

        /**
         * typeCode, typeName and url describe the machine's type. getBtMachineType returns null
         * when the reply omits btMachineType.
         */
        public static class MachineType {

            @SerializedName("typeName")
            public String typeName;

            @SerializedName("url")
            public String url;

            @SerializedName("typeCode")
            public String typeCode;

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
