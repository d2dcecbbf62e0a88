/*
 * Shows a user's charging history for a chosen date range, with the wallet balance above a
 * sticky-header list. onActivityCreated builds the list and adapter, finds the start and end date
 * labels in a list header or in the root layout, sets a default range and requests it. Each date
 * picker and the pull-to-refresh gesture request the range again through loadHistory. The range
 * lives in shared fields: zero-based year, month and day integers for each end, plus ddMMyyyy
 * codes sent to ChargerService. loadHistory refills the models list on the activity's UI thread,
 * so the adapter and models must exist before any request, and a row tap opens a detail screen for
 * that row's model.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerHistoryDetailActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.adapter.ChargerHistoryAdapter;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.model.ChargerHistoryModel;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.history.bean.RecordListResponse;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.DialogUtils;
import app.ui.fragment.ToolBarFragment;
import charger.topup.ui.ChargerScreen;
import session.menu.UserSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChargerHistoryFragmentViewController extends ToolBarFragment implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach from the parent fragment or the host activity; nothing else in this class
     * reads it.
     */
    public  ChargerScreen listener;

    @BindView(R.id.recycleview_history)
    public StickyListHeadersListView recycleviewHistory;

    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    @BindView(R.id.view_no_data)
    public TextView textviewNoData;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Filled in onActivityCreated from either the header view or the root view, depending on the
     * platform version; the day, month and year labels below come from the same place.
     */
    public RelativeLayout topContainer, startDateButton, endDateButton;

    public TextView startDayText, startMonthText, startYearText;
    public TextView endDayText, endMonthText, endYearText;
    public ViewGroup headerView;
    public View rootView;

    /**
     * The range in ddMMyyyy form with a one-based month, as passed to getHistory; it is rebuilt
     * each time the matching integer fields change.
     */
    public String startDateCode, endDateCode;

    /**
     * Calendar-style parts: the month is zero-based, 0 to 11, which is also the index monthName
     * expects.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;

    /**
     * Last clipped top of topContainer seen by onScroll, kept so unchanged positions are skipped.
     */
    public int scrollOffset = 0;
    public ChargerHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter; loadHistory clears and refills this same instance, so
     * it must not be replaced once the adapter holds it.
     */
    public ArrayList<ChargerHistoryModel> models;

    public ArrayList<String> stringItems;
    public ArrayList<ArrayList<String>> nestedStringItems;
    public List<String> stringList;


    //FOR FILTERING DATE SPINNER
    public Date pickedDate = new Date();
    /**
     * Scratch dates reused by both picker listeners to compare the picked day with the other end
     * of the range.
     */
    public Date compareDate = new Date();
    /**
     * Parses the d/M/yyyy strings the listeners build; because those strings carry a one-based
     * month, each parse lands on the day that was picked.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Runs when the start-date dialog closes with a day: it stores the new start, moves the end
     * forward if needed, and reloads with both codes.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            String startDate;
            String endDate;


            try {
                // Day 7 of month index 2 gives "7/3/" followed by the year; the pattern still
                // parses it without leading zeros.
                startDate = "" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                pickedDate = dateFormat.parse(startDate);
                endDate = "" + endDay + "/" + (endMonth + 1) + "/" + endYear;
                compareDate = dateFormat.parse(endDate);
                // Both dates are built with the one-based month that "dd/MM/yyyy" expects (the
                // picker's month is zero-based), so they compare as the days picked. If the
                // picked start is after the current end, the end is pulled forward to match, so
                // the range is never inverted.
                if (pickedDate.compareTo(compareDate) == 1) {
                    endYear = year;
                    endMonth = monthOfYear;
                    endDay = dayOfMonth;

                    endDayText.setText(""+String.format("%02d", endDay));
                    endMonthText.setText(""+ChargerHistoryFragmentViewController.this.monthName(endMonth));
                    endYearText.setText(""+endYear);
                    endDateCode = String.format("%02d%02d%04d",endDay,endMonth+1,endYear);
                }

            }
            catch (ParseException e){
                // On a parse failure the range check is skipped, but the start is still stored and
                // the history still reloaded.
                e.printStackTrace();
            }


            startYear = year;
            startMonth = monthOfYear;
            startDay = dayOfMonth;

            startDayText.setText(""+String.format("%02d", startDay));
            startMonthText.setText(""+ChargerHistoryFragmentViewController.this.monthName(startMonth));
            startYearText.setText(""+startYear);
            // Day, one-based month and year are padded to 2, 2 and 4 digits, so day 7 of month
            // index 2 gives "0703" followed by the four-digit year.
            startDateCode = String.format("%02d%02d%04d",startDay,startMonth+1,startYear);

            // endDateCode here may be the one just moved forward above.
            loadHistory(startDateCode,endDateCode);
        }
    };

    /**
     * Mirror of startDateListener for the end of the range: it stores the new end, moves the start
     * back if needed, and reloads.
     */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            String endDate;
            String startDate;

            try {
                endDate = "" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                pickedDate = dateFormat.parse(endDate);
                startDate = "" + startDay + "/" + (startMonth + 1) + "/" + startYear;
                compareDate = dateFormat.parse(startDate);
                // If the picked end is before the current start, the start is pulled back to
                // match, and startDateCode is rebuilt as in the start listener.
                if (pickedDate.compareTo(compareDate) == -1) {
                    startYear = year;
                    startMonth = monthOfYear;
                    startDay = dayOfMonth;

                    startDayText.setText("" + String.format("%02d", startDay));
                    startMonthText.setText("" + ChargerHistoryFragmentViewController.this.
                            monthName(startMonth));
                    startYearText.setText("" + startYear);
                    startDateCode = String.format("%02d%02d%04d",startDay,startMonth+1,startYear);
                }

            }
            catch (ParseException e){
                e.printStackTrace();
            }


            endYear = year;
            endMonth = monthOfYear;
            endDay = dayOfMonth;

            endDayText.setText(""+String.format("%02d", endDay));
            endMonthText.setText(""+ChargerHistoryFragmentViewController.this.monthName(endMonth));
            endYearText.setText(""+endYear);

            // Built the same way as startDateCode, with the month shifted to one-based.
            endDateCode = String.format("%02d%02d%04d",endDay,endMonth+1,endYear);

            loadHistory(startDateCode,endDateCode);
        }
    };


    /**
     * The model goes to the detail screen under its class name as the extra key; putExtra only
     * accepts it because the model type is storable in an Intent.
     */
    private void startDetailActivity (ChargerHistoryModel model){
        Intent intent = new Intent(getActivity(), ChargerHistoryDetailActivity.class);
        intent.putExtra(ChargerHistoryModel.class.getName(), model);
        startActivity(intent);
    }

    /**
     * Requests the records between two ddMMyyyy codes and redraws the list; the loading dialog
     * shown here stays up until one of the callbacks dismisses it.
     */
    private void loadHistory(String start, String stop) {
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(ChargerService.class).getHistory(start, stop).enqueue(new Callback<RecordListResponse>() {
            @Override
            public void onResponse(Call<RecordListResponse> call, Response<RecordListResponse> response) {
                // Retrofit callbacks may arrive off the main thread, so the views and adapter
                // below are only touched inside a Runnable posted to the activity's UI thread;
                // nothing runs while activity is null.
                if(activity != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissLoading();

                            RecordListResponse res = response.body();
                            if (res != null && res.isSuccess()) {
                                // Cleared before refilling, so a successful empty result shows the
                                // no-data text rather than the old rows.
                                adapter.clear();
                                models.clear();
                                for (RecordListResponse.ChargeRecord record: res.getResult()) {
                                    // One model per record; the range text comes from
                                    // DateUtils.formatRange over the record's start and end, and
                                    // the amount from AppUtils.formatPrice.
                                    models.add(new ChargerHistoryModel(record.getMobileNo(),
                                            record.getStation(), record.getStartDate(),
                                            record.getStartDate(), DateUtils.formatRange(record.getStartDate(), record.getEndDate()), AppUtils.formatPrice(record.getAmount())));
                                }

                                if(models.size()>0){
                                    textviewNoData.setVisibility(View.GONE);
                                    recycleviewHistory.setVisibility(View.VISIBLE);
                                } else {
                                    textviewNoData.setVisibility(View.VISIBLE);
                                    recycleviewHistory.setVisibility(View.GONE);
                                }

                                adapter.notifyDataSetChanged();
                                // Jumps to the first row under the header, so a newly loaded range
                                // starts at the top.
                                recycleviewHistory.setSelectionAfterHeaderView();
                            } else {
                                // An unsuccessful or null body hides the list and hands the error
                                // body to ResponseErrorHandler; models keep their previous
                                // contents.
                                textviewNoData.setVisibility(View.VISIBLE);
                                recycleviewHistory.setVisibility(View.GONE);
                                ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RecordListResponse> call, Throwable t) {
                if(activity != null){
                    // A transport failure shows the no-data text and a connection error message;
                    // the list's contents and visibility are left as they were.
                    activity.runOnUiThread(() -> {
                        textviewNoData.setVisibility(View.VISIBLE);
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Fills the @BindView fields; onActivityCreated and every callback that reads those views
        // depend on this having run.
        ButterKnife.bind(this, view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned rather than added to container.
        return inflater.inflate(R.layout.fragment_charger_history, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the pre-KitKat branch of onActivityCreated can find the date controls in the
        // main layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches on its empty areas, so they do not reach views behind
        // this fragment.
        rootView.setClickable(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing user, wallet or balance shows "0.00".
        if(UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getWallet() != null && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null){
            txtBalance.setText(String.format("%s ", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
        } else {
            txtBalance.setText(String.format("%s ", "0.00"));
        }

        // Built before any loadHistory call below, because the response handler clears and refills
        // both.
        models = new ArrayList<>();
        adapter = new ChargerHistoryAdapter(models, getContext());
        recycleviewHistory.setAdapter(adapter);

        LayoutInflater inflater = getActivity().getLayoutInflater();


        // From KitKat on, the date controls sit in a list header that scrolls with the rows; on
        // older versions the copies in the main layout are used and made visible instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Inflated with a null parent, so the header root's own layout params are not applied.
            headerView = (ViewGroup) inflater.inflate(R.layout.new_item_date_header, null, false);

            topContainer = (RelativeLayout)headerView.findViewById(R.id.container_top);

            startDateButton = (RelativeLayout)headerView.findViewById(R.id.btnSdate);
            endDateButton = (RelativeLayout)headerView.findViewById(R.id.btnEdate);

            startDayText = (TextView)headerView.findViewById(R.id.sDay);
            startMonthText = (TextView)headerView.findViewById(R.id.sMonth);
            startYearText = (TextView)headerView.findViewById(R.id.sYear);

            endDayText = (TextView)headerView.findViewById(R.id.eDay);
            endMonthText = (TextView)headerView.findViewById(R.id.eMonth);
            endYearText = (TextView)headerView.findViewById(R.id.eYear);

            recycleviewHistory.addHeaderView(headerView);

        }else{
            topContainer = (RelativeLayout)rootView.findViewById(R.id.container_top);

            startDateButton = (RelativeLayout)rootView.findViewById(R.id.btnSdate);
            endDateButton = (RelativeLayout)rootView.findViewById(R.id.btnEdate);

            startDayText = (TextView)rootView.findViewById(R.id.sDay);
            startMonthText = (TextView)rootView.findViewById(R.id.sMonth);
            startYearText = (TextView)rootView.findViewById(R.id.sYear);

            endDayText = (TextView)rootView.findViewById(R.id.eDay);
            endMonthText = (TextView)rootView.findViewById(R.id.eMonth);
            endYearText = (TextView)rootView.findViewById(R.id.eYear);

            topContainer.setVisibility(View.VISIBLE);
        }

        recycleviewHistory.setOnScrollListener(this);
        recycleviewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the date header, so list row n maps to models index n minus 1.
                if (position != 0){
                    startDetailActivity(models.get(position-1));
                }
            }

        });


        // When "isNow" is set, only the current month is loaded, and the date header shows that
        // month. Otherwise the default 30-day range below is loaded.
        boolean isReloadForCurrentMonthCharger = getActivity().getIntent().getBooleanExtra("isNow",false);

        if(isReloadForCurrentMonthCharger) {
            // Loads the current month at once; the fields set below then describe the same range
            // for later refreshes and pickers.
            loadHistory(DateUtils.getFirstDayOfCurrentMonth(), DateUtils.formatToday());
        }


        Calendar calendar = Calendar.getInstance();
        // Changes the process-wide default locale, which affects every later default-locale
        // formatting call, including the String.format calls below.
        Locale.setDefault( new Locale("th", "TH") );

        // Today becomes the end of the default range.
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);


        endDayText.setText(""+String.format("%02d", endDay));
        endMonthText.setText( ""+monthName(endMonth));
        endYearText.setText(""+endYear);

        endDateCode = String.format("%02d%02d%04d",endDay,endMonth+1,endYear);

        // The default start date is 30 days before today, taken from the same Calendar instance,
        // so the month and year roll over correctly. With "isNow" it is the first of this month.
        if(isReloadForCurrentMonthCharger) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // If today is the 5th of a month whose previous month has 31 days, going back 30 days
            // gives the 6th of that previous month.
            calendar.add(Calendar.DATE, -30);
        }

        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDayText.setText(""+String.format("%02d", startDay));
        startMonthText.setText(""+monthName(startMonth));
        startYearText.setText(""+startYear);

        startDateCode = String.format("%02d%02d%04d",startDay,startMonth+1,startYear);
        // In the isNow case the request was already sent above, so it is not repeated.
        if(!isReloadForCurrentMonthCharger) {
            loadHistory(startDateCode,endDateCode);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Colour given as an ARGB int with full alpha.
        mSwipeRefreshLayout.setColorSchemeColors(0xfffd8200);

        setupDatePickerClicks();

    }

    /**
     * Each button opens a dialog preset to that end's stored date, capped at the current moment so
     * no future day can be chosen, and hands the chosen day to the matching listener. It must run
     * after onActivityCreated has found both buttons.
     */
    public void setupDatePickerClicks(){
        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        startDateListener, startYear, startMonth, startDay);
                // A transparent window background leaves only the Holo dialog's own frame visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();

            }

        });

        endDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        endDateListener, endYear, endMonth, endDay);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
                }

            });
    }

    /**
     * Plain factory with no arguments bundle; onAttach still requires the host to implement
     * ChargerScreen.
     */
    public static Fragment newInstance() {
        return new ChargerHistoryFragmentViewController();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Moves topContainer down by half of how far its top is clipped, so the date header scrolls at
     * half the list's speed; with 80 px clipped, rect.top is 80 and setY gets 40.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        Rect rect = new Rect();
        topContainer.getLocalVisibleRect(rect);
        // The view is only moved when the clipped amount has changed since the last call.
        if (scrollOffset != rect.top) {
            scrollOffset = rect.top;
            topContainer.setY((float)(scrollOffset / 2.0));
        }
    }


    /**
     * Twelve names indexed by zero-based month, as in Calendar.MONTH; any index outside 0 to 11
     * throws ArrayIndexOutOfBoundsException, and a new array is built on every call.
     */
    public static String monthName(int numMonth){
        return (new String[]{"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน",
                "กรกฏาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"})[numMonth];
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the loading dialog from loadHistory shows
        // progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Reuses the current codes, so a refresh after picking dates repeats that picked range.
        loadHistory(startDateCode,endDateCode);

    }


    /**
     * Stores the activity for the UI-thread callbacks used in loadHistory. A ChargerScreen
     * listener is required: it comes from getParentFragment() when that is non-null, otherwise from the context.
     * The cast failure is rethrown with a message naming the class that must implement
     * ChargerScreen.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is left as it was if the context is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if(getParentFragment() != null){
            try {
                listener = (ChargerScreen) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        }else{
            try {
                // The context is cast to Activity first, so a context that is not an Activity also
                // ends in the rethrown ClassCastException.
                listener = (ChargerScreen) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        }

    }
}
