/*
 * Maps a catalog reply made of a success flag, a resultCode, an errorDescription and a result
 * holding two lists. The nested ServiceCatalog carries service categories under listService and
 * types under listType. Each ServiceCategory in turn lists its ServiceItem entries under
 * btServicesList, so data is reached by walking from result to a category and then to its items.
 * All the nested classes are static, so each one can be created without an outer instance, and
 * every member is read through getters.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("result")
    public ServiceCatalog result;

    public String getErrorDescription() {
        return errorDescription;
    }

    public ServiceCatalog getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * listService and listType are separate lists. This class holds no link between a category and
     * a type.
     */
    public static class ServiceCatalog {
        @SerializedName("listService")
        public List<ServiceCategory> listService;

        @SerializedName("listType")
        public List<ServiceType> listType;

        public List<ServiceCategory> getListService() {
            return listService;
        }

        public List<ServiceType> getListType() {
            return listType;
        }


        public static class ServiceType {
            @SerializedName("typeName")
            public String typeName;

            @SerializedName("typeCode")
            public String typeCode;

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeName() {
                return typeName;
            }
        }
        /**
         * categoriesCode identifies the category, while each service under it keeps its own
         * serviceCode.
         */
        public static class ServiceCategory {

            @SerializedName("categoriesName")
            public String categoriesName;

            @SerializedName("categoriesCode")
            public String categoriesCode;

            @SerializedName("btServicesList")
            public List<ServiceItem> btServicesList;

            public List<ServiceItem> getBtServicesList() {
                return btServicesList;
            }

            public String getCategoriesCode() {
                return categoriesCode;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            /**
             * The deepest level of the catalog holds one service's code and display name.
             */
            public static class ServiceItem {

                @SerializedName("serviceCode")
                public String serviceCode;

                @SerializedName("serviceName")
                public String serviceName;

                public String getServiceCode() {
                    return serviceCode;
                }

                public String getServiceName() {
                    return serviceName;
                }


            }
        }
    }
}
