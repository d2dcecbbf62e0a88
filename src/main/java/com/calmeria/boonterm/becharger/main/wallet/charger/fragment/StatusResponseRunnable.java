/*
 * Handles a station status reply on the UI thread: it closes loading, then on success selects the
 * scanned charger through the controller and otherwise shows the error response.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import app.charge.history.bean.RecordDetailResponse;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

class StatusResponseRunnable implements Runnable {


    private final StationStatusCallback callback;
    private final Response response;

    StatusResponseRunnable(StationStatusCallback callback, Response response, Call call) {
        this.callback = callback;
        this.response = response;
        this.call = call;

    }

    private final Call call;


    @Override
    public void run() {
        DialogUtils.dismissLoading();

        RecordDetailResponse baseResponse = (RecordDetailResponse) response.body();

        // A null body, as on an HTTP error, and an unsuccessful body both go to the error handler
        // with the raw error body and the original request.
        if(baseResponse != null && baseResponse.isSuccess()){
            callback.controller.selectCharger(callback.stationId);
        }else{
            ResponseErrorHandler.handleErrorResponse
                    (callback.controller.getActivity(), response.errorBody(), call.request());
        }

    }
}
