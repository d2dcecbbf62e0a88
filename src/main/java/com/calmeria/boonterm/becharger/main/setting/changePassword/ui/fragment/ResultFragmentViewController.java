/*
 * Shows the change-password result screen from fragment_result_change_pin. createView supplies the
 * inflated layout, and onCreateView takes the view that ContentFragment's onCreateView returns and
 * makes its root clickable. The text view is attached in onContentCreated. The remaining overrides
 * only call their superclass versions.
 */
package com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragment.ContentFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import androidx.annotation.Nullable;

public class ResultFragmentViewController extends ContentFragment {

    public ResultFragmentViewController() {
    }
    public static ResultFragmentViewController newInstance() {
        ResultFragmentViewController fragment = new ResultFragmentViewController();
        Bundle args = new Bundle();
        // The arguments Bundle is empty; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.textview_result)
    public TextView textviewResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_change_pin, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This fragment is added on top of the code-entry screen rather than replacing it. A
        // clickable root takes the touches, so taps do not reach the views underneath.
        view.setClickable(true);

        return view;
    }

    @Override
    public void onContentCreated(View view,
                                    Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);

        // Bound here rather than in onCreateView, with the view handed to onContentCreated.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle outState) {
        super.onActivityCreated(outState);

    }
}
