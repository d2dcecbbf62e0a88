/*
 * Shows the wallet's transaction history for a chosen date range, with a pull-to-refresh list, a
 * start/end date header and the current balance. onCreateView binds the views and places the date
 * header in one of two ways: as a list header row on API 19 and up, or as a fixed part of the
 * layout below that. It then sets the range's end to today and its start to either the first of
 * the month or 30 days back, and calls loadHistory. Each date pick or refresh calls loadHistory
 * with the ddMMyyyy strings kept in startDateText and endDateText. The asynchronous response
 * refills transactions and historyModels in the same order, so list positions map back to
 * transactions. Push events are handled between onResume and onPause, and the balance text follows
 * the user profile between onStart and onStop.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;
import com.calmeria.boonterm.becharger.main.history.bean.HistoryModel;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;
import com.calmeria.boonterm.becharger.service.wallet.bean.TransactionModel;

import app.account.profile.SummaryResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.bus.RxBus;
import app.core.DateUtils;
import app.core.DialogUtils;
import app.history.HistoryAdapter;
import app.kyc.model.UserProfile;
import push.notification.GenericPushEvent;
import push.notification.PushReceiver;
import session.menu.UserSession;
import rx.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens to its own list for scrolling, which moves the date header, and to the swipe layout for
 * refresh; both listeners are registered in onCreateView.
 */
public class HistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.recycleview_history)
    public StickyListHeadersListView recycleviewHistory;
    @BindView(R.id.textview_title)
    public TextView textviewTitle;
    @BindView(R.id.view_no_data)
    public TextView textviewNoData;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    /**
     * Built over historyModels, so the rows shown are the models loadHistory appends there.
     */
    public HistoryAdapter adapter;
    public List<String> labels;
    public ArrayList<String> headerLabels;
    public ArrayList<ArrayList<String>> groupedLabels;
    /**
     * Display rows, appended in the same order as transactions, so one list position refers to the
     * same entry in both lists.
     */
    public ArrayList<HistoryModel> historyModels;
    /**
     * Raw server transactions kept for the detail screen; cleared and refilled on each successful
     * load.
     */
    public ArrayList<TransactionModel> transactions;
    /**
     * Number of transactions with FAIL status in the last successful load; reset to 0 at the start
     * of each load.
     */
    public int failCount;

    /**
     * Recreated in each onResume and unsubscribed in onPause.
     */
    public CompositeSubscription subscriptions;

    public ViewGroup headerView;
    /**
     * The block moved by onScroll; it sits inside the list header row on API 19 and up, or in the
     * fragment layout otherwise.
     */
    public RelativeLayout headerContainer;
    public RelativeLayout startDateButton;
    public RelativeLayout endDateButton;

    public TextView startDayText;
    public TextView startMonthText;
    public TextView startYearText;

    public TextView endDayText;
    public TextView endMonthText;
    public TextView endYearText;

    /**
     * Month fields are 0-based, as DatePickerDialog and getThaiMonthName expect; 1 is added only
     * when building date text.
     */
    public int startYear;
    public int startMonth;
    public int startDay;

    public int endYear;
    public int endMonth;
    public int endDay;

    /**
     * Range as ddMMyyyy strings sent to the service, e.g. day 5 with month index 2 gives "0503"
     * followed by the four-digit year.
     */
    public String startDateText;
    public String endDateText;

    public Fragment host;

    /**
     * Last visible-rect top seen by onScroll, used to skip repositioning when nothing moved.
     */
    public int lastScrollTop = 0;
    /**
     * Profile stream obtained in onStart; the same instance is passed to removeSubscriber in
     * onStop.
     */
    public Observable<UserProfile> balanceSource;

    /**
     * Scratch values overwritten by the date listeners while they compare the two ends of the
     * range.
     */
    public Date startDate = new Date();
    public Date endDate = new Date();
    /**
     * Parses the d/M/yyyy strings built in the listeners; an unpadded day or month still parses.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Handles a new start date: if it falls after the current end, the end is pulled forward to
     * that same day so the range never inverts, then the start fields and labels are updated and
     * history reloads.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try {
                // monthOfYear is 0-based, so it is shifted by one to parse as a calendar month.
                String startDateStr = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                startDate = dateFormat.parse(startDateStr);

                String endDateString = endDay + "/" + (endMonth + 1) + "/" + endYear;
                endDate = dateFormat.parse(endDateString);

                //start date is after endDate
                if (startDate.compareTo(endDate) == 1) {
                    // Setting the end equal to the start leaves a one-day range.
                    endYear = year;
                    endMonth = monthOfYear;
                    endDay = dayOfMonth;

                    endDayText.setText(String.format(""+ "%02d", endDay));
                    endMonthText.setText("" + HistoryFragment.getThaiMonthName(endMonth));
                    endYearText.setText("" + endYear);
                    endDateText = String.format("%02d%02d%04d", endDay, endMonth + 1, endYear);
                }
            } catch (ParseException e) {
                // On a parse failure no adjustment is made, and the start below is still applied.
                e.printStackTrace();
            }
            startYear = year;
            startMonth = monthOfYear;
            startDay = dayOfMonth;

            startDayText.setText(String.format(""+"%02d", startDay));
            startMonthText.setText(""+HistoryFragment.getThaiMonthName(startMonth));
            startYearText.setText(""+startYear);
            startDateText = String.format("%02d%02d%04d", startDay, startMonth + 1, startYear);
            // Uses the possibly adjusted endDateText, so the labels and the request agree.
            HistoryFragment.this.loadHistory(startDateText, endDateText);
        }
    };
    /**
     * Mirror of startDateListener for the end date: here startDate holds the picked end and
     * endDate the current start, so a result of -1 means the pick is earlier and the start is
     * pulled back to it.
     */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try {
                String startDateStr = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                startDate = dateFormat.parse(startDateStr);

                String endDateString = startDay + "/" + (startMonth + 1) + "/" + startYear;
                endDate = dateFormat.parse(endDateString);

                //start date is after endDate
                if (startDate.compareTo(endDate) == -1) {
                    startYear = year;
                    startMonth = monthOfYear;
                    startDay = dayOfMonth;

                    startDayText.setText(String.format(""+ "%02d", startDay));
                    startMonthText.setText("" + HistoryFragment.getThaiMonthName(startMonth));
                    startYearText.setText("" + startYear);
                    startDateText = String.format("%02d%02d%04d", startDay, startMonth + 1, startYear);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            endYear = year;
            endMonth = monthOfYear;
            endDay = dayOfMonth;

            endDayText.setText(String.format(""+ "%02d", endDay));
            endMonthText.setText("" + HistoryFragment.getThaiMonthName(endMonth));
            endYearText.setText("" + endYear);
            endDateText = String.format("%02d%02d%04d", endDay, endMonth + 1, endYear);
            HistoryFragment.this.loadHistory(startDateText, endDateText);
        }
    };

    /**
     * Each button opens a fresh dialog preset to the stored date; this must run after onCreateView
     * has resolved the buttons.
     */
    public void setDateClickListeners() {

        startDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(HistoryFragment.this.getActivity(),
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, startDateListener, startYear, startMonth, startDay);
                // Clears the dialog window's default background.
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dates after now cannot be picked, for either end of the range.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        endDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(HistoryFragment.this.getActivity(),
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth, endDateListener, endYear, endMonth, endDay);
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_wallet_history, container, false);
        // recycleviewHistory and the other bound fields are null until this line.
        ButterKnife.bind(this, view);
        // init adapter and set it to list
        historyModels = new ArrayList<>();
        transactions = new ArrayList<>();
        adapter = new HistoryAdapter(historyModels, getContext());
        recycleviewHistory.setAdapter(adapter);

        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        // add date picker to header.
        if (Build.VERSION.SDK_INT >= 19) {
            headerView = (ViewGroup) inflater1.inflate(R.layout.new_item_date_header, null, false);
            headerContainer = (RelativeLayout) headerView.findViewById(R.id.container_top);
            startDateButton = (RelativeLayout) headerView.findViewById(R.id.btnSdate);
            endDateButton = (RelativeLayout) headerView.findViewById(R.id.btnEdate);

            startDayText = (TextView) headerView.findViewById(R.id.sDay);
            startMonthText = (TextView) headerView.findViewById(R.id.sMonth);
            startYearText = (TextView) headerView.findViewById(R.id.sYear);

            endDayText = (TextView) headerView.findViewById(R.id.eDay);
            endMonthText = (TextView) headerView.findViewById(R.id.eMonth);
            endYearText = (TextView) headerView.findViewById(R.id.eYear);

            // Adding a header shifts every item position by one, which the click listener below
            // accounts for.
            recycleviewHistory.addHeaderView(headerView);
        } else {
            headerContainer = (RelativeLayout) view.findViewById(R.id.container_top);
            startDateButton = (RelativeLayout) view.findViewById(R.id.btnSdate);
            endDateButton = (RelativeLayout) view.findViewById(R.id.btnEdate);

            startDayText = (TextView) view.findViewById(R.id.sDay);
            startMonthText = (TextView) view.findViewById(R.id.sMonth);
            startYearText = (TextView) view.findViewById(R.id.sYear);

            endDayText = (TextView) view.findViewById(R.id.eDay);
            endMonthText = (TextView) view.findViewById(R.id.eMonth);
            endYearText = (TextView) view.findViewById(R.id.eYear);

            headerContainer.setVisibility(View.VISIBLE);
        }

        recycleviewHistory.setOnScrollListener(this);

        recycleviewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a header, the position equals the transactions index; with one, position
                // 0 is the header and position 3 maps to index 2.
                if (Build.VERSION.SDK_INT < 19) {
                    openDetailActivity(i);
                } else if (i != 0) {
                    // skip the header row
                    openDetailActivity(i - 1);
                }
            }
        });


        // With the isNow extra set, a month-to-date request is sent first. The default 30-day load
        // further down is skipped in that case, and the header shows the month-to-date range.
        boolean isToday = this.getActivity().getIntent().getBooleanExtra("isNow", false);
        if (isToday) {
            String firstDayOfMonth = DateUtils.getFirstDayOfCurrentMonth();
            String today = DateUtils.formatToday();
            this.loadHistory(firstDayOfMonth, today);
        }

        // The Calendar holds the current date and is created before the locale change below.
        Calendar calendar = Calendar.getInstance();
        // Changes the process-wide default locale, affecting every later locale-dependent
        // formatting and parsing in the app, not just this screen.
        Locale.setDefault(new Locale("th", "TH"));

        //populate the value here
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);

        endDayText.setText(String.format(""+ "%02d", endDay));
        endMonthText.setText("" + HistoryFragment.getThaiMonthName(endMonth));
        endYearText.setText("" + endYear);
        endDateText = String.format("%02d%02d%04d", endDay, endMonth + 1, endYear);

        // Month-to-date starts on day 1 of the current month; otherwise Calendar subtracts 30 days
        // and rolls across month and year boundaries, e.g. from the 10th of a month to a day in
        // the previous month.
        if (isToday) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            //get date -30 day from current date
            calendar.add(Calendar.DAY_OF_MONTH, -30);
        }
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDayText.setText(String.format(""+  "%02d", startDay));
        startMonthText.setText("" + HistoryFragment.getThaiMonthName(startMonth));
        startYearText.setText("" + startYear);
        startDateText = String.format("%02d%02d%04d", startDay, startMonth + 1, startYear);

        // With isNow the request was already sent above using the DateUtils strings, so only the
        // default range loads here.
        if (!isToday) {
            this.loadHistory(startDateText, endDateText);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(0xFFFD8200);

        setDateClickListeners();
       return view;
    }

    /**
     * Twelve names indexed by Calendar's 0-based month; an index outside 0..11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getThaiMonthName(int monthIndex) {
        return (new String[]{"มกราคม","กุมภาพันธ์","มีนาคม","เมษายน","พฤษภาคม","มิถุนายน","กรกฎาคม","สิงหาคม","กันยายน","ตุลาคม","พฤศจิกายน","ธันวาคม"})[monthIndex];
    }

    /**
     * Replaces the list with the server history between two ddMMyyyy dates; the spinner stays on
     * until a callback turns it off.
     */
    private void loadHistory(String startDate, String endDate) {
        this.failCount = 0;
        this.mSwipeRefreshLayout.setRefreshing(true);
        // enqueue returns at once and the callback arrives later, so the fragment may have been
        // detached in between.
        ServiceFactory.create(WalletService.class).getHistory(startDate, endDate, 100).enqueue(new Callback<SummaryResponse>() {
            public void onResponse(Call<SummaryResponse> call, Response<SummaryResponse> response) {
                SummaryResponse summary = response.body();
                // A missing body or an unsuccessful flag goes to the shared error handler, with
                // the raw error body and the request.
                if (summary == null || !summary.isSuccess()) {
                    HistoryFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                    ResponseErrorHandler.handleErrorResponse(HistoryFragment.this.getActivity(), response.errorBody(), call.request());
                } else if (HistoryFragment.this.getActivity() == null) {

                } else {
                    // Clears the previous results first, so a reload replaces the list rather than
                    // adding to it.
                    HistoryFragment.this.adapter.clearHistory();
                    HistoryFragment.this.transactions.clear();
                    // A null result or a null transaction list counts as no data: the empty label
                    // is shown and nothing is added.
                    if (summary.getResult() == null || summary.getResult().getTransactions() == null) {
                        HistoryFragment.this.getActivity().runOnUiThread(() -> HistoryFragment.this.textviewNoData.setVisibility(View.VISIBLE));
                        HistoryFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    HistoryFragment.this.transactions.addAll(summary.getResult().getTransactions());
                    HistoryFragment.this.failCount = 0;
                    // Converts each transaction in order, keeping historyModels and transactions
                    // index-aligned for openDetailActivity.
                    StreamSupport.stream(summary.getResult().getTransactions()).forEach(new Consumer<TransactionModel>() {
                        public void accept(TransactionModel transactionModel) {
                            HistoryModel history = new HistoryModel(transactionModel.getServiceName(), parseType(transactionModel.getType()), parseStatus(transactionModel.getStatus()), transactionModel.getAmount(), transactionModel.getAmountStr(), transactionModel.getTransactionRefId(), transactionModel.getTransactionStartDate(), transactionModel.getTransactionEndDate(), transactionModel.getMobileNo(), transactionModel.getServiceUrl(), transactionModel.getDisplayDetails(), transactionModel.getServiceCode());
                            HistoryFragment.this.historyModels.add(history);
                            // Counts FAIL statuses; unrecognised statuses map to null and are not
                            // counted.
                            if (parseStatus(transactionModel.getStatus()) == HistoryModel.TransactionStatus.FAIL) {
                                HistoryFragment.this.failCount++;
                            }
                        }
                    });
                    HistoryFragment.this.textviewNoData.setVisibility(View.GONE);
                    HistoryFragment.this.recycleviewHistory.setVisibility(View.VISIBLE);
                    HistoryFragment.this.adapter.notifyDataSetChanged();
                    HistoryFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                    // Scrolls to the first data row, just below the date header.
                    HistoryFragment.this.recycleviewHistory.setSelectionAfterHeaderView();
                }
            }

            // On a network or conversion failure the spinner stops even if the fragment is
            // detached; the connection error is shown only while it is attached.
            public void onFailure(Call<SummaryResponse> call, final Throwable t) {
                HistoryFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                if (HistoryFragment.this.getActivity() == null) {
                    return;
                }
                HistoryFragment.this.getActivity().runOnUiThread(() -> ResponseErrorHandler.showConnectionError(HistoryFragment.this.getActivity(), t.getMessage()));
            }
        });
    }

    /**
     * Maps the server type string to the display enum, and any other string gives UNKNOWN; note
     * that "buyitem" maps to TOPUP and "topup" maps to DEPOSIT.
     */
    private HistoryModel.TransactionType parseType(String typeString) {
        HistoryModel.TransactionType type;
        switch (typeString) {
            case "transfer":
                type = HistoryModel.TransactionType.TRANSFER;
                break;
            case "billpay":
                type = HistoryModel.TransactionType.BILL;
                break;
            case "buyitem":
                type = HistoryModel.TransactionType.TOPUP;
                break;
            case "withdraw":
                type = HistoryModel.TransactionType.WITHDRAW;
                break;
            case "topup":
                type = HistoryModel.TransactionType.DEPOSIT;
                break;
            case "vending":
                type = HistoryModel.TransactionType.VENDING;
                break;
            case "locker":
                type = HistoryModel.TransactionType.LOCKER;
                break;
            case "refund":
                type = HistoryModel.TransactionType.REFUND;
                break;
            case "cashback":
                type = HistoryModel.TransactionType.CASHBACK;
                break;
            case "charger":
                type = HistoryModel.TransactionType.CHARGER;
                break;
            default:
                type = HistoryModel.TransactionType.UNKNOWN;
                break;
        }
        return type;
    }

    /**
     * Only three strings are recognised; any other value returns null, which is passed into
     * HistoryModel as-is.
     */
    private HistoryModel.TransactionStatus parseStatus(String statusString) {
        switch (statusString) {
            case "processing":
                return HistoryModel.TransactionStatus.IN_PROGRESS;
            case "failed":
                return HistoryModel.TransactionStatus.FAIL;
            case "successful":
                return HistoryModel.TransactionStatus.SUCCESS;
        }
        return null;
    }

    /**
     * index is a transactions index, already adjusted for the header row by the caller.
     */
    private void openDetailActivity(int index) {
        final Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
        // The extra key is the TransactionModel class name, so the receiving screen reads it with
        // that same key.
        intent.putExtra(TransactionModel.class.getName(), transactions.get(index));
        startActivity(intent);
    }

    /**
     * Scroll state is not used; only onScroll reacts.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header parallax: the visible rect's top grows as the header scrolls out, and the header
        // is shifted by half of it, so 80 px hidden moves it to y = 40.
        Rect rect = new Rect();
        this.headerContainer.getLocalVisibleRect(rect);
        // Skips setY when the clipped top has not changed since the last callback.
        if (this.lastScrollTop != rect.top) {
            this.lastScrollTop = rect.top;
            this.headerContainer.setY((float) (rect.top / 2.0d));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new composite is needed each time, because one unsubscribed in onPause cannot take new
        // subscriptions.
        this.subscriptions = new CompositeSubscription();
        // Bus events arrive on the main thread: a generic push refreshes the user data, and a push
        // message shows its alert text in a dialog.
        this.subscriptions.add(RxBus.getInstance().getObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (o instanceof GenericPushEvent) {
                UserSession.getInstance().fetchUserData(HistoryFragment.this.getActivity());
            } else if (o instanceof PushReceiver.PushMessage) {
                PushReceiver.PushMessage pushMessage = (PushReceiver.PushMessage) o;
                DialogUtils.showSimpleImageDialog(HistoryFragment.this.getActivity(), MyApplication.getInstance().getString(R.string.text_dialog_title), pushMessage.alert, null);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the bus subscription while paused, so no dialog opens over a hidden screen.
        this.subscriptions.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same Observable is kept so onStop can pass it to removeSubscriber.
        this.balanceSource = UserSession.getInstance().observeUser();
        this.balanceSource.subscribe(userProfile -> {
            if (userProfile != null && userProfile.getWallet() != null) {
                // An empty or null balance string shows as 0.00.
                HistoryFragment.this.txtBalance.setText(TextUtils.isEmpty(userProfile.getWallet().getBalanceAmountStr()) ? "0.00" : userProfile.getWallet().getBalanceAmountStr());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so balance updates stop while the fragment is stopped.
        UserSession.getInstance().removeSubscriber(this.balanceSource);
    }

    @Override
    public void onRefresh() {
        // Reloads the range currently shown in the header, including any change made by the date
        // listeners.
        this.loadHistory(this.startDateText, this.endDateText);
    }

}
