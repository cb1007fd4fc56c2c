/*
 * Stand-in for the state of the app's /fresh2 backend: everything the server stand-in
 * (StubServer) knows, in memory, seeded from stub-seed.json on the classpath. Not the real
 * backend. Tests may read (and set) the public fields and maps directly.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    /** One account. Assets: coin = HP (体力), diamond = gems, mineral = wallet coins (喜剧币). */
    public static class User {
        public String id, token, nickname, avatar, gender = "0", bio = "", douyin = "";
        public String phone, regionCode = "86", qqOpenId, weiboId, weiboNick, wechatOpenId;
        public String province = "", city = "", birthYear = "", birthMonth = "", birthDate = "";
        public String lastLoginMethod = "tourist";
        public boolean tourist;
        public int userType, level = 1, exp, coin, diamond, mineral, popcorn, vip, coinPlus, expPlus;
        public int achievementBonus; // achievements held outside the seeded games (for the ranks)
        public long vipExpire, infCoinExpire, createdAt, lastLoginTime, gatherDate;
        public double worthCoin;
        public List<Integer> funcCodeList = new ArrayList<>();
        /** Ids of the users this user follows, in follow order. */
        public Set<String> follows = new LinkedHashSet<>();
        /** Continue-watching list, most recent first (game ids). */
        public List<String> history = new ArrayList<>();
        public Set<String> unlocked = new HashSet<>(), likedGames = new HashSet<>(), subscribed = new HashSet<>();
        /** gameId -> current scene id. */
        public Map<String, String> progress = new HashMap<>();
        /** gameId -> ending ids reached. */
        public Map<String, Set<String>> endings = new HashMap<>();
        /** gameId -> achievement ids obtained. */
        public Map<String, Set<String>> achievements = new HashMap<>();
        /** "gameId:crewUserId" -> favorability; "gameId:attrName" -> attribute value. */
        public Map<String, Integer> favorability = new HashMap<>(), attrs = new HashMap<>();
        /** Option ids whose coin/share/ad restriction was paid. */
        public Set<String> paidOptions = new HashSet<>();
        /** gameId -> scene ids ever reached (chapters open for loading). */
        public Map<String, Set<String>> reached = new HashMap<>();
        /** "gameId:endingId" rewarded by /chapter/end; achievement ids whose tip was bought. */
        public Set<String> endRewarded = new HashSet<>(), tipsSeen = new HashSet<>();
        /** gameId -> saved archives {chapterId, sceneId, createdAt}. */
        public Map<String, List<Map<String, Object>>> archives = new HashMap<>();
        /** Skill code (skip, tips, pass, speed) -> quantity. */
        public Map<String, Integer> skills = new LinkedHashMap<>();
        public List<String> bgImgList = new ArrayList<>();
        public int clockinDays;
        public String lastClockin, doubledClockin;
        /** Daily counters; reset when the day changes (see State.today()). */
        public String day;
        public Set<String> doneToday = new HashSet<>();
        public Set<Integer> claimedToday = new HashSet<>();
        public int adToday;
        public boolean noobReceived, speedRewardToday;
        /** Certification: status 0 none, 1 pending, 2 passed; the staff codes and remark submitted. */
        public int certStatus;
        public List<Integer> certCodes = new ArrayList<>();
        public String certRemark;
        public long certUpdatedAt;
        /** Wallet records (BalanceDataBean): transactionType, propTitle, mineral, createdAt. */
        public List<JsonObject> wallet = new ArrayList<>();
        /** Message-center unread marks: list name -> time the list was last read (ms). */
        public Map<String, Long> readAt = new HashMap<>();
    }

    /** A comment under a drama. */
    public static class Comment {
        public String id, gameId, sceneId, userId, replyId, content;
        public long createdAt;
        public Set<String> likes = new LinkedHashSet<>();
    }

    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Games (dramas, adv cards, drafts) as in the seed, by id; counters in them are updated. */
    public final Map<String, JsonObject> games = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    /** Like-center entries {to, from, type (10 comment like, 20 work like, 21 favorite, 30 follow), commentId, gameId, createdAt}. */
    public final List<Map<String, Object>> actions = new ArrayList<>();
    /** Comment-center entries are computed from comments; system messages {to ("*" = all), type, title, content, fansId, gameId, createdAt}. */
    public final List<JsonObject> sysMsgs = new ArrayList<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    /** Reward messages {to, id, text, content, status (1 claimable, 2 claimed), taskAwards}. */
    public final List<JsonObject> awards = new ArrayList<>();
    /** Phone -> last verification code sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phone numbers whose code was verified by /user/sms/valid (change-phone flow). */
    public final Set<String> verifiedPhones = new HashSet<>();
    /** Payment orders created by /pay/gateway/*: never paid here. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Feedback and report submissions, and uploaded files (name -> size). */
    public final List<Map<String, Object>> submissions = new ArrayList<>();
    /** Pictures uploaded as covers, by the path they are served at (/uploads/cover-<id>.jpg). */
    public final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** Metrics events posted to /parse/classes/...: {className, body, objectId, createdAt}. */
    public final List<Map<String, Object>> metrics = new CopyOnWriteArrayList<>();
    /** Added to System.currentTimeMillis() by now(); tests may move the clock (e.g. one day ahead). */
    public volatile long timeOffsetMs;
    int nextId = 100000;

    public State() {
        InputStream in = State.class.getResourceAsStream("/stub-seed.json");
        if (in == null) throw new IllegalStateException("stub-seed.json not on the classpath");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            u.createdAt = now();
            users.put(u.id, u);
            tokens.put(u.token, u.id);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            users.get(a.get(0).getAsString()).follows.add(a.get(1).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("games")) games.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(StubServer.GSON.fromJson(e, Comment.class));
        for (JsonElement e : seed.getAsJsonArray("actions")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), x.getValue());
            actions.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("sysMsgs")) sysMsgs.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("notifications")) notifications.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("awards")) awards.add(e.getAsJsonObject());
    }

    // ---- lookups and small helpers (used by Api; public for tests) ----

    public User user(String id) { return id == null ? null : users.get(id); }

    public User byToken(String token) { return token == null ? null : user(tokens.get(token)); }

    public JsonObject game(String id) { return id == null ? null : games.get(id); }

    public JsonObject scene(JsonObject game, String sceneId) {
        if (game == null || !game.has("scenes")) return null;
        for (JsonElement e : game.getAsJsonArray("scenes")) if (s(e, "id").equals(sceneId)) return e.getAsJsonObject();
        return null;
    }

    public Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    /** Users following the given user, in follow order. */
    public List<User> fans(String userId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (u.follows.contains(userId)) out.add(u);
        return out;
    }

    /** Achievements a user holds in total (seeded ones plus those obtained here). */
    public int achievementCount(User u) {
        int n = u.achievementBonus;
        for (Set<String> s : u.achievements.values()) n += s.size();
        return n;
    }

    public long now() { return System.currentTimeMillis() + timeOffsetMs; }

    /** Today's date (UTC) as yyyy-MM-dd, following now(). */
    public String today() { return Instant.ofEpochMilli(now()).atZone(ZoneOffset.UTC).toLocalDate().toString(); }

    /** Resets the user's daily counters when the day changed. */
    public void rollDay(User u) {
        String t = today();
        if (!t.equals(u.day)) {
            u.day = t;
            u.doneToday.clear();
            u.claimedToday.clear();
            u.adToday = 0;
            u.speedRewardToday = false;
        }
    }

    public synchronized String newId() { return String.valueOf(++nextId); }

    /** New account from the tourist template. */
    public User newUser(String method) {
        User u = StubServer.GSON.fromJson(seed.get("touristTemplate"), User.class);
        u.id = newId();
        u.token = "tok-" + u.id + "-" + Long.toHexString(now());
        u.nickname = u.nickname + u.id;
        u.tourist = "tourist".equals(method);
        u.lastLoginMethod = method;
        u.createdAt = now();
        users.put(u.id, u);
        tokens.put(u.token, u.id);
        return u;
    }

    public List<Map<String, Object>> metrics(String className) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : metrics) if (className.equals(m.get("className"))) out.add(m);
        return Collections.unmodifiableList(out);
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
