/*
 * Shows the thank-you screen after a report is sent. Its single button calls a close listener that
 * the report dialog supplies through setCloseListener before adding this fragment. The root view
 * is made clickable so touches stop at this screen and do not reach the form underneath.
 */
package com.calmeria.boonterm.becharger.main.setting.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

import app.ui.fragment.ContentFragment;
import app.ui.input.DebouncedClickListener;

public class ReportResultFragmentViewController extends ContentFragment {

    public static ReportResultFragmentViewController newInstance() {
        ReportResultFragmentViewController fragment = new ReportResultFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies the layout for this content screen.
     */
    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_report, container, false);
    }

    @BindView(R.id.btn_report)
    public ButtonOrange btnReport;

    /**
     * Set by the report dialog to dismiss itself. It is null until setCloseListener is called.
     */
    public ReportDialogFragmentViewController.OnCloseListener closeListener;

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binds btnReport, which onActivityCreated then uses.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setCloseListener(ReportDialogFragmentViewController.OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                     ViewGroup container,
                     Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable view takes the touch events it receives, so taps on this screen are not
        // passed down to the report form below it.
        view.setClickable(true);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setCloseListener must have been called before the button is tapped, because the click
        // calls closeListener without a null check.
        btnReport.setContent(getString(R.string.text_accept), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                closeListener.onClose();
            }
        });
    }
}
