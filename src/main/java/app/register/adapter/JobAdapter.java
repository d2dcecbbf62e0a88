/*
 * Shows each JobModel's job text as a row and reports the tapped model to the JobCallback. Rows
 * reuse the address item layout and its description text view. The list is kept by reference, so
 * later changes show only after the adapter is notified.
 */
package app.register.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;

import app.core.JobCallback;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.JobViewHolder>{

  public final List<JobModel> jobs;
  /**
   * A null callback makes rows inert, since the click handler checks for it.
   */
  public final JobCallback listener;

  public JobAdapter(List<JobModel> items, JobCallback listener) {
    jobs = items;
    this.listener = listener;
  }

  @Override
  public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_itemaddress, parent, false);
    return new JobViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final JobViewHolder holder, int position) {
    // Stored on the holder so the click reports the model last bound to this reused row.
    holder.job = jobs.get(position);
    holder.descriptionView.setText(holder.job.getJob());

    holder.itemView.setOnClickListener(new View .OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != listener) {
          // Notify the active callbacks interface that an item has been selected.
          listener.onJobSelected(holder.job);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return jobs.size();
  }

  public class JobViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final TextView descriptionView;
    public JobModel job;

    public JobViewHolder(View view) {
      super(view);
      itemView = view;
      descriptionView = view.findViewById(R.id.textview_description);
    }

    @Override
    public String toString() {
      // Adds the displayed job text to the default description for logging.
      return super.toString() + " '" + descriptionView.getText() + "'";
    }
  }
}
