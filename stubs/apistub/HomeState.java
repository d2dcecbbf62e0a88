// Stand-in for the app's REST API server (not part of the app): the home area's state: the online
// services, the news feed and the pictures it names, each member's avatar picture and the messages the badge counts.
package apistub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class HomeState {

    public static final String SEED_RESOURCE = "/apistub/home.json";

    /** One uploaded picture: the multipart part as received. */
    public static final class Avatar {
        public String fileName;
        public String contentType;
        public int size;
        /** The picture's bytes, served back at fileUrl. */
        public byte[] bytes;
        public String fileUrl;
        public int version;
    }

    /** Shape of home.json. */
    public static final class Seed {
        /** services/online entries, as ServiceOnlineResultModel reads them; the third holds the charger's
         *  prices (sub-category "BeWallet", service "Charger": ServiceResultHolder.getChargerService). */
        public JsonArray servicesOnline = new JsonArray();
        /** news/newFeed entries (NewsModel): type, title, fileUrl, newsData. */
        public JsonArray news = new JsonArray();
        /** message/history entries (MessageData) every member starts with: id, title, detail, isReaded. */
        public JsonArray messages = new JsonArray();
    }

    public final Seed seed;
    /** Member id to the member's latest picture. */
    public final Map<String, Avatar> avatars = new ConcurrentHashMap<>();
    /** Member id to the member's messages (copied from the seed on first use). */
    private final Map<String, JsonArray> messages = new ConcurrentHashMap<>();

    public HomeState() {
        try (InputStream in = HomeState.class.getResourceAsStream(SEED_RESOURCE)) {
            seed = in == null ? new Seed()
                    : ApiReply.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot read " + SEED_RESOURCE, e);
        }
    }

    /** The member's messages; tests and other areas may add or mark them. */
    public JsonArray messagesOf(String memberId) {
        return messages.computeIfAbsent(memberId, id -> seed.messages.deepCopy());
    }

    /** Number of the member's messages whose isReaded is false. */
    public int unreadOf(String memberId) {
        int count = 0;
        for (int i = 0; i < messagesOf(memberId).size(); i++) {
            JsonObject m = messagesOf(memberId).get(i).getAsJsonObject();
            if (!m.has("isReaded") || !m.get("isReaded").getAsBoolean()) count++;
        }
        return count;
    }

    /** The member's picture url, or null before any upload (member/info may answer it as fileUrl). */
    public static String fileUrlOf(State state, String memberId) {
        Avatar avatar = state.area(HomeState.class).avatars.get(memberId);
        return avatar == null ? null : avatar.fileUrl;
    }

    /** The paths of the pictures home.json names (the services' and the news' fileUrl), in its order. */
    public List<String> pictures() {
        List<String> out = new ArrayList<>();
        for (JsonArray list : new JsonArray[] {seed.servicesOnline, seed.news}) {
            for (int i = 0; i < list.size(); i++) {
                JsonObject item = list.get(i).getAsJsonObject();
                if (item.has("fileUrl")) out.add(URI.create(item.get("fileUrl").getAsString()).getPath());
            }
        }
        return out;
    }

    /** The news entries in the feed's order. */
    public List<JsonObject> news() {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < seed.news.size(); i++) out.add(seed.news.get(i).getAsJsonObject());
        return out;
    }
}
