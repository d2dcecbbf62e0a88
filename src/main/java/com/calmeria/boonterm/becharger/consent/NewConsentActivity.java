package com.calmeria.boonterm.becharger.consent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.service.consent.ConsentService;
import com.calmeria.boonterm.becharger.service.consent.bean.TopicsItem;

import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.consent.bean.ConsentItem;
import app.charge.consent.bean.ConsentResponse;
import app.charge.consent.bean.SaveConsentRequest;
import app.charge.consent.bean.UpdateConsentResponse;
import app.core.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Consent topics to accept or decline, from the consent service's update topics. Opened after a
 * login (OtpActivity, LoginPinActivity): the answers are saved and the main screen opens. Opened
 * with "isRegister" by RegisterOTPFragment: the answers go back as the "topicsItems" extra with
 * RESULT_OK; back is RESULT_CANCELED, which leaves the registration; a declined forced topic is
 * RESULT_FIRST_USER, for which the caller shows the PDPA alert.
 */
public class NewConsentActivity extends AppCompatActivity {
    public static final String APP_CODE = "becharger";
    public static final String EXTRA_IS_REGISTER = "isRegister";
    public static final String EXTRA_TOPICS_ITEMS = "topicsItems";

    public boolean isRegister;
    public LinearLayout consentContainer;
    public ArrayList<ConsentItem> consents = new ArrayList<>();
    // One "accept" radio button per topic, in the order of consents
    public ArrayList<RadioButton> acceptButtons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consent);

        isRegister = getIntent().getBooleanExtra(EXTRA_IS_REGISTER, false);
        consentContainer = findViewById(R.id.consent_container);
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView textTitle = findViewById(R.id.textview_title);
        Button btnConfirm = findViewById(R.id.btn_consent_confirm);

        textTitle.setText(R.string.login_consent_title);
        btnBack.setOnClickListener(v -> onBackPressed());
        btnConfirm.setOnClickListener(v -> confirm());

        loadTopics();
    }

    @Override
    public void onBackPressed() {
        // Leaving without an answer declines
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private ConsentService consentService() {
        // Before registration there is no member session yet, so the app token is sent
        return isRegister
                ? ServiceFactory.create(ConsentService.class, JobHolder.getInstance().getId())
                : ServiceFactory.create(ConsentService.class);
    }

    private void loadTopics() {
        DialogUtils.showLoading(this);
        consentService().getConsentList(APP_CODE).enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                DialogUtils.dismissLoading();
                ConsentResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    if (body.getResult() != null && body.getResult().getConsentLists() != null) {
                        showTopics(body.getResult().getConsentLists());
                    }
                } else {
                    ResponseErrorHandler.handleErrorResponse(NewConsentActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(NewConsentActivity.this, t.getMessage());
            }
        });
    }

    private void showTopics(ArrayList<ConsentItem> items) {
        consents = items;
        acceptButtons.clear();
        consentContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ConsentItem item : items) {
            View row = inflater.inflate(R.layout.list_item_new_consent, consentContainer, false);
            ((TextView) row.findViewById(R.id.text_consent_name)).setText(item.getConsentName());
            ((TextView) row.findViewById(R.id.text_consent_desc)).setText(item.getConsentDesc());
            RadioButton accept = row.findViewById(R.id.radio_consent_accept);
            RadioButton decline = row.findViewById(R.id.radio_consent_decline);
            // A topic answered before shows its answer
            if ("Y".equalsIgnoreCase(item.getStatus())) {
                accept.setChecked(true);
            } else if ("N".equalsIgnoreCase(item.getStatus())) {
                decline.setChecked(true);
            }
            acceptButtons.add(accept);
            consentContainer.addView(row);
        }
    }

    /**
     * A topic counts as accepted only when its accept button is checked. A forced topic that is
     * not accepted stops here.
     */
    private void confirm() {
        ArrayList<TopicsItem> topics = new ArrayList<>();
        boolean forcedDeclined = false;
        for (int i = 0; i < consents.size(); i++) {
            ConsentItem item = consents.get(i);
            boolean accepted = acceptButtons.get(i).isChecked();
            topics.add(new TopicsItem(item.getUuid(), accepted));
            if (!accepted && "Y".equalsIgnoreCase(item.getForcedConsent())) {
                forcedDeclined = true;
            }
        }

        if (isRegister) {
            if (forcedDeclined) {
                setResult(Activity.RESULT_FIRST_USER);
            } else {
                Intent data = new Intent();
                data.putParcelableArrayListExtra(EXTRA_TOPICS_ITEMS, topics);
                setResult(Activity.RESULT_OK, data);
            }
            finish();
        } else if (forcedDeclined) {
            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_pdpa), null);
        } else {
            saveTopics(topics);
        }
    }

    private void saveTopics(ArrayList<TopicsItem> topics) {
        DialogUtils.showLoading(this);
        consentService().updateConsentList(new SaveConsentRequest(topics, APP_CODE))
                .enqueue(new Callback<UpdateConsentResponse>() {
                    @Override
                    public void onResponse(Call<UpdateConsentResponse> call, Response<UpdateConsentResponse> response) {
                        DialogUtils.dismissLoading();
                        UpdateConsentResponse body = response.body();
                        if (body != null && body.isSuccess()) {
                            Intent intent = new Intent(NewConsentActivity.this, MainActivity.class);
                            intent.putExtra("isRestart", false);
                            startActivity(intent);
                            finish();
                        } else {
                            ResponseErrorHandler.handleErrorResponse(NewConsentActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateConsentResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(NewConsentActivity.this, t.getMessage());
                    }
                });
    }
}
