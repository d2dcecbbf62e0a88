package app.core;

import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

/**
 * Host of the job pickers (AddJobActivity): the job and sub-job lists report the row the user
 * tapped.
 */
public interface JobCallback {
    void onJobSelected(JobModel model);

    void onSubJobSelected(SubJobModel model);
}
