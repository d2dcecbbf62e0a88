/*
 * Runs the multi-page account deletion flow inside a ViewPagerCustom whose pages come from
 * DeleteAccountPagerAdapter. Pages move forward only through NavigationEvent objects posted on
 * RxBus, which the activity listens for between onStart and onStop. The close button moves one
 * page back, or finishes the activity from the first page. Each move hides the soft keyboard and
 * sets the toolbar title for the new page index.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;

import app.account.deleteaccount.pager.DeleteAccountPagerAdapter;
import app.bus.RxBus;
import rx.subscriptions.CompositeSubscription;

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the RxBus subscription. It is recreated in every onStart and unsubscribed in onStop,
     * so it is null before the first onStart.
     */
    public CompositeSubscription subscriptions;

    @BindView(R.id.btn_close)
    public ImageView btnBack;
    @BindView(R.id.textview_title)
    public TextView textviewTitle;
    @BindView(R.id.view_pager_custom)
    public ViewPagerCustom viewPagerCustom;
    @BindView(R.id.toolbar_layout)
    public RelativeLayout toolbarLayout;

    public DeleteAccountPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        btnBack.setOnClickListener(this);
        pagerAdapter = new DeleteAccountPagerAdapter(getSupportFragmentManager());
        viewPagerCustom.setAdapter(pagerAdapter);
        viewPagerCustom.setOffscreenPageLimit(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh composite is needed on each start because a CompositeSubscription that has been
        // unsubscribed also unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();

        subscriptions.add(RxBus.getInstance().getObservable().subscribe(event -> {

            // Only NavigationEvent is handled; other event types on the bus are ignored here.
            if (event instanceof NavigationEvent) {
                int step = ((NavigationEvent) event).step;

                hideKeyboard();

                // The default step of -1 means advance one page. Any other step leaves the page
                // unchanged but still refreshes the title. Example: on page 0, an event with step
                // -1 moves to page 1, and the title becomes the page 1 text.
                if (step == -1) {
                    viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() + 1);
                }

                if (viewPagerCustom.getCurrentItem() == 0){
                    textviewTitle.setText("ลบบัญชี");
                }else if (viewPagerCustom.getCurrentItem() == 1){
                    textviewTitle.setText("เหตุผลในการลบบัญชี");
                }else  if (viewPagerCustom.getCurrentItem() == 2){
                    textviewTitle.setText("ลบบัญชี");
                }

                // Page 3 hides the whole toolbar, so that page shows neither a title nor the close
                // button.
                if (viewPagerCustom.getCurrentItem() == 3){
                    toolbarLayout.setVisibility(View.GONE);
                }

            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();

        subscriptions.unsubscribe();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewPagerCustom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns true when the caller should finish the activity, which happens on page 0 or on any
     * index above 3. Otherwise it moves back one page, sets the title for that page and returns
     * false. Going from page 1 to page 0 skips the scroll animation.
     */
    public boolean onClickBack() {

        hideKeyboard();

        if (viewPagerCustom.getCurrentItem() == 1) {
            viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1, false);
            textviewTitle.setText("ลบบัญชี");
        } else if (viewPagerCustom.getCurrentItem() == 2) {
            viewPagerCustom.setCurrentItem(1);
            textviewTitle.setText("เหตุผลในการลบบัญชี");
        } else if (viewPagerCustom.getCurrentItem() == 3) {
            viewPagerCustom.setCurrentItem(2);
            textviewTitle.setText("ลบบัญชี");
        } else {
            return true;
        }

        return false;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            if (onClickBack()) {
                DeleteAccountActivity.this .finish();
            }
        }
    }

    /**
     * Bus message that asks the activity to change pages. step stays -1 unless it is set, and -1
     * means go forward one page.
     */
    public static class NavigationEvent{
        public int step = -1;

    }
}
