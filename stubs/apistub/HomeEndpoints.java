// Stand-in for the app's REST API server (not part of the app): the home area's endpoints.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "services/online", ApiServer.Access.MEMBER, HomeEndpoints::servicesOnline);
        server.route("GET", "news/newFeed", ApiServer.Access.MEMBER, HomeEndpoints::newsFeed);
        server.route("POST", "member/avatar", ApiServer.Access.MEMBER, HomeEndpoints::uploadAvatar);
        server.route("GET", "member/avatar", ApiServer.Access.MEMBER, HomeEndpoints::readAvatar);
        // wallet/charger/status is ChargerEndpoints'. The settings area (SettingEndpoints,
        // registered after this) replaces message/history when it serves it.
        server.route("GET", "message/history", ApiServer.Access.MEMBER, HomeEndpoints::messageHistory);
    }

    static ApiReply servicesOnline(ApiRequest request, State state) {
        return ApiReply.ok(state.area(HomeState.class).seed.servicesOnline);
    }

    /** The feed of the app named by appName (only "BeCharger" has one), weather items included. */
    static ApiReply newsFeed(ApiRequest request, State state) {
        if (!"BeCharger".equalsIgnoreCase(request.query("appName"))) {
            return ApiReply.ok(new JsonArray());
        }
        return ApiReply.ok(state.area(HomeState.class).seed.news);
    }

    /**
     * Keeps the multipart part "file" as the member's picture and answers the profile with its url
     * (fileUrl).
     */
    static ApiReply uploadAvatar(ApiRequest request, State state) {
        State.Member member = state.memberOf(request);
        String type = request.header("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "A multipart body with the part \"file\" is needed");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        HomeState.Avatar avatar = null;
        for (String part : request.body().split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            avatar = new HomeState.Avatar();
            avatar.fileName = field(head, "filename=\"", "\"");
            avatar.contentType = field(head, "Content-Type: ", "\r\n");
            avatar.size = content.getBytes(StandardCharsets.UTF_8).length;
        }
        if (avatar == null || avatar.size == 0) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "The picture is missing");
        }
        HomeState home = state.area(HomeState.class);
        HomeState.Avatar previous = home.avatars.get(member.id);
        avatar.version = previous == null ? 1 : previous.version + 1;
        avatar.fileUrl = "http://" + request.header("Host") + "/files/avatar/" + member.id + "/" + avatar.version + "/"
                + avatar.fileName;
        home.avatars.put(member.id, avatar);
        System.out.println("[apistub] avatar of " + member.mobile + ": " + avatar.fileName + " " + avatar.size + " bytes");
        JsonObject profile = AuthEndpoints.profile(member);
        profile.addProperty("fileUrl", avatar.fileUrl);
        return ApiReply.ok(profile);
    }

    /** The member's picture url (empty before an upload). */
    static ApiReply readAvatar(ApiRequest request, State state) {
        String url = HomeState.fileUrlOf(state, state.memberOf(request).id);
        return ApiReply.ok(url == null ? "" : url);
    }

    static ApiReply messageHistory(ApiRequest request, State state) {
        return ApiReply.ok(state.area(HomeState.class).messagesOf(state.memberOf(request).id))
                .with("timeStamp", System.currentTimeMillis());
    }

    private static String field(String head, String start, String end) {
        int from = head.indexOf(start);
        if (from < 0) return null;
        from += start.length();
        int to = head.indexOf(end, from);
        return to < 0 ? head.substring(from) : head.substring(from, to);
    }
}
