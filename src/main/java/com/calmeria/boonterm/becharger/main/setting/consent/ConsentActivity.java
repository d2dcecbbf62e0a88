/*
 * Shows a screen listing the user's consent records for this app, where tapping a row opens a
 * web-view dialog with that consent's name and description. onCreate marks the window secure,
 * inflates the layout and binds views, then setupViews sets the title and back handler and starts
 * the request. The request callback builds the adapter and layout manager only when the response
 * is successful and carries a non-empty list. consentList is shared between that callback and the
 * row click handler, which looks up the clicked position in it.
 */
package com.calmeria.boonterm.becharger.main.setting.consent;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.consent.adapter.ConsentAdapter;
import com.calmeria.boonterm.becharger.service.consent.ConsentService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.consent.bean.ConsentItem;
import app.charge.consent.bean.ConsentResponse;
import app.core.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsentActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.list_consent)
    public RecyclerView listConsent;
    public ConsentAdapter consentAdapter;
    public ArrayList<ConsentItem> consentList;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.textview_title)
    public TextView textTitle;
    /**
     * Passed to getConsentHistory to select which app's consent history the server returns.
     */
    public static final String APP_CODE = "becharger";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen's contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_consent);
        // Binding must follow setContentView because the annotated views are looked up in the
        // inflated layout, and setupViews uses them next.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        textTitle.setText("การจัดการข้อมูลส่วนบุคคล");
        btnBack.setOnClickListener(this);
        loadConsentHistory();
    }

    private void loadConsentHistory() {
        // Both onResponse and onFailure dismiss this dialog, so it closes however the call ends.
        DialogUtils.showLoading(this);
        ServiceFactory.create(ConsentService.class).getConsentHistory(APP_CODE).enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                // Retrofit returns a null body for non-2xx responses, so the null check below also
                // covers server errors.
                ConsentResponse consentResponse = response.body();
                DialogUtils.dismissLoading();
                if(consentResponse!=null && consentResponse.isSuccess()){
                    // With a null or empty list, no adapter is set and the list shows no rows.
                    if(consentResponse.getResult().getConsentLists()!=null && consentResponse.getResult().getConsentLists().size()>0) {
                        consentList = consentResponse.getResult().getConsentLists();
                        consentAdapter = new ConsentAdapter(consentList, ConsentActivity.this, new ConsentAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position comes from the adapter and indexes the same list
                                // the adapter was built from; "howtouse" is the fragment manager
                                // tag for the dialog.
                                WebviewDialogFragmentViewController.newInstance(consentList.get(position).getConsentName(),consentList.get(position).getConsentDesc()).show(getSupportFragmentManager(), "howtouse");
                            }
                        });
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsentActivity.this);
                        listConsent.setLayoutManager(linearLayoutManager);
                        listConsent.setAdapter(consentAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                // Network and parsing failures both arrive here, and their message goes to the
                // shared error handler.
                ResponseErrorHandler.showConnectionError(ConsentActivity.this, t.getMessage());

            }
        });
    }


    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener, and it closes the screen.
        if(view.getId() == R.id.btnBack) {
            finish();
        }
    }
}
