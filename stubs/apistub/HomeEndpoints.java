// Stand-in for the app's REST API server (not part of the app): the home area's endpoints.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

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
        // Read byte for byte (ISO-8859-1), so the picture's bytes come out as they were sent.
        for (String part : new String(request.bytes(), StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            avatar = new HomeState.Avatar();
            avatar.fileName = field(head, "filename=\"", "\"");
            avatar.contentType = field(head, "Content-Type: ", "\r\n");
            avatar.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            avatar.size = avatar.bytes.length;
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
        JsonObject profile = AuthEndpoints.profile(state, member);
        profile.addProperty("fileUrl", avatar.fileUrl);
        return ApiReply.ok(profile);
    }

    /** The member's picture url (empty before an upload). */
    static ApiReply readAvatar(ApiRequest request, State state) {
        String url = HomeState.fileUrlOf(state, state.memberOf(request).id);
        return ApiReply.ok(url == null ? "" : url);
    }

    /**
     * GET /files/...: a member's uploaded picture as it was sent, or a plain placeholder picture (one
     * solid colour, different for each) for a picture home.json names.
     */
    static ApiReply file(String path, State state) throws IOException {
        HomeState home = state.area(HomeState.class);
        for (HomeState.Avatar avatar : home.avatars.values()) {
            if (URI.create(avatar.fileUrl).getPath().equals(path)) {
                // The app names its part "multipart/form-data": the type is the picture's own.
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(avatar.bytes));
                return ApiReply.file(type == null ? "application/octet-stream" : type, avatar.bytes);
            }
        }
        List<String> pictures = home.pictures();
        int index = pictures.indexOf(path);
        if (index < 0) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "No such file: " + path);
        }
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index / (float) pictures.size(), 0.6f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return ApiReply.file("image/png", out.toByteArray());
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
