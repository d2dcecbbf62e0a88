/*
 * Lists sub-jobs taken from its arguments and forwards a tap to the host through JobCallback.
 * newInstance stores the list under "SubJobModels" and onCreate reads it back. onCreateView hands
 * the list, together with the listener captured in onAttach, to a SubJobAdapter.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Context;
import android.net.Uri;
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
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import app.core.JobCallback;
import app.register.adapter.SubJobAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemSubJobFragment extends Fragment {

  public static final String ARG_COLUMN_COUNT = "column-count";
  public int columnCount = 1;
  @BindView(R.id.list)
  public RecyclerView recyclerView;
  public int page = 0;
  public List<SubJobModel> subJobs = new ArrayList<>();
  public JobCallback listener;

  public ItemSubJobFragment() {
  }

  /**
   * columnCount holds the sub-job models; it must be an ArrayList at run time, or the cast throws
   * ClassCastException.
   */
  public static ItemSubJobFragment newInstance(List<SubJobModel> columnCount) {
    ItemSubJobFragment fragment = new ItemSubJobFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("SubJobModels", (ArrayList<? extends Parcelable>) columnCount);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
      // Without arguments, subJobs keeps its empty list and no rows are shown.
      subJobs = this.getArguments().getParcelableArrayList("SubJobModels");
    }

  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_item_sub_job, container, false);
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    // listener is already set, because onAttach precedes onCreateView.
    recyclerView.setAdapter(new SubJobAdapter(subJobs, listener));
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

  public interface UriSelectionListener {
    void onUriSelected(Uri uri);
  }
}
