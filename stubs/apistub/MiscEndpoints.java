// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// GET misc/data?type=webinfo|job|country (service/webview/WebviewService), answered from the seeded
// reference data in State. Response beans: f/j/a/a/q/r0/response/HelpResponse (result = HelpContent),
// JobListResponse (result = list of service/webview/bean/JobModel with SubJobModel), CountryListResponse
// (result = list of f/j/a/a/q/r0/response/Country).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public final class MiscEndpoints {

    private MiscEndpoints() {
    }

    static ApiReply data(ApiRequest request, State state) {
        String type = request.query("type");
        if ("webinfo".equals(type)) {
            return ApiReply.ok(webInfo(request, state));
        } else if ("job".equals(type)) {
            return ApiReply.ok(jobs(state));
        } else if ("country".equals(type)) {
            return ApiReply.ok(countries(state));
        }
        return ApiReply.error(400, ApiReply.BAD_REQUEST, "Unknown type: " + type);
    }

    /**
     * HelpContent keys: id, faq, howtoBuyItem, howtoToptup, trem, privacy, howToAddBank, ... A value that is
     * an API path (seed.json's faq "/misc/faq", trem, privacy) is answered as the whole address under the base URL
     * the app called.
     */
    private static JsonObject webInfo(ApiRequest request, State state) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : state.webInfo().entrySet()) {
            String value = e.getValue();
            o.addProperty(e.getKey(), value != null && value.startsWith("/") ? request.apiBase() + value.substring(1) : value);
        }
        return o;
    }

    private static JsonArray jobs(State state) {
        JsonArray list = new JsonArray();
        for (State.Job job : state.jobs()) {
            JsonObject j = new JsonObject();
            j.addProperty("id", job.id);
            j.addProperty("job", job.job);
            j.addProperty("requestDescription", job.requestDescription);
            j.addProperty("sortOrder", job.sortOrder);
            JsonArray subs = new JsonArray();
            if (job.subjobList != null) {
                for (State.SubJob sub : job.subjobList) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", sub.id);
                    s.addProperty("subjob", sub.subjob);
                    s.addProperty("requestDescription", sub.requestDescription);
                    subs.add(s);
                }
            }
            j.add("subjobList", subs);
            list.add(j);
        }
        return list;
    }

    private static JsonArray countries(State state) {
        JsonArray list = new JsonArray();
        for (State.Country c : state.countries()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("country", c.country);
            list.add(o);
        }
        return list;
    }
}
