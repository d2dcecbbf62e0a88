/*
 * Lists jobs taken from its arguments and forwards a tap to the host through JobCallback.
 * newInstance stores the list under "jobModel" and onCreate reads it back. onCreateView gives the
 * list, together with the listener captured in onAttach, to a JobAdapter.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;

import app.core.JobCallback;
import app.register.adapter.JobAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemJobFragment extends Fragment {

  public static final String ARG_COLUMN_COUNT = "column-count";
  public int columnCount = 1;
  @BindView(R.id.list)
  public RecyclerView recyclerView;
  public int page = 0;
  public ArrayList<JobModel> jobs = new ArrayList<>();
  public JobCallback listener;


  public ItemJobFragment() {
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
      // Without arguments, jobs keeps its empty list and no rows are shown.
      jobs = this.getArguments().getParcelableArrayList("jobModel");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }


  public static ItemJobFragment newInstance(List<JobModel> jobModels) {
    final ItemJobFragment fragment = new ItemJobFragment();
    final Bundle args = new Bundle();
    // The cast needs jobModels to be an ArrayList at run time; any other List type throws
    // ClassCastException.
    args.putParcelableArrayList("jobModel", (ArrayList<? extends Parcelable>) jobModels);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_item_job, container, false);
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    // onAttach has already run, so listener is the host activity here.
    recyclerView.setAdapter(new JobAdapter(jobs, listener));
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement JobCallback fails at attach time.
    if (context instanceof JobCallback) {
      listener = (JobCallback) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement OnListFragmentInteractionListener");
    }
  }

}
