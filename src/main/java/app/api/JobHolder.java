/*
 * Process-wide holder, created on the first getInstance call, for an id, code, status, message, a
 * HelpContent session and two lists. The list getters sort their list in place on every call and
 * return that same list, so reading them also reorders the stored data. The list setters store the
 * caller's list reference, which later getter calls then reorder.
 */
package app.api;

import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;

import f.j.a.a.q.r0.response.Country;
import f.j.a.a.q.r0.response.HelpContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JobHolder {

    /**
     * Null until getInstance first runs.
     */
    public static JobHolder instance;

    public String id;
    public String code;
    public String status;
    public String message;
    public HelpContent session;
    /**
     * Both lists start empty, so the getters never see null unless a setter passes one in.
     */
    public List<JobModel> jobs = new ArrayList<>();
    public List<Country> entries = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public List<Country> getSortedEntries() {

        // Orders entries ascending by the numeric value of getCountryId, so 9 sorts before 10.
        // Collections.sort is stable, so equal ids keep their prior relative order.
        Collections.sort(entries, new Comparator<Country>() {
            @Override
            public int compare(Country lhs, Country rhs) {
                Integer firstValue = Integer.valueOf(lhs.getCountryId());
                Integer secondValue = Integer.valueOf(rhs.getCountryId());
                return firstValue.compareTo(secondValue);
            }
        });
        return entries;
    }

    public void setCode(String code){
        this.code = code;
    }

    public List<JobModel> getJobs() {
        // Orders jobs ascending by sort order compared as Integer values, which keeps the sort
        // stable for ties, as with the entries.
        Collections.sort(jobs, new Comparator<JobModel>() {
            @Override
            public int compare(JobModel lhs, JobModel rhs) {
                Integer firstValue = Integer.valueOf(lhs.getSortOrder());
                Integer secondValue = Integer.valueOf(rhs.getSortOrder());
                return firstValue.compareTo(secondValue);
            }
        });
        return jobs;
    }

    public String getCode() {
        return code;
    }

    public HelpContent getSession() {
        return session;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setSession(HelpContent session) {
        this.session = session;
    }

    public void setJobs(List<JobModel> jobs) {
        this.jobs = jobs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The passed list is kept, not copied, so getSortedEntries reorders the caller's list too.
     */
    public void setEntries(List<Country> entries) {
        this.entries = entries;
    }

    public static JobHolder getInstance() {
        if (instance == null) {
            instance = new JobHolder();
        }
        return instance;
    }

}
