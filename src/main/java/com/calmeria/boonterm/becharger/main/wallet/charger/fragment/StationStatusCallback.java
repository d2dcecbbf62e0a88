package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;

import app.client.core.base.api.bean.common.BaseResponse;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 /**
  * Retrofit callback for the station check; keeps the controller and the converted code so a
  * success can select that charger.
  */
 class StationStatusCallback implements Callback<BaseResponse> {

    final ChargerHomeFragmentViewController controller;
    final String stationId;

    StationStatusCallback(ChargerHomeFragmentViewController controller, String stationId) {
        this.controller = controller;
        this.stationId = stationId;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        DialogUtils.dismissLoading();
        // Uses the host of the controller at reply time; a detached fragment here would have no
        // Activity to show the error on.
        ResponseErrorHandler.showConnectionError((Activity) this.controller.r(), t.getMessage());
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ((Activity) this.controller.r()).runOnUiThread(new StatusResponseRunnable(this, response, call));
    }

}
