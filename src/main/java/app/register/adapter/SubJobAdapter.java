/*
 * Shows each SubJobModel's sub-job text as a row and reports the tapped model to the JobCallback's
 * sub-job method. It shares its row layout and holder shape with the job and address lists. The
 * list is kept by reference, so later changes show only after the adapter is notified.
 */
package app.register.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import app.core.JobCallback;

import java.util.List;

public class SubJobAdapter extends RecyclerView.Adapter<SubJobAdapter.SubJobViewHolder>{

  public final List<SubJobModel> subJobs;
  /**
   * The same callback type as the job list. Here only onSubJobSelected is called, and with a null
   * callback taps do nothing.
   */
  public final JobCallback listener;

  public SubJobAdapter(List<SubJobModel> items, JobCallback listener) {
    subJobs = items;
    this.listener = listener;
  }

  @Override
  public SubJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_itemaddress, parent, false);
    return new SubJobViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final SubJobViewHolder holder, int position) {
    // Stored on the holder so a tap reports the model bound to this row most recently, even after
    // the holder is reused.
    holder.subJob = subJobs.get(position);
    holder.descriptionView.setText(holder.subJob.getSubjob());

    holder.itemView.setOnClickListener(new View .OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != listener) {
          // Notify the active callbacks interface that an item has been selected.
          listener.onSubJobSelected(holder.subJob);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return subJobs.size();
  }

  public class SubJobViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final TextView descriptionView;
    public SubJobModel subJob;

    public SubJobViewHolder(View view) {
      super(view);
      itemView = view;
      descriptionView = view.findViewById(R.id.textview_description);
    }

    @Override
    public String toString() {
      // Adds the displayed sub-job text to the default description for logging.
      return super.toString() + " '" + descriptionView.getText() + "'";
    }
  }
}
