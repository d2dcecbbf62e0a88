/*
 * Receives the station status reply for ChargerHomeFragmentViewController and keeps the controller
 * and the scanned code. Failures close loading and show a connection error, and responses go to
 * StatusResponseRunnable on the UI thread.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;

import app.charge.history.bean.RecordDetailResponse;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 class StationStatusCallback implements Callback<RecordDetailResponse> {

    final ChargerHomeFragmentViewController controller;
    final String stationId;

    StationStatusCallback(ChargerHomeFragmentViewController controller, String stationId) {
        this.controller = controller;
        this.stationId = stationId;
    }

    @Override
    public void onFailure(Call<RecordDetailResponse> call, Throwable t) {
        DialogUtils.dismissLoading();
        // getContext() is cast to Activity, so the host context must be an Activity.
        ResponseErrorHandler.showConnectionError((Activity) this.controller.getContext(), t.getMessage());
    }

    @Override
    public void onResponse(Call<RecordDetailResponse> call, Response<RecordDetailResponse> response) {
        Activity activity = (Activity) this.controller.getContext();
        // A null context means the fragment is no longer attached, so loading is closed and the
        // reply is dropped.
        if (activity == null) {
            DialogUtils.dismissLoading();
            return;
        }
        activity.runOnUiThread(new StatusResponseRunnable(this, response, call));
    }

}
