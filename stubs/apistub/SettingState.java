// Stand-in for the app's REST API server (not part of the app): the setting area's state: the problem
// reports sent through misc/problem (the report screen's text and the delete-account reason). Messages are
// HomeState's; consent answers, OTPs and fingerprint tokens are AuthState's.
package apistub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingState {

    /** One problem report: the member who sent it and its text. */
    public static final class Report {
        public final String memberId;
        public final String problem;

        Report(String memberId, String problem) {
            this.memberId = memberId;
            this.problem = problem;
        }
    }

    private final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    public void addReport(String memberId, String problem) {
        reports.add(new Report(memberId, problem));
    }

    public List<Report> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
