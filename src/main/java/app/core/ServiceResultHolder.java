/*
 * Lazily created singleton that keeps the last ServiceOnlineResponse passed to setResponse and
 * picks entries from its result list by position. Callers must set a response before using any
 * getter other than getResponse, since the others dereference it directly. The positional getters
 * return null when the list is missing or too short.
 */
package app.core;

import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServiceListModel;
import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServiceOnlineResultModel;
import com.calmeria.boonterm.becharger.service.serviceOnline.bean.SubCategoryListModel;

import app.service.online.ServiceOnlineResponse;

public class ServiceResultHolder {
    public static ServiceResultHolder instance;

    public ServiceOnlineResponse response;

    public static ServiceResultHolder getInstance() {
        if (instance == null) {
            instance = new ServiceResultHolder();
        }
        return instance;
    }

    public void setResponse(ServiceOnlineResponse response) {
        this.response = response;
    }

    public ServiceOnlineResultModel getSecondResult() {
        if (response.getResult() != null && response.getResult().size() > 1) {
            return response.getResult().get(1);
        }
        return null;
    }

    /**
     * Looks in the third result for a sub-category whose name equals the first literal, ignoring
     * case, then for a service in it whose display name equals the second. The first match is
     * returned, and a miss at any level gives null.
     */
    public ServiceListModel getChargerService() {
        if (response.getResult() != null && response.getResult().size() > 2) {
            ServiceOnlineResultModel thirdResult = response.getResult().get(2);
            for (SubCategoryListModel subCategory : thirdResult.getSubCategoryList()) {
                if (subCategory.getSubCategoryName().equalsIgnoreCase("BeWallet")) {
                    for (ServiceListModel result : subCategory.getServiceList()) {
                        if (result.getDisplayName().equalsIgnoreCase("Charger")) {
                            return result;
                        }
                    }
                }
            }
        }
        return null;
    }

    public ServiceOnlineResponse getResponse() {
        return response;
    }

    public ServiceOnlineResultModel getFirstResult() {
        if (response.getResult() != null && response.getResult().size() > 0) {
            return response.getResult().get(0);
        }
        return null;
    }

    public ServiceOnlineResultModel getThirdResult() {
        if (response.getResult() != null && response.getResult().size() > 2) {
            return response.getResult().get(2);
        }
        return null;
    }
}
