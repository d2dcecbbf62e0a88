/*
 * Shows a grid of charger top-up prices, the user's wallet balance and a start button. Pressing
 * start records the chosen price and tells the hosting ChargerScreen the amount, then moves it to
 * the CHANNEL page. onAttach must run first, because it sets activity and listener.
 * onContentCreated binds the views, and onActivityCreated then wires the button, loads the cached
 * charger service list and fills the grid. selectedPosition is shared state: the grid click
 * handler writes it and the start button reads it.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServiceListModel;

import charger.topup.ui.ChargerPage;
import charger.topup.ui.ChargerScreen;
import charger.topup.ui.ServicePriceAdapter;
import charger.state.ChargerRecord;
import session.menu.UserSession;
import app.ui.fragment.ToolBarFragment;
import app.ui.input.DebouncedClickListener;
import app.core.DialogUtils;
import app.core.ServiceResultHolder;

public class ChargerPriceFragmentViewController extends ToolBarFragment {
    /**
     * These view fields are filled by ButterKnife in onContentCreated through the companion
     * _ViewBinding class, so they are null before that call.
     */
    @BindView(R.id.gridview)
    public GridView recycleviewChargerPrice;
    @BindView(R.id.textview_total_money)
    public TextView textviewTotalMoney;
    @BindView(R.id.btn_start_charge)
    public ButtonOrange btnStartCharge;
    @BindView(R.id.textview_charger_machine_number)
    public TextView textviewChargerMachineNumber;

    /**
     * Taken from ServiceResultHolder in onActivityCreated. It stays null when no charger service
     * is cached.
     */
    public ServiceListModel serviceList;
    /**
     * Set in onAttach to the parent fragment, or to the activity when there is no parent.
     */
    public ChargerScreen listener;
    public ServicePriceAdapter priceAdapter;
    /**
     * Index into the sorted price list. It starts at 0, so the first price counts as chosen until
     * the user taps another cell.
     */
    public int selectedPosition;

    /**
     * Takes no arguments, because the prices and the balance are read from shared holders when the
     * views are set up.
     */
    public static Fragment newInstance() {
        ChargerPriceFragmentViewController fragment = new ChargerPriceFragmentViewController();
        return fragment;
    }

    public ChargerPriceFragmentViewController() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charger_price, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views stacked underneath.
        v.setClickable(true);

        return v;
    }

    @Override
    public void onContentCreated(View content, Bundle savedInstanceState) {
        super.onContentCreated(content, savedInstanceState);
        // Binding has to happen here, before onActivityCreated touches the button, grid and text
        // fields.
        ButterKnife.bind(this, content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler reads the sorted list at selectedPosition each time it fires. For example,
        // with selectedPosition 2, the third entry's price is saved as a string in ChargerRecord
        // preferences and passed as a number to setAmount, and only then is the page switched.
        btnStartCharge.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ChargerRecord.getPreferences().setPrice(String.valueOf(serviceList.getSortedServicePriceList().get(selectedPosition).getPrice()));
                listener.setAmount(serviceList.getSortedServicePriceList().get(selectedPosition).getPrice());
                listener.setPage(ChargerPage.CHANNEL);
            }
        });

        serviceList = ServiceResultHolder.getInstance().getChargerService();
        // With no cached service the grid stays empty, and confirming the dialog resets the
        // charger flow through the listener. Cancel does nothing.
        if (serviceList == null) {
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "ไม่สามารถทำธุรกรรมได้ในขณะนี้", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    listener.reset();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // The adapter and the start button index the same sorted list, so a grid position is
            // also the index the button handler uses.
            priceAdapter = new ServicePriceAdapter(getContext(), serviceList.getSortedServicePriceList());
            recycleviewChargerPrice.setAdapter(priceAdapter);

            recycleviewChargerPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on the cell that is already selected is ignored. Otherwise the new
                    // index is stored and the adapter redraws with the highlight moved.
                    if (position != selectedPosition) {
                        selectedPosition = position;
                        // activity is only set in onAttach when the context is an Activity, so the
                        // redraw is skipped otherwise.
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                priceAdapter.setSelectedPosition(position);
                                priceAdapter.notifyDataSetChanged();
                            });
                        }
                    }
                }
            });
        }

        // Shows "0.00" when the user has no wallet, otherwise the wallet's balance string, with
        // the baht sign appended in both cases.
        textviewTotalMoney.setText((UserSession.getInstance().getUser().getWallet() == null ? "0.00" : UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()) + " ฿");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // A parent fragment takes precedence as the ChargerScreen. Either failed cast is rethrown
        // as a ClassCastException that names the class which must implement ChargerScreen.
        if (getParentFragment() != null) {
            try {
                listener = (ChargerScreen) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                listener = (ChargerScreen) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
