package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.becharger.R;

import app.ui.fragment.ContentFragment;

/**
 * Screen shown after an account is deleted; its OK button closes the hosting activity.
 */
public class DeleteSuccessFragmentController extends ContentFragment implements View.OnClickListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public DeleteSuccessFragmentController() {
        // Required empty public constructor
    }

    public String param1;
    public String param2;

    @BindView(R.id.btn_ok)
    public   Button btnOk;

    @BindView(R.id.lottie_anime)
    public LottieAnimationView lottieAnimationView;

    /**
     * Use this factory method to create a new instance of
     * this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment DeleteSuccessFragmentController.
     */
    public static DeleteSuccessFragmentController newInstance() {
        DeleteSuccessFragmentController fragment = new DeleteSuccessFragmentController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both strings go into the argument bundle so they survive recreation; onCreate reads them back.
     */
    public static DeleteSuccessFragmentController newInstanceWithArgs(String param1, String param2) {
        DeleteSuccessFragmentController fragment = new DeleteSuccessFragmentController();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binding happens here, so btnOk is null until the content view exists.
        ButterKnife.bind(this,view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance supplies an empty bundle, so both params stay null unless
        // newInstanceWithArgs was used.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference taken in onAttach(Context) so the fragment does not hold the host
        // after leaving it.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Closes the whole hosting activity rather than popping this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the view is already bound; if binding has not run by now this throws on a null
        // button.
        btnOk.setOnClickListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_delete_success_controller, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Does nothing when the host does not implement DeleteSuccessListener or after onDetach cleared it.
     */
    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onDeleteResult(uri);
        }
    }



    public DeleteSuccessListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only set when the host itself implements the interface; other hosts get
        // no callbacks.
        if (context instanceof DeleteSuccessListener) {
            listener = (DeleteSuccessListener) context;
        }
    }

    public interface DeleteSuccessListener {
        void onDeleteResult(Uri uri);
    }
}
