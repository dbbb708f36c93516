/*
 * Stand-in for the app's own server (not to be had): the amc/client API and the other addresses that
 * api.Api, net.BaseApi, com.tj.tjbase.http.BaseApi, api.MMSApi and api.ApiConstants name. A plain JDK HTTP
 * server on 127.0.0.1 that keeps its data in memory, loaded from stubs/server/seed.json, and answers the
 * paths the app calls in the JSON shapes its parsers read: {"suc":1,"message":"...","data":{...}}.
 * The app reaches it through the system property kct.server (api.ServerAddress), e.g.
 * -Dkct.server=http://127.0.0.1:8080. Start: see README.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * All state lives in memory in this object: the lists copied from the seed, the maps declared
 * below and, for the community data, the seed's own "community" arrays. Nothing is written back to
 * disk, so a restart returns to the seed. Every request reaches handle(), which picks a handler
 * from paths by the last segment of the URL path, runs it while holding this object's lock, and
 * wraps its result in the suc/message/data envelope unless the handler built its own.
 */
public class StandInServer {

    /** Where the seed is read from when kct.server.seed does not name another file. */
    public static final String SEED = "stubs/server/seed.json";
    /** A member's SMS code is the last six digits of the phone number it was sent to. */
    private static final int CODE_LENGTH = 6;
    /** data.respCode that net.AuthTokenInterceptor reads as an expired or unknown token. */
    private static final String TOKEN_EXPIRED = "10007";

    /**
     * serializeNulls keeps members whose value is JSON null in the output, such as olderSpecial's
     * {"data": null} or an obj(...) pair whose value was null; without it Gson would drop those
     * members from the response.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * The parsed seed document. Handlers read from it at request time, and the community handlers
     * add to its "community" arrays directly, so those changes live in the seed object itself.
     */
    private final JsonObject seed;
    /**
     * Each is a new ArrayList over the seed array's own JsonObjects. Adding or removing an element
     * changes only the list, but changing a field of an element (a comment's topCount, a content's
     * playCount) changes the object the seed holds as well.
     */
    private final List<JsonObject> columns, contents, comments, users, likes, collections, history, messages, signs;
    /**
     * Access token to member id; Request looks the Bearer header up here to set member. Entries
     * carry no expiry time: they go only on logout, refreshToken or accountCancel.
     */
    private final Map<String, Integer> accessTokens = new HashMap<>();
    /**
     * Refresh token to member id; refreshToken removes the one it is given, so each refresh token
     * works once.
     */
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    /**
     * Phone number to the code last sent to it. A second getAuthCode for the same phone overwrites
     * it, and a successful loginByPhone or boundMobilephone removes it.
     */
    private final Map<String, String> codesSent = new HashMap<>();
    /**
     * Keys "memberId:code:contentId:yyyy-MM-dd" of the score tasks already paid. addScore refuses
     * a key that is present, and signAndScore counts today's keys of each code by prefix and
     * suffix.
     */
    private final java.util.Set<String> scoreTasks = new java.util.HashSet<>();
    /**
     * Every key getApiKey has handed out; none is ever removed, and search accepts a token built
     * from any of them.
     */
    private final List<String> apiKeys = new ArrayList<>();
    /**
     * who() to the column list that member or device last saved with addMemberSubscribe;
     * subscribedColumns prefers it to the seed's subscribed columns.
     */
    private final Map<String, JsonArray> subscriptions = new HashMap<>();
    /**
     * Last URL path segment to handler. A later put under the same name replaces the earlier one,
     * and some *Paths methods first read the handler they replace so they can fall back to it,
     * which is why the call order in paths() matters.
     */
    private final Map<String, Function<Request, JsonElement>> paths = new HashMap<>();
    /**
     * One counter for new comments, members, uploads, orders, tips, posts, messages and streams,
     * so those ids do not repeat within a run whatever kind they belong to. It is read and
     * advanced only inside handlers, under the lock taken in handle().
     */
    private int nextId = 100000;
    /**
     * Set by listen(); address() and stop() read it, so both need listen() to have run first.
     * address() is also called inside handlers to build links back to this server.
     */
    private HttpServer http;

    /**
     * Instance fields declared further down (older, shares, uploaded, files, scoreLog,
     * studyAnswers, feedbacks, addresses, shareKey) get their initial values before this body
     * runs, so paths() can already put into older.
     */
    public StandInServer(JsonObject seed) {
        this.seed = seed;
        columns = list("columns");
        contents = list("contents");
        comments = list("comments");
        users = list("users");
        likes = list("likes");
        collections = list("collections");
        history = list("history");
        messages = list("messages");
        signs = list("signs");
        // paths() runs last because it takes lists out of the seed (liveRooms, orders) and reads
        // registered handlers back while it builds the table.
        paths();
    }

    /** Starts a server on 127.0.0.1 with the seed file's data; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        // A relative seed path is resolved against the working directory, so the default file is
        // found only when the server starts from the directory that holds stubs/.
        String file = System.getProperty("kct.server.seed", SEED);
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            // seed-community.json is looked for in the same folder as the seed file; when it is
            // absent, community() has no data and answers with an empty object.
            java.nio.file.Path community = Paths.get(file).resolveSibling("seed-community.json");
            if (Files.exists(community)) {
                // Both the seed reader and readString decode UTF-8.
                data.add("community", JsonParser.parseString(Files.readString(community, StandardCharsets.UTF_8)));
            }
            // A server built with the constructor alone has no HttpServer; listen() must follow,
            // as it does here.
            StandInServer server = new StandInServer(data);
            server.listen(port);
            return server;
        }
    }

    public static void main(String[] args) throws Exception {
        // The port comes from the first argument, else the kct.server.port property, else 8080; 0
        // asks the system for a free port, which address() then reports.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("kct.server.port", 8080);
        StandInServer server = start(port);
        System.out.println("stand-in server on " + server.address() + "  (run the app with -Dkct.server="
                + server.address() + ")");
        // The handler threads are daemons, so the main thread waits here forever to keep the JVM
        // running.
        Thread.currentThread().join();
    }

    public void listen(int port) throws IOException {
        // Bound to the loopback address only; a backlog of 0 lets the system pick its default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // HttpServer sends each request to the context with the longest matching prefix, so
        // /files/... goes to file() and every other path to handle().
        http.createContext("/", this::handle);
        http.createContext("/files/", this::file);
        // A cached pool lets requests arrive on several threads; handle() and file() then
        // serialise the work on this object's lock.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** scheme://host:port to put in kct.server */
    public String address() {
        // The port is read from the bound socket, so with port 0 it is the one actually chosen.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 closes the server at once, without waiting for exchanges in progress.
        http.stop(0);
    }

    // ---------------------------------------------------------------- paths

    private void paths() {
        // start and home
        paths.put("listNode", r -> obj("list", seed.get("nodes")));
        // These handlers return only the data part: handle() wraps anything that is not an object
        // with "suc" as data of a suc 1 envelope. They hand out the seed's own element on every
        // call.
        paths.put("getStartAdHb", r -> seed.get("startAd"));
        paths.put("getStartAd", r -> seed.get("startAd"));
        paths.put("getAllAppThemeConfig", r -> seed.get("appTheme"));
        paths.put("listAppTheme", r -> obj("appTheme", seed.get("themes")));
        paths.put("listAppThemeType", r -> seed.get("forceTheme"));
        // listMemberSubscribe answers the saved column order when there is one;
        // listFreeMemberSubscribe answers the top-level columns not in it.
        paths.put("listMemberSubscribe", r -> obj("array", subscribedColumns(r)));
        paths.put("listFreeMemberSubscribe", r -> obj("array", freeColumns(r)));
        paths.put("addMemberSubscribe", this::addMemberSubscribe);
        // contentType: the module asked for (9 video); a column of another kind in a module names it as "module"
        paths.put("listSubscribeColumn", r -> obj("list", columnsOf(r, c -> !c.has("parentId")
                && (!r.params.containsKey("contentType") || str(c, "module", str(c, "contentType", "")).equals(r.param("contentType", ""))))));
        // Children of parentId; an absent or unreadable parentId becomes -1, which matches only a
        // column whose parentId is -1.
        paths.put("listChannelByParentId", r -> obj("list", columnsOf(r,
                c -> c.has("parentId") && c.get("parentId").getAsInt() == r.integer("parentId", -1))));
        paths.put("listContentByColumn", this::listContentByColumn);
        // All contents, pinned first then newest, one page counted from pageNo 0; listAppButton is
        // always empty.
        paths.put("listGlobalRecommend", r -> obj("contentList", page(r, sorted(contents, c -> true)), "listAppButton",
                new JsonArray()));
        // the latest contents (push messages, local news): word, when given, is a city or a word of the title
        paths.put("findLatestContentPage", r -> {
            // An empty word takes every content; otherwise a content matches by an equal city or
            // by a title containing the word.
            String word = r.param("word", "");
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject c : contents) {
                if (word.isEmpty() || str(c, "city", "").equals(word) || str(c, "title", "").contains(word)) {
                    latest.add(c);
                }
            }
            // Only by publishTime, newest first, so pinned contents get no place ahead as they do
            // in sorted(). Text order equals time order for times written the way now() writes
            // them.
            latest.sort(Comparator.comparing((JsonObject c) -> str(c, "publishTime", "")).reversed());
            JsonObject data = obj("contentList", page(r, latest), "listAppButton", new JsonArray());
            data.addProperty("total", latest.size());
            return data;
        });
        // videos: categories, and one category's videos (type)
        // the older list leaves out the categories that are web links (isLink 1); getVideoMaterialCategoriesForNew has all
        paths.put("getVideoMaterialCategories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("videoCategories")) {
                // str() reads the value with getAsString, so isLink 1 and "1" both count as a
                // link, and a category without isLink counts as "0".
                if (!"1".equals(str(c.getAsJsonObject(), "isLink", "0"))) {
                    out.add(c);
                }
            }
            return obj("list", out);
        });
        paths.put("getVideoModulePageListForHb", r -> {
            // type picks contents whose videoCategory equals it (absent type is 0). Each content
            // needs a numeric allowComment; page() builds fresh copies through content() for items
            // with both contentId and columnId, so the boolean written below stays out of those
            // stored contents.
            JsonArray videos = page(r, sorted(contents,
                    c -> c.has("videoCategory") && c.get("videoCategory").getAsInt() == r.integer("type", 0)));
            // the video lists carry allowComment as a boolean
            videos.forEach(v -> v.getAsJsonObject().addProperty("allowComment", v.getAsJsonObject().get("allowComment").getAsInt() == 1));
            return obj("contentList", videos);
        });
        // the node's MMS (TV and radio): its own top-level shapes, and the node's mmsToken as "token"
        paths.put("listChannel.jspa", r -> mms(r, () -> {
            JsonObject out = obj("videoList", new JsonArray(), "audioList", new JsonArray());
            for (JsonElement e : seed.getAsJsonArray("channels")) {
                JsonObject channel = e.getAsJsonObject();
                // type 0 (or absent) lists every channel, another value only channels of that
                // type; type 2 goes to audioList and every other type to videoList.
                if (r.integer("type", 0) == 0 || r.integer("type", 0) == channel.get("type").getAsInt()) {
                    out.getAsJsonArray(channel.get("type").getAsInt() == 2 ? "audioList" : "videoList").add(channel(channel));
                }
            }
            return out;
        }));
        paths.put("getChannelInfo.jspa", r -> mms(r, () -> {
            JsonObject channel = null;
            for (JsonElement e : seed.getAsJsonArray("channels")) {
                // The last channel with the id wins; none gives an empty object, to which mms()
                // still adds the raw marker.
                if (e.getAsJsonObject().get("id").getAsInt() == r.integer("channelId", 0)) {
                    channel = e.getAsJsonObject();
                }
            }
            return channel == null ? obj() : channel(channel);
        }));
        // search: a key first, then the words with token = MD5(key + the app's search salt + requestTime + word)
        paths.put("getApiKey", r -> {
            // A random UUID without dashes, 32 hex characters, sent as the bare data string.
            String key = UUID.randomUUID().toString().replace("-", "");
            apiKeys.add(key);
            return new com.google.gson.JsonPrimitive(key);
        });
        // communityPaths() later puts searchWithEvents under the same name, so this entry is
        // replaced before any request arrives.
        paths.put("searchContentToken", this::search);
        // comments
        paths.put("listCommentByContentIdAndType", this::listComments);
        paths.put("newListCommentByContentIdAndType", this::listComments);
        // The three comment lists share one handler but page differently: page() counts this path
        // from pageNo 1 and the two above from 0.
        paths.put("listCommentsWithChildsByContentIdAndTypeAndParentId", this::listComments);
        paths.put("addCommentData", this::addComment);
        // Each call adds one to the comment's stored topCount, with no check of who liked it
        // before.
        paths.put("addTopDataComment", this::likeComment);
        // likes
        paths.put("addTopDataByContent", this::like);
        paths.put("deleteTopDataByContent", this::unlike);
        // userLikes is whether who() has liked the content; topCount counts everyone's likes.
        paths.put("findUserLikesByContentIdAndMemberOrDeviceId", r -> obj("userLikes", liked(r) ? 1 : 0,
                "topCount", likeCount(r.integer("contentId", 0))));
        // collections
        paths.put("addMemberCollect", this::collect);
        paths.put("cancelMemberCollect", this::uncollect);
        paths.put("listMemberCollect", this::listCollect);
        // login and the member
        paths.put("getAuthCode", this::sendCode);
        // Tokens come from loginByPhone, refreshToken, loginOneKey and loginByThirdType; only an
        // access token lets handle() pass a PROTECTED path.
        paths.put("loginByPhone", this::loginByPhone);
        paths.put("refreshToken", this::refreshToken);
        // getMemberByToken is PROTECTED, so member(r) finds the token's member unless his account
        // was removed since.
        paths.put("getMemberByToken", r -> obj("memberInfo", memberInfo(member(r))));
        paths.put("logout", this::logout);
        paths.put("deleteAllMemberCollect", r -> {
            // The path is PROTECTED, so r.member is set whenever this runs.
            collections.removeIf(m -> m.get("memberId").getAsInt() == r.member);
            return null;
        });
        paths.put("listCommentByParentId", r -> {
            // The params are rewritten so that listComments and replies() read commentId as the
            // parent and take that comment's contentId; an unknown commentId makes the contentId
            // "0". page() counts this path from 1.
            r.params.put("parentId", r.param("commentId", ""));
            r.params.put("contentId", str(find(comments, "id", r.param("commentId", "")), "contentId", "0"));
            return replies(r);
        });
        paths.put("updateRegister", this::updateMember);
        // Only the users entry is removed; the member's comments, collections and history stay,
        // and comment() then shows an empty name and portrait for his comments. logout() follows
        // to drop all his tokens.
        paths.put("accountCancel", r -> {
            users.remove(member(r));
            return logout(r);
        });
        // daily sign-in: once a day, points to the member's score
        paths.put("sign", this::sign);
        // The member comes from the memberId parameter, not the token; month is matched as a
        // prefix of the stored "yyyy-MM-dd" signtime, so "yyyy-MM" gives that month and an empty
        // month gives every sign of the member.
        paths.put("getSigntime", r -> obj("list", signs.stream().filter(g -> g.get("memberId").getAsInt() == r.integer("memberId", 0)
                && str(g, "signtime", "").startsWith(r.param("month", ""))).toArray()));
        // counts and points
        paths.put("addUnifiedScore", this::addScore);
        // a content's detail
        paths.put("getImageTextContentById", this::detail);
        // the article's others carry its duration in seconds (an int), where the lists have "mm:ss"
        paths.put("getImageTextContentOthersById", r -> {
            // For an unknown contentId detail() returns its error envelope, which has no
            // "duration" and so passes through unchanged.
            JsonObject out = detail(r).getAsJsonObject();
            String[] time = str(out, "duration", "").split(":");
            if (out.has("duration")) {
                // "mm:ss" becomes seconds: "03:25" gives 3 × 60 + 25 = 205. A value without a
                // colon gives 0, and parts that are not numbers fail the request with HTTP 500.
                out.addProperty("duration", time.length < 2 ? 0 : Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]));
            }
            return out;
        });
        paths.put("getVideoContentById", this::detail);
        paths.put("getAtlasContentById", this::detail);
        // history, messages, weather
        paths.put("addHistoryRecord", this::addHistory);
        // history is kept newest first (addHistory inserts at 0); its records keep contentId and
        // columnId, so page() rebuilds each through content() with current counts, while who and
        // createdTime ride along as copied fields.
        paths.put("getHistoryRecord", r -> obj("list", page(r, whose(history, r.who()))));
        paths.put("deleteHistoryRecord", r -> {
            // id is compared as text with the record's contentId.
            history.removeIf(h -> str(h, "who", "").equals(r.who()) && str(h, "contentId", "").equals(r.param("id", "")));
            return null;
        });
        paths.put("deleteHistoryRecordByUserId", r -> {
            history.removeIf(h -> str(h, "who", "").equals(r.who()));
            return null;
        });
        paths.put("findSelfMassageListByMemberId", r -> {
            // This path is PROTECTED, so mine() can rely on r.member; the messages come newest
            // first under "arrJson" with their total.
            List<JsonObject> mine = mine(messages, r);
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "createdTime", "")).reversed());
            return pageOf(r, "arrJson", mine);
        });
        paths.put("deleteSelfMassageByMassageId", r -> {
            // Both message deletions are PROTECTED and touch only the token member's messages.
            messages.removeIf(m -> m.get("memberId").getAsInt() == r.member && str(m, "id", "").equals(r.param("messageId", "")));
            return null;
        });
        paths.put("deleteAllSelfMassageByMemberId", r -> {
            messages.removeIf(m -> m.get("memberId").getAsInt() == r.member);
            return null;
        });
        // time: the last time the member looked ("yyyy-MM-dd HH:mm:ss" or milliseconds); none counts all
        paths.put("countUserMessageByAfter", r -> {
            String time = r.param("time", "");
            // A run of digits is read as epoch milliseconds and formatted in the server's time
            // zone; anything else is taken as "yyyy-MM-dd HH:mm:ss" text. An empty time sorts
            // below every non-empty createdTime, so all the member's messages count. The member
            // comes from the memberId parameter.
            String after = time.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time))) : time;
            return obj("count", messages.stream().filter(m -> m.get("memberId").getAsInt() == r.integer("memberId", 0)
                    && str(m, "createdTime", "").compareTo(after) > 0).count());
        });
        paths.put("getTodayWeatherInfoByCityName", this::weather);
        // the seed's own lists (one page of "items" under "key") and objects, by path
        if (seed.has("lists")) {
            // Each entry of seed.lists becomes a path answering its items (the stored objects) one
            // page at a time under the entry's key, with total, the count on this page, and
            // templateStyle when the entry has one. These puts follow the fixed paths above, so a
            // list named like one of them replaces it.
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lists").entrySet()) {
                JsonObject list = e.getValue().getAsJsonObject();
                paths.put(e.getKey(), r -> {
                    List<JsonObject> items = new ArrayList<>();
                    list.getAsJsonArray("items").forEach(i -> items.add(i.getAsJsonObject()));
                    JsonArray one = page(r, items);
                    JsonObject data = obj(list.get("key").getAsString(), one);
                    data.addProperty("total", items.size());
                    // The reported pageNo is the sent value raised to at least 1; page() counts
                    // these paths from 0.
                    data.addProperty("pageNo", Math.max(1, r.integer("pageNo", 1)));
                    data.addProperty("count", one.size());
                    if (list.has("templateStyle")) {
                        data.add("templateStyle", list.get("templateStyle"));
                    }
                    return data;
                });
            }
        }
        // the older generation (api.ApiConstants, utils.UriHelper): index.php?m=app&c=...&a=..., in its own shapes
        paths.put("index.php", this::older);
        // index.php answers are sent exactly as the older handler returns them, with no envelope;
        // older() picks the handler by the c and a parameters.
        older.put("index.list_news", this::olderNewsList);
        older.put("index.get_special_news", this::olderSpecial);
        sharePaths();
        videoPaths();
        // The seed's objects are put after sharePaths() and videoPaths(), so an object with one of
        // their names replaces that handler, while the *Paths() calls below replace an object of
        // the same name.
        if (seed.has("objects")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").entrySet()) {
                // Each object path returns the seed element itself on every call.
                paths.put(e.getKey(), r -> e.getValue());
            }
        }
        // Order matters among these calls: eventsPaths() reads back the getQuestionnaireSubjects
        // and addQuestionAnswer handlers that userPaths() put, podcastPaths() wraps
        // getVideoContentById, specialPaths() wraps the two podcast special handlers, and
        // communityPaths() replaces searchContentToken. Moving a call ahead of one whose handler
        // it reads would lose that fallback.
        livePaths();
        userPaths();
        eventsPaths();
        communityPaths();
        mediaDetailPaths();
        tipDetailPaths();
        circlePaths();
        olderScreenPaths();
        webPaths();
        podcastPaths();
        channelCommentPaths();
        paperPaths();
        politicsPaths();
        jobPaths();
        districtPaths();
        specialPaths();
        areaPaths();
    }

    /** The paths that need a member's token; without one they answer respCode 10007. */
    private static final List<String> PROTECTED = List.of("addCommentData", "addMemberCollect",
            "cancelMemberCollect", "listMemberCollect", "deleteAllMemberCollect", "updateRegister", "accountCancel", "getMemberByToken", "logout", "findSelfMassageListByMemberId",
            "deleteSelfMassageByMassageId", "deleteAllSelfMassageByMemberId");

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        int status = HttpURLConnection.HTTP_OK;
        try {
            Request r = new Request(exchange);
            // Only the last segment counts, so "/a/b/getStartAd" and "/getStartAd" reach the same
            // handler. Reading the body happens in new Request(...): an IOException there
            // propagates out of handle(), while a body that is not valid JSON fails as a
            // RuntimeException below.
            String path = r.path.substring(r.path.lastIndexOf('/') + 1);
            Function<Request, JsonElement> handler = paths.get(path);
            if (handler == null) {
                // Unknown paths get HTTP 404 with suc 0 and an empty data object.
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = answer(0, "no such path on the stand-in server: " + r.path, null);
            } else if (PROTECTED.contains(path) && r.member == null) {
                // An absent, unknown or revoked Bearer token all leave r.member null, so for a
                // PROTECTED path the handler does not run and the client gets HTTP 200 with suc 0
                // and respCode 10007.
                answer = answer(0, "登录已失效，请重新登录", obj("respCode", TOKEN_EXPIRED));
            } else {
                // Handlers run one at a time under this object's lock, since the lists, maps and
                // nextId they share have no other synchronisation; file() takes the same lock.
                synchronized (this) {
                    JsonElement data = handler.apply(r);
                    if (path.equals("index.php")) {
                        answer = data;
                    } else if (data instanceof JsonObject && ((JsonObject) data).has("raw")) {
                        ((JsonObject) data).remove("raw");
                        // A handler that set "raw" (just removed above) wants its object sent at
                        // the top level without an envelope: the MMS channels, contentPushList,
                        // olderLike and the area list. Those handlers build fresh objects, so the
                        // removal touches no stored data.
                        answer = data;
                    } else {
                        // An object with "suc" is already a complete envelope, from answer() or
                        // built by the handler, and goes out as it is; anything else, null
                        // included, becomes data of a suc 1 envelope, with null turned into {} by
                        // answer().
                        answer = data instanceof JsonObject && ((JsonObject) data).has("suc")
                                ? data : answer(1, "成功", data);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from parsing or a handler, such as a missing seed field or an
            // unparsable number, becomes HTTP 500 with the exception's text as message.
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = answer(0, String.valueOf(e), null);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // The body is fully built first, so the exact length is sent instead of a chunked reply.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- the older generation

    /** The older addresses by "c.a" of index.php?m=app&c=...&a=...; they answer without the suc/data envelope. */
    private final Map<String, Function<Request, JsonElement>> older = new HashMap<>();

    private JsonElement older(Request r) {
        // The key is "c.a": c=index&a=list_news looks up "index.list_news". An unknown pair
        // throws, which handle() turns into HTTP 500.
        Function<Request, JsonElement> handler = older.get(r.param("c", "") + "." + r.param("a", ""));
        if (handler == null) {
            throw new IllegalArgumentException("no such older address: c=" + r.param("c", "") + "&a=" + r.param("a", ""));
        }
        return handler.apply(r);
    }

    /**
     * A news column's page: [{"item": [...], "totalPage": n}], the column (catid) and page (pageindex, pagesize) from
     * the request; each item's link.url is its detail address on this server. Column 33 answers the one object.
     */
    private JsonElement olderNewsList(Request r) {
        String catid = r.param("catid", "");
        // pagesize is at least 1 (default 20) and pageindex counts from 1: pageindex 2 with
        // pagesize 10 starts at item 10.
        int size = Math.max(1, r.integer("pagesize", 20));
        int from = (Math.max(1, r.integer("pageindex", 1)) - 1) * size;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("olderNews")) {
            // catid is compared as text with each news item's catid, keeping seed order.
            if (str(e.getAsJsonObject(), "catid", "").equals(catid)) {
                all.add(e.getAsJsonObject());
            }
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            // A deep copy, so the link added next does not reach the seed's news item.
            JsonObject item = all.get(i).deepCopy();
            // The link points back at this server's own index.php with the item's type (default
            // "doc") and id, so opening a news item asks this server again.
            item.add("link", obj("url", address() + "/index.php?m=app&c=index&a=get_news&type=" + str(item, "type", "doc")
                    + "&aid=" + str(item, "id", "")));
            items.add(item);
        }
        // totalPage rounds up: 25 items at size 10 give (25 + 9) / 10 = 3, and no items give 0.
        JsonObject page = obj("item", items, "totalPage", (all.size() + size - 1) / size);
        // Column 33 gets the page object alone; every other column gets it inside a one-element
        // array.
        if ("33".equals(catid)) {
            return page;
        }
        JsonArray out = new JsonArray();
        out.add(page);
        return out;
    }

    /**
     * A special (specialid): {"data": {"sphead": its banners, "listdata": its sections, each {"name", "item": the
     * section's news as special rows}}}; the rows are made from the older news the section names.
     */
    private JsonElement olderSpecial(Request r) {
        // The first special with the requested specialid answers; none gives {"data": null}, the
        // null kept by serializeNulls.
        for (JsonElement e : seed.getAsJsonArray("olderSpecials")) {
            JsonObject special = e.getAsJsonObject();
            if (!str(special, "specialid", "").equals(r.param("specialid", ""))) {
                continue;
            }
            JsonArray sections = new JsonArray();
            for (JsonElement s : special.getAsJsonArray("listdata")) {
                JsonArray rows = new JsonArray();
                for (JsonElement id : s.getAsJsonObject().getAsJsonArray("news")) {
                    // list() rereads olderNews from the seed for each id, and ids with no news
                    // item are left out of the rows.
                    JsonObject news = find(list("olderNews"), "id", id.getAsString());
                    if (news != null) {
                        rows.add(obj("url", address() + "/index.php?m=app&c=index&a=get_news&type=" + str(news, "type", "doc")
                                + "&aid=" + str(news, "id", ""), "title", str(news, "title", ""), "thumb", str(news, "thumbnail", ""),
                                "cid", str(news, "catid", ""), "square", str(news, "square", ""), "views", str(news, "views", ""),
                                "inputtime", str(news, "updateTime", "")));
                    }
                }
                sections.add(obj("name", str(s.getAsJsonObject(), "name", ""), "item", rows));
            }
            return obj("data", obj("sphead", special.get("sphead"), "listdata", sections));
        }
        return obj("data", null);
    }

    // ---------------------------------------------------------------- columns and contents

    private JsonArray subscribedColumns(Request r) {
        // The saved list itself is returned when present; otherwise every top-level column whose
        // subscribed is 1, so each such column needs a numeric subscribed.
        JsonArray mine = subscriptions.get(r.who());
        return mine != null ? mine : columnsOf(r, c -> c.get("subscribed").getAsInt() == 1 && !c.has("parentId"));
    }

    private JsonArray freeColumns(Request r) {
        List<String> mine = new ArrayList<>();
        // Column ids are compared as text, so 12 and "12" count as the same column.
        for (JsonElement c : subscribedColumns(r)) {
            mine.add(str(c.getAsJsonObject(), "columnId", ""));
        }
        return columnsOf(r, c -> !c.has("parentId") && !mine.contains(str(c, "columnId", "")));
    }

    /**
     * data: {"array":[{columnId, columnName, subscribed, ...}, ...]}: the member's columns as the app sends them (an area
     * channel too), in his order, over the seed's column of that id
     */
    private JsonElement addMemberSubscribe(Request r) {
        JsonArray mine = new JsonArray();
        // data is a JSON string holding {"array": [...]}; each entry needs a columnId, and the
        // result replaces the whole saved list for who(), in the order sent.
        for (JsonElement e : JsonParser.parseString(r.param("data", "{}")).getAsJsonObject().getAsJsonArray("array")) {
            JsonObject seeded = find(columns, "columnId", e.getAsJsonObject().get("columnId").getAsInt());
            // The seed column is copied, so the fields the app sends override it in the saved
            // entry only; an id the seed lacks keeps just the sent fields.
            JsonObject column = seeded == null ? new JsonObject() : seeded.deepCopy();
            e.getAsJsonObject().entrySet().forEach(f -> column.add(f.getKey(), f.getValue()));
            mine.add(column);
        }
        subscriptions.put(r.who(), mine);
        // null becomes an empty data object with suc 1.
        return null;
    }

    /**
     * The stored column objects that pass the test, in seed order. For listSubscribeColumn the
     * test takes top-level columns whose module, or own contentType when there is no module,
     * equals contentType as text: contentType=9 takes a column with module "9" and one with
     * contentType 9 and no module, but not one with contentType 9 and module "3".
     */
    private JsonArray columnsOf(Request r, java.util.function.Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject c : columns) {
            if (which.test(c)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * column, pageNo, pageSize, focusNo: the first page also carries the column's focus (banner) items, its app buttons
     * (seed "appButtons") and its short-video strip (seed "shortStreams": where it goes in the list, and the first page
     * of the videos of its videoCategory)
     */
    private JsonElement listContentByColumn(Request r) {
        // column is read first, then columnId; both absent give column 0.
        int column = r.integer("column", r.integer("columnId", 0));
        List<JsonObject> all = sorted(contents, c -> c.get("columnId").getAsInt() == column);
        JsonArray focus = new JsonArray();
        JsonArray buttons = new JsonArray();
        // pageNo below 1 (absent counts as 0) is the first page, because page() counts this path
        // from 0; only then are focus items, app buttons and short-video strips added.
        if (r.integer("pageNo", 0) < 1) {
            for (JsonObject c : all) {
                // At most focusNo items (absent means none), taken in the list's order and marked
                // by a boolean focus; they stay in contentList as well.
                if (focus.size() < r.integer("focusNo", 0) && c.has("focus") && c.get("focus").getAsBoolean()) {
                    focus.add(content(c));
                }
            }
            list("appButtons").stream().filter(b -> b.get("columnId").getAsInt() == column).forEach(buttons::add);
        }
        JsonObject data = obj("contentList", page(r, all), "focusList", focus, "listAppButton", buttons);
        for (JsonObject strip : list("shortStreams")) {
            // Each matching strip sets shortStreamJson, so the last one in the seed wins.
            // videoCategory is compared with JsonElement.equals, so strip and contents must store
            // it as the same JSON type (9 and "9" differ), and the videos are paged with the
            // column's own pageNo and pageSize.
            if (strip.get("columnId").getAsInt() == column && r.integer("pageNo", 0) < 1) {
                // the first page, as the list path pages them: the detail it opens asks for the next page
                JsonArray videos = page(r, sorted(contents, c -> c.has("videoCategory") && c.get("videoCategory").equals(strip.get("videoCategory"))));
                videos.forEach(v -> v.getAsJsonObject().addProperty("allowComment", v.getAsJsonObject().get("allowComment").getAsInt() == 1));
                data.add("shortStreamJson", obj("enableShortStream", true, "shortStreamShowDisplayed",
                        strip.get("shortStreamShowDisplayed"), "data", obj("contentList", videos)));
            }
        }
        data.addProperty("total", all.size());
        // style is 1 only when at least one focus item was found.
        data.addProperty("style", focus.size() > 0 ? 1 : 0);
        data.addProperty("lastTime", now());
        return data;
    }

    /** newest first, pinned (stickStatus 1) ahead */
    private List<JsonObject> sorted(List<JsonObject> from, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : from) {
            if (which.test(c)) {
                out.add(c);
            }
        }
        // stickStatus is compared as text in reverse, so "1" sorts before "0" and before contents
        // without it; ties go by publishTime text, newest first. List.sort is stable, so equal
        // keys keep seed order.
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "stickStatus", "0"), Comparator.reverseOrder())
                .thenComparing(c -> str(c, "publishTime", ""), Comparator.reverseOrder()));
        return out;
    }

    /** A content item: the seed's defaults, its own fields, and the counts as they stand now. */
    private JsonObject content(JsonObject stored) {
        // contentDefaults must exist in the seed; copying it keeps the defaults from being changed
        // by the fields laid over them.
        JsonObject out = seed.getAsJsonObject("contentDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : stored.entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        int id = stored.get("contentId").getAsInt();
        // The output id falls back to contentId only when the stored content has no id of its own.
        if (!stored.has("id")) {
            out.addProperty("id", id);
        }
        // Both counts are worked out on each call, so every list shows them as they stand;
        // commentCount counts every comment record with this contentId, replies included.
        out.addProperty("topCount", likeCount(id));
        out.addProperty("commentCount", (int) comments.stream().filter(m -> m.get("contentId").getAsInt() == id).count());
        return out;
    }

    /**
     * The paths whose callers count pages from 1 (the comment pages' scripts, video_comments/comments.js; the events'
     * join list); the others' callers page with the app's Page, which counts from 0.
     */
    private static final List<String> PAGED_FROM_ONE = List.of("listCommentsWithChildsByContentIdAndTypeAndParentId",
            "listCommentByParentId", "listPostComment", "listApplyFormByActivityId");

    /** A page of the list under this key, with the list's total. */
    private JsonObject pageOf(Request r, String key, List<JsonObject> all) {
        JsonObject data = obj(key, page(r, all));
        data.addProperty("total", all.size());
        return data;
    }

    private JsonArray page(Request r, List<JsonObject> all) {
        // pageSize defaults to 20 and is at least 1.
        int size = Math.max(1, r.integer("pageSize", 20));
        // Paths in PAGED_FROM_ONE count pageNo from 1, the rest from 0, and a pageNo below the
        // first page is raised to it. With pageSize 10, pageNo 2 starts at item 20 on a 0-based
        // path and at item 10 on a 1-based one. The path comes from r, so a handler that calls
        // another keeps its own numbering.
        int first = PAGED_FROM_ONE.contains(r.path.substring(r.path.lastIndexOf('/') + 1)) ? 1 : 0;
        int from = (Math.max(first, r.integer("pageNo", first)) - first) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject item = all.get(i);
            // Items with both contentId and columnId go out as content() views with current
            // counts; any other item is the stored object itself, so a caller that changes the
            // page changes the stored data.
            out.add(item.has("contentId") && item.has("columnId") ? content(item) : item);
        }
        return out;
    }

    // ---------------------------------------------------------------- MMS channels

    private JsonElement mms(Request r, java.util.function.Supplier<JsonObject> answer) {
        // The request's token must equal the mmsToken of some node; only then is the answer built.
        for (JsonElement n : seed.getAsJsonArray("nodes")) {
            if (str(n.getAsJsonObject(), "mmsToken", "").equals(r.param("token", ""))) {
                JsonObject out = answer.get();
                // raw makes handle() send the object without the envelope, since these paths have
                // their own top-level shapes.
                out.addProperty("raw", true);
                return out;
            }
        }
        // A token that matches no node still answers HTTP 200, with errorMsg at the top level.
        return obj("raw", true, "errorMsg", "token invalid");
    }

    /** a channel with the programme on air now and the next one, from its day's schedule ("HH:mm" starts) */
    private JsonObject channel(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        // schedule is taken off the copy so it is not sent, and its programmes are read in listed
        // order, which must be by start time.
        JsonArray schedule = out.has("schedule") ? out.remove("schedule").getAsJsonArray() : new JsonArray();
        // "HH:mm" of the current local time, cut out of now()'s "yyyy-MM-dd HH:mm:ss".
        String time = now().substring(11, 16);
        String current = "", next = "", nextTime = "";
        for (JsonElement e : schedule) {
            JsonObject programme = e.getAsJsonObject();
            // The last programme already started is current and the first not yet started is next:
            // with starts 08:00, 12:00 and 19:00 at 13:30, the 12:00 one is current and the 19:00
            // one next, nextTime "19:00". Before the first start current stays empty; after the
            // last, next does.
            if (str(programme, "start", "").compareTo(time) <= 0) {
                current = str(programme, "title", "");
            } else if (next.isEmpty()) {
                next = str(programme, "title", "");
                nextTime = str(programme, "start", "");
            }
        }
        out.addProperty("currentProgram", current);
        out.addProperty("nextProgram", next);
        out.addProperty("nextTime", nextTime);
        // A channel's comments are those whose channelId equals the channel's id as text.
        out.addProperty("commentCount", (int) comments.stream().filter(m -> str(m, "channelId", "").equals(str(stored, "id", ""))).count());
        return out;
    }

    // ---------------------------------------------------------------- search

    /** word, token, requestTime, fromFlag (the result tab: the seed's searchTypes), pageNo, pageSize */
    private JsonElement search(Request r) {
        String word = r.param("word", "");
        // The token must be the lowercase MD5 hex of an issued key, then searchSalt, then
        // requestTime, then word: with requestTime "T" and word "W" the hashed text ends in "TW".
        String signed = r.param("requestTime", "") + word;
        // searchSalt must be in the seed. An unknown token answers suc 0; being an envelope,
        // handle() sends it as it is.
        if (apiKeys.stream().noneMatch(k -> md5(k + seed.get("searchSalt").getAsString() + signed).equals(r.param("token", "")))) {
            return answer(0, "token invalid", null);
        }
        // The tab's allowed content types come from searchTypes under fromFlag (default "0"); an
        // absent or empty entry allows every type, and JsonArray.contains compares JSON values, so
        // the type must match in JSON type too.
        JsonArray types = seed.getAsJsonObject("searchTypes").getAsJsonArray(r.param("fromFlag", "0"));
        List<JsonObject> found = sorted(contents, c -> {
            // Matching works on the content() view, so a title or summary from contentDefaults
            // counts; an empty word matches nothing.
            JsonObject full = content(c);
            return !word.isEmpty() && (str(full, "title", "").contains(word) || str(full, "summary", "").contains(word))
                    && (types == null || types.size() == 0 || types.contains(full.get("contentType")));
        });
        return pageOf(r, "list", found);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The 16 digest bytes become 32 lowercase hex characters, two per byte.
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform is required to offer MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- comments

    /** contentId, type, parentId (the replies to one comment), pageNo, pageSize; newest first */
    private JsonElement listComments(Request r) {
        int contentId = r.integer("contentId", 0);
        // An empty parentId means "0", the top level, just as an absent one does.
        String parent = r.param("parentId", "0");
        // the comments of a circle's post (type 20) and those of the content with the same id are apart
        boolean post = r.param("contentType", "").equals("20");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments) {
            // contentType "20" lists only comments stored with type 20 (a circle post's) and any
            // other value only the rest, so a post and a content with the same id keep their
            // comments apart.
            if (c.get("contentId").getAsInt() == contentId && str(c, "parentId", "0").equals(parent.isEmpty() ? "0" : parent)
                    && str(c, "type", "0").equals("20") == post) {
                all.add(comment(c));
            }
        }
        // Newest first by createdTime text.
        all.sort(Comparator.comparing((JsonObject c) -> str(c, "createdTime", "")).reversed());
        JsonObject data = obj("list", page(r, all));
        data.addProperty("total", all.size());
        // total and totalCount both carry the full count before paging.
        data.addProperty("totalCount", all.size());
        return data;
    }

    private JsonObject comment(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        // userId must be numeric; an unknown user gives an empty name and portrait.
        JsonObject user = find(users, "id", stored.get("userId").getAsInt());
        out.addProperty("memberName", user == null ? "" : str(user, "nickName", ""));
        out.addProperty("portrait", user == null ? "" : str(user, "resourceUrl", ""));
        out.add("identityInfo", user != null && user.has("identityInfo") ? user.get("identityInfo") : new JsonObject());
        JsonArray replies = new JsonArray();
        // childs holds the direct replies as stored, without names or replies of their own,
        // whatever their type.
        for (JsonObject child : comments) {
            if (str(child, "parentId", "0").equals(str(stored, "id", ""))) {
                replies.add(child);
            }
        }
        out.add("childs", replies);
        return out;
    }

    // ---------------------------------------------------------------- shares

    private final List<JsonObject> shares = new ArrayList<>();
    /**
     * Keys "memberId:drawRaffleId:contentId:contentType" of the raffle chances given; drawsLeft
     * counts those starting with "memberId:raffleId:".
     */
    private final java.util.Set<String> raffleChances = new java.util.HashSet<>();

    /** a content's share count (one per share made), and the contents related to one by title */
    private void sharePaths() {
        paths.put("addShareCountByContent", r -> {
            // Every call records one share, so the count is shares made, repeats included.
            shares.add(obj("contentId", r.integer("contentId", 0), "shareType", r.integer("shareType", 0), "who", r.who()));
            return obj("shareQuantity", shareCount(r.integer("contentId", 0)));
        });
        // the app's event reports (likes, collections, shares): taken and dropped
        paths.put("hinaDataUp", r -> null);
        // a raffle chance for commenting on (or reading) a content: one per member, raffle, content and source
        paths.put("getDrawRaffleChance", r -> {
            JsonObject raffle = null;
            // The raffle is looked up in the seed's top-level "raffles", while drawsLeft and the
            // draws read the community's drawRaffles; a chance given here counts there for the
            // raffle with the same id.
            for (JsonElement e : seed.has("raffles") ? seed.getAsJsonArray("raffles") : new JsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.integer("drawRaffleId", 0)) {
                    raffle = e.getAsJsonObject();
                }
            }
            String chance = r.param("memberId", "") + ":" + r.param("drawRaffleId", "") + ":" + r.param("contentId", "") + ":" + r.param("contentType", "");
            // A chance is given only for a known raffle, a memberId above 0 and a key not given
            // before: memberId 7, drawRaffleId 3, contentId 55 and contentType 1 make "7:3:55:1",
            // and a second identical call answers result "0". The key uses the parameters as sent.
            boolean given = raffle != null && r.integer("memberId", 0) > 0 && raffleChances.add(chance);
            return obj("result", given ? "1" : "0", "daffleForm", raffle == null ? "0" : raffle.get("raffleForm").getAsString());
        });
        paths.put("getShareCountByContent", r -> obj("shareQuantity", shareCount(r.integer("contentId", 0))));
        // the other contents whose titles share most characters with title (or the content's own title)
        paths.put("findRelateNewsByTitleAndKeyWords", r -> {
            int id = r.integer("contentId", 0);
            JsonObject own = find(contents, "contentId", id);
            // title overrides the content's own title; an unknown content and no title give "",
            // which shares no characters, so nothing is related.
            String title = r.param("title", own == null ? "" : str(own, "title", ""));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject c : contents) {
                if (c.get("contentId").getAsInt() != id && shared(title, str(c, "title", "")) > 0) {
                    related.add(c);
                }
            }
            // Most shared characters first; the subList keeps relatedNewsCount of them (default
            // 2), and the items are the stored contents, not content() views.
            related.sort(Comparator.comparing((JsonObject c) -> -shared(title, str(c, "title", ""))));
            return obj("list", related.subList(0, Math.min(related.size(), r.integer("relatedNewsCount", 2))));
        });
    }

    private int shareCount(int contentId) {
        return (int) shares.stream().filter(s -> s.get("contentId").getAsInt() == contentId).count();
    }

    private static int shared(String a, String b) {
        // The number of distinct non-whitespace characters the two texts have in common: "AB C"
        // and "BCD" share B and C, giving 2.
        return (int) a.chars().distinct().filter(ch -> !Character.isWhitespace(ch) && b.indexOf(ch) >= 0).count();
    }

    /** the replies to commentId, with that comment as contentCommentJson */
    private JsonElement replies(Request r) {
        // listComments sees the parentId and contentId that listCommentByParentId put into the
        // params.
        JsonObject data = listComments(r).getAsJsonObject();
        JsonObject parent = find(comments, "id", r.param("commentId", ""));
        if (parent != null) {
            // The stored comment must have a topCount, which addComment always sets.
            JsonObject comment = comment(parent);
            data.add("contentCommentJson", obj("contentComment", str(comment, "comment", ""), "contentCommentId", str(comment, "id", ""),
                    "creationTime", str(comment, "createdTime", ""), "topCount", comment.get("topCount").getAsInt(),
                    "contentNickName", str(comment, "memberName", ""), "url", str(comment, "portrait", "")));
        }
        return data;
    }

    /** contentId, contentType, comment, parentId; the poster is the token's member */
    private JsonElement addComment(Request r) {
        // Trimmed, so a comment of only spaces is refused.
        String text = r.param("comment", "").trim();
        // a circle's post (contentType 20) is one of the posts, not of the contents
        boolean post = r.integer("contentType", 0) == 20;
        // For a post (contentType 20) the id must be a community post's id, otherwise a content's
        // contentId; either way the comment is stored under contentId.
        if (text.isEmpty() || find(post ? communityList("posts") : contents, post ? "id" : "contentId", r.integer("contentId", 0)) == null) {
            return answer(0, "评论内容或稿件不存在", null);
        }
        JsonObject comment = new JsonObject();
        // Ids are stored as text, and find() compares as text, so commentId parameters match them
        // either way.
        comment.addProperty("id", String.valueOf(nextId++));
        comment.addProperty("contentId", r.integer("contentId", 0));
        // type comes from contentType, else type, else 0; listComments later tells post comments
        // by type "20".
        comment.addProperty("type", r.integer("contentType", r.integer("type", 0)));
        // An empty parentId is stored as "0", a top-level comment.
        comment.addProperty("parentId", r.param("parentId", "0").isEmpty() ? "0" : r.param("parentId", "0"));
        // The path is PROTECTED, so userId is the token's member.
        comment.addProperty("userId", r.member);
        comment.addProperty("comment", text);
        comment.addProperty("topCount", 0);
        comment.addProperty("createdTime", now());
        comments.add(comment);
        // This handler builds its own envelope, which handle() sends as it is.
        return answer(1, "评论成功", obj("id", comment.get("id")));
    }

    private JsonElement likeComment(Request r) {
        JsonObject comment = find(comments, "id", r.param("commentId", ""));
        if (comment == null) {
            return answer(0, "评论不存在", null);
        }
        // Changes the stored comment, so every later listing shows the new count.
        comment.addProperty("topCount", comment.get("topCount").getAsInt() + 1);
        return obj("topCount", comment.get("topCount"));
    }

    // ---------------------------------------------------------------- likes and collections

    private boolean liked(Request r) {
        int contentId = r.integer("contentId", 0);
        // Likes belong to who(): the token member, else the memberId or userId sent, else the
        // device.
        return likes.stream().anyMatch(l -> l.get("contentId").getAsInt() == contentId && str(l, "who", "").equals(r.who()));
    }

    private int likeCount(int contentId) {
        // Counts every like on the id, whoever made it; tip() and mediaContent() call it with
        // their own ids too.
        return (int) likes.stream().filter(l -> l.get("contentId").getAsInt() == contentId).count();
    }

    private JsonElement like(Request r) {
        // A second like by the same who() is refused with suc 0, which olderLike reads as refused.
        if (liked(r)) {
            return answer(0, "已经点过赞了", null);
        }
        likes.add(obj("contentId", r.integer("contentId", 0), "contentType", r.integer("contentType", 0), "who", r.who()));
        return obj("topCount", likeCount(r.integer("contentId", 0)));
    }

    private JsonElement unlike(Request r) {
        int contentId = r.integer("contentId", 0);
        // Removes every like of who() on the content; an unlike without one still answers the
        // count.
        likes.removeIf(l -> l.get("contentId").getAsInt() == contentId && str(l, "who", "").equals(r.who()));
        return obj("topCount", likeCount(contentId));
    }

    private JsonElement collect(Request r) {
        JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
        if (content == null) {
            return answer(0, "稿件不存在", null);
        }
        // Removing first keeps one record per member and content, and a repeat collect gets a
        // fresh createdTime, which moves it to the top of listCollect.
        uncollect(r);
        // PROTECTED, so memberId is the token's member.
        collections.add(obj("memberId", r.member, "contentId", r.integer("contentId", 0), "isSpecial", r.integer("isSpecial", 0),
                "createdTime", now()));
        return null;
    }

    private JsonElement uncollect(Request r) {
        int contentId = r.integer("contentId", 0);
        collections.removeIf(m -> m.get("memberId").getAsInt() == r.member && m.get("contentId").getAsInt() == contentId);
        return null;
    }

    /** contentType (0 for all), pageNo, pageSize: the member's collections, newest first, as contents with picUrl and isSpecial */
    private JsonElement listCollect(Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : mine(collections, r)) {
            JsonObject content = find(contents, "contentId", m.get("contentId").getAsInt());
            int type = r.integer("contentType", 0);
            // contentType 0 or absent takes every type; otherwise the content() view's contentType
            // must equal it.
            if (content != null && (type == 0 || content(content).get("contentType").getAsInt() == type)) {
                JsonObject item = content(content);
                item.add("picUrl", item.get("imgUrl"));
                item.addProperty("isSpecial", m.has("isSpecial") ? m.get("isSpecial").getAsInt() : 0);
                item.add("collectTime", m.get("createdTime"));
                mine.add(item);
            }
        }
        // Newest collection first by collectTime text; page() then rebuilds each item through
        // content(), which keeps picUrl, isSpecial and collectTime as copied fields.
        mine.sort(Comparator.comparing((JsonObject c) -> str(c, "collectTime", "")).reversed());
        return pageOf(r, "collectArray", mine);
    }

    /** data: {contentType, contentID, userId (-1 for a guest), deviceId, ...}; newest first, once per content */
    private JsonElement addHistory(Request r) {
        JsonObject data = JsonParser.parseString(r.param("data", "{}")).getAsJsonObject();
        // contentID (capital D) is read as a number first; otherwise contentId as text, an empty
        // one counting as 0.
        int contentId = data.has("contentID") ? data.get("contentID").getAsInt() : str(data, "contentId", "0").isEmpty() ? 0
                : Integer.parseInt(str(data, "contentId", "0"));
        JsonObject content = find(contents, "contentId", contentId);
        if (content == null) {
            return answer(0, "稿件不存在", null);
        }
        // The owner is the token's member, else data.userId when above 0, else the device from
        // data.deviceId or the deviceId parameter: a guest with userId -1 and deviceId "abc" is
        // "d:abc". This reads the JSON data rather than what Request.who() reads, but uses the
        // same "m:"/"d:" form, so getHistoryRecord finds the records.
        String who = r.member != null ? "m:" + r.member : data.has("userId") && data.get("userId").getAsInt() > 0
                ? "m:" + data.get("userId").getAsInt() : "d:" + str(data, "deviceId", r.param("deviceId", ""));
        // One record per owner and content: the old one goes and the new one goes to the front,
        // keeping the list newest first.
        history.removeIf(h -> str(h, "who", "").equals(who) && h.get("contentId").getAsInt() == contentId);
        JsonObject record = content(content);
        record.addProperty("who", who);
        record.addProperty("createdTime", now());
        history.add(0, record);
        return null;
    }

    private List<JsonObject> mine(List<JsonObject> from, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : from) {
            // Only the PROTECTED message and collection paths call this, where handle() has made
            // sure r.member is set; a null member would fail on unboxing.
            if (o.get("memberId").getAsInt() == r.member) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> whose(List<JsonObject> from, String who) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : from) {
            if (str(o, "who", "").equals(who)) {
                out.add(o);
            }
        }
        return out;
    }

    /** contentId: the list item with the detail fields, and whether the member has collected it */
    private JsonElement detail(Request r) {
        JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
        if (content == null) {
            return answer(0, "稿件不存在", null);
        }
        // detailDefaults lies under the content() view, so a detail has every field the defaults
        // name. The merged object must hold channelJson, playInfo and pictureUrls, and numeric
        // allowComment and likesSupport, which the next lines turn into booleans; otherwise the
        // request fails with HTTP 500.
        JsonObject out = seed.getAsJsonObject("detailDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : content(content).entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        // the detail carries these two as booleans, where the list has 0/1
        out.addProperty("allowComment", out.get("allowComment").getAsInt() == 1);
        out.addProperty("allowLikes", out.get("likesSupport").getAsInt() == 1);
        // Changes only the copy; the seed's detailDefaults keeps its channelJson.
        if (!out.getAsJsonObject("channelJson").has("id")) {
            out.getAsJsonObject("channelJson").addProperty("id", "");
        }
        out.addProperty("text", str(content, "content", ""));
        out.addProperty("userLikes", liked(r) ? 1 : 0);
        JsonObject play = out.getAsJsonObject("playInfo");
        JsonArray videoList = new JsonArray();
        // A playUrl gives one videoList entry with a single stream; without one, videoList stays
        // empty.
        if (play.has("playUrl")) {
            JsonObject stream = obj("bitStreamName", "标清", "playUrl", play.get("playUrl"), "coverUrl", play.get("coverUrl"));
            JsonArray urls = new JsonArray();
            urls.add(stream);
            videoList.add(obj("title", str(content, "title", ""), "playUrls", urls));
        }
        out.add("videoList", videoList);
        JsonArray related = new JsonArray();
        // Up to five other contents of the same column, pinned and newest first; the content
        // itself is left out by identity, and columnId is compared with JsonElement.equals.
        for (JsonObject o : sorted(contents, o -> o.get("columnId").equals(content.get("columnId")) && o != content)) {
            if (related.size() < 5) {
                related.add(content(o));
            }
        }
        out.add("relatedList", related);
        JsonArray pictures = new JsonArray();
        // Each picture URL becomes an entry captioned with the content's summary.
        for (JsonElement url : out.getAsJsonArray("pictureUrls")) {
            pictures.add(obj("imagePath", url, "desc", str(content, "summary", "")));
        }
        out.add("pictureList", pictures);
        out.addProperty("channelId", content.get("columnId").getAsInt());
        JsonObject column = find(columns, "columnId", content.get("columnId").getAsInt());
        out.addProperty("channelName", column == null ? "" : str(column, "columnName", ""));
        // The token's member, else memberId, else -1, which matches no collection.
        int member = r.member != null ? r.member : r.integer("memberId", -1);
        out.addProperty("isCollect", collections.stream().anyMatch(m -> m.get("memberId").getAsInt() == member
                && m.get("contentId").getAsInt() == content.get("contentId").getAsInt()) ? 1 : 0);
        return out;
    }

    /** cityName: the seed's weather codes for that city (or the first city), dated from today on */
    private JsonElement weather(Request r) {
        JsonObject cities = seed.getAsJsonObject("weather");
        // An unknown or absent cityName falls back to the first city of the seed's weather object,
        // whose key order Gson keeps.
        String city = cities.has(r.param("cityName", "")) ? r.param("cityName", "") : cities.keySet().iterator().next();
        JsonArray future = new JsonArray();
        long day = System.currentTimeMillis();
        for (JsonElement w : cities.getAsJsonArray(city)) {
            JsonObject forecast = w.getAsJsonObject().deepCopy();
            // The seed's forecasts are dated one per day from today on, whatever they carried:
            // three entries give today, tomorrow and the day after, in the server's time zone.
            forecast.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)));
            future.add(forecast);
            day += 24L * 3600 * 1000;
        }
        JsonObject answer = obj("city", city, "future", future);
        // realtime: the city's temperature now (the seed's weatherNow), beside its forecast
        if (seed.getAsJsonObject("weatherNow").has(city)) {
            answer.add("realtime", obj("temperature", seed.getAsJsonObject("weatherNow").get(city)));
        }
        return answer;
    }

    // ---------------------------------------------------------------- login

    /** mobilephone: a mainland mobile number (11 digits, starting with 1) */
    private JsonElement sendCode(Request r) {
        // mobilephone is read first, then mobilePhone.
        String phone = r.param("mobilephone", r.param("mobilePhone", ""));
        if (!phone.matches("1\\d{10}")) {
            return answer(0, "手机号格式不正确", null);
        }
        // The code is the last six digits, so a number ending in 345678 gets "345678", and asking
        // again for the same phone gives the same code.
        codesSent.put(phone, phone.substring(phone.length() - CODE_LENGTH));
        return answer(1, "验证码已发送", null);
    }

    /** JSON body {phoneNumber, phoneCode, authType:"sms"}: the code sent to that phone; a new phone makes a new member */
    private JsonElement loginByPhone(Request r) {
        String phone = r.param("phoneNumber", "");
        String code = codesSent.get(phone);
        // A phone no code was sent to, or a wrong code, is refused.
        if (code == null || !code.equals(r.param("phoneCode", ""))) {
            return answer(0, "验证码错误", null);
        }
        // Removing the code makes it good for one login only.
        codesSent.remove(phone);
        JsonObject user = find(users, "mobilePhone", phone);
        if (user == null) {
            // A new member gets the next id, a nickname made of a fixed prefix and the phone's
            // last four digits (substring(7) of eleven), and score 0.
            user = obj("id", nextId++, "mobilePhone", phone, "nickName", "用户" + phone.substring(7), "score", 0);
            users.add(user);
        }
        return tokens(user.get("id").getAsInt());
    }

    private JsonElement refreshToken(Request r) {
        // remove() both checks and uses up the refresh token.
        Integer member = refreshTokens.remove(r.param("refreshToken", ""));
        if (member == null) {
            return answer(0, "登录已失效，请重新登录", obj("respCode", TOKEN_EXPIRED));
        }
        // All of the member's access tokens end before the new pair is made, on every device.
        accessTokens.values().removeIf(member::equals);
        return tokens(member);
    }

    private JsonElement tokens(int member) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, member);
        refreshTokens.put(refresh, member);
        // expiresIn is only reported; the server itself never ends a token by time.
        return obj("accessToken", access, "refreshToken", refresh, "tokenType", "bearer", "expiresIn", 7200,
                "points", 0);
    }

    private JsonElement logout(Request r) {
        // PROTECTED, so r.member is set; every access and refresh token of the member goes, not
        // only the one used.
        accessTokens.values().removeIf(r.member::equals);
        refreshTokens.values().removeIf(r.member::equals);
        return null;
    }

    /** nickName, sex, email, province, city, county: the fields a member may change of his own */
    private JsonElement updateMember(Request r) {
        JsonObject user = member(r);
        // A key that is sent, even empty, overwrites the stored value; resourceUrl can be changed
        // here as well.
        for (String key : List.of("nickName", "sex", "email", "province", "city", "county", "resourceUrl")) {
            if (r.params.containsKey(key)) {
                user.addProperty(key, r.param(key, ""));
            }
        }
        return obj("memberInfo", memberInfo(user));
    }

    /** memberId: the first sign of the day adds the seed's signPoints to the member's score */
    private JsonElement sign(Request r) {
        // The member comes from the memberId parameter, not the token.
        JsonObject user = find(users, "id", r.integer("memberId", 0));
        // "yyyy-MM-dd" of now(), the form signtime is stored and compared in.
        String today = now().substring(0, 10);
        if (user == null) {
            return answer(0, "请先登录", null);
        }
        if (signs.stream().anyMatch(g -> g.get("memberId").getAsInt() == r.integer("memberId", 0)
                && str(g, "signtime", "").equals(today))) {
            return answer(0, "今天已经签到过了", null);
        }
        int points = seed.get("signPoints").getAsInt();
        signs.add(obj("memberId", user.get("id"), "signtime", today));
        // The score log names the sign by scoreRuleNames.mrqd, or a fixed name when there is none.
        points(user, points, str(seed.getAsJsonObject("scoreRuleNames"), "mrqd", "签到"));
        return answer(1, "签到成功", obj("points", points));
    }

    /** code (a task of the seed's scoreRules), contentId: once a day per task and content, the task's points to the member */
    private JsonElement addScore(Request r) {
        // The token's member, else the memberId parameter.
        JsonObject user = find(users, "id", r.member != null ? r.member : r.integer("memberId", 0));
        JsonObject rules = seed.getAsJsonObject("scoreRules");
        String code = r.param("code", "");
        if (user == null || !rules.has(code)) {
            return answer(0, "无此积分任务或未登录", null);
        }
        // The key is per member, task, contentId (default "0") and day, so a task pays once for
        // each content each day: the same code for contentId 12 and 13 pays twice today, and a
        // second call for 12 is refused.
        String key = user.get("id") + ":" + code + ":" + r.param("contentId", "0") + ":" + now().substring(0, 10);
        if (!scoreTasks.add(key)) {
            return answer(0, "今日该任务积分已领取", null);
        }
        // scoreRules must hold a number for the code.
        int points = rules.get(code).getAsInt();
        points(user, points, str(seed.getAsJsonObject("scoreRuleNames"), code, code));
        return obj("points", points);
    }

    /** what changed members' scores, newest first: {memberId, name, score, createTime} */
    private final List<JsonObject> scoreLog = new ArrayList<>();

    /** adds points (less than 0 takes them) to the member's score, with what for (name) in his points detail */
    private void points(JsonObject user, int points, String name) {
        // A missing score counts as 0; negative points are allowed with no floor, which
        // addOrderForm uses to take points.
        user.addProperty("score", (user.has("score") ? user.get("score").getAsInt() : 0) + points);
        // Inserted at the front, so the log stays newest first for getScoreListByMemberId.
        scoreLog.add(0, obj("memberId", user.get("id").getAsInt(), "name", name, "score", points, "createTime", now()));
    }

    // ---------------------------------------------------------------- video and audio

    private void videoPaths() {
        // contentId: one more play of the content
        paths.put("clickPlayCount", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            if (content == null) {
                return answer(0, "稿件不存在", null);
            }
            // The count is stored on the content itself, so later content() views carry it.
            content.addProperty("playCount", (content.has("playCount") ? content.get("playCount").getAsInt() : 0) + 1);
            return null;
        });
        paths.put("getAudioModulePageListForHb", this::podcastTopics);
        // contentId: the content's audio (its audioUrl), to listen to
        paths.put("findBaiduAudioByContentId", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            if (content == null || !content.has("audioUrl")) {
                return answer(0, "暂无音频", null);
            }
            // Only contents with an audioUrl answer; others give suc 0.
            return audio(content);
        });
        // contentId: the content's digital host (its digitalHost: id, title, playUrl); none is empty data
        paths.put("findVideoByContentId", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            // An unknown content and one without digitalHost both give null, sent as empty data.
            return content == null ? null : content.get("digitalHost");
        });
        // channelId: the audios of a column's contents, newest first, under the column's id
        paths.put("findBaiduAudiosByChannelId", r -> {
            JsonArray list = new JsonArray();
            // The column's contents that have an audioUrl, pinned and newest first.
            for (JsonObject c : sorted(contents, c -> c.get("columnId").getAsInt() == r.integer("channelId", 0) && c.has("audioUrl"))) {
                list.add(audio(c));
            }
            return obj("id", r.integer("channelId", 0), "list", list);
        });
    }

    /** The podcast topics, newest first: each with the seed's content defaults and its classifys' podcasts. */
    private JsonElement podcastTopics(Request r) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("podcastTopics")) {
            // Each topic starts from contentDefaults, so it carries the same fields as a content
            // item; its own fields win.
            JsonObject topic = seed.getAsJsonObject("contentDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                topic.add(f.getKey(), f.getValue());
            }
            topic.addProperty("id", topic.get("contentId").getAsInt());
            List<JsonObject> podcasts = new ArrayList<>();
            for (JsonElement k : topic.getAsJsonArray("classifys")) {
                podcasts.addAll(podcasts(k.getAsJsonObject().get("classifyId").getAsInt()));
            }
            // All its classifys' podcasts on one page: podcastPage with page 1 and a size equal to
            // their number (at least 1).
            topic.add("contents", podcastPage(podcasts, 1, podcasts.size()));
            topics.add(topic);
        }
        // Topics newest first by publishTime, then paged from pageNo 0 like the other lists.
        topics.sort(Comparator.comparing((JsonObject t) -> str(t, "publishTime", "")).reversed());
        return obj("contentList", page(r, topics));
    }

    private JsonObject audio(JsonObject content) {
        return obj("id", content.get("contentId"), "title", content.get("title"), "playUrl", content.get("audioUrl"));
    }

    private JsonObject member(Request r) {
        // find() gives null for a null member, so without a token this is null.
        return find(users, "id", r.member);
    }

    private JsonObject memberInfo(JsonObject user) {
        // userDefaults lies under the member's fields, which win. signToday below compares ids
        // with JsonElement.equals, so signs and users must keep the member id as the same JSON
        // type; sign() copies the user's own id element, which keeps them alike.
        JsonObject out = seed.getAsJsonObject("userDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        // whether he signed in today, as the mine tab's sign label reads it
        out.add("signToday", obj("signMsg", signs.stream().anyMatch(g -> g.get("memberId").equals(user.get("id"))
                && str(g, "signtime", "").equals(now().substring(0, 10))) ? "已签到" : "签到"));
        // the platforms whose openid the member holds (signed in with or bound), platformFlag 1 WeChat, 2 QQ, 3 Weibo
        JsonArray platforms = new JsonArray();
        // Flags 1 to 3 read openid1 to openid3 with thirdName1 to thirdName3, the nickname falling
        // back to the member's own.
        for (int flag = 1; flag <= 3; flag++) {
            if (user.has("openid" + flag)) {
                platforms.add(obj("platformFlag", flag, "openid", user.get("openid" + flag), "nickName",
                        str(user, "thirdName" + flag, str(user, "nickName", ""))));
            }
        }
        out.add("thirdPlatform", platforms);
        return out;
    }

    // ---------------------------------------------------------------- live rooms

    /**
     * Live rooms (seed "liveRooms", each over "liveRoomDefaults"; a room's id is its content's contentId, so its
     * comments are the content's), the hosts' messages in them ("liveSpeeches"), viewers and likes counted as they come.
     */
    private void livePaths() {
        // Both lists are taken from the seed once, here: rooms cannot be added later, but changes
        // to a room's fields (partCount, likesNum) land in the seed's room object.
        List<JsonObject> rooms = list("liveRooms");
        List<JsonObject> speeches = list("liveSpeeches");
        // a visit counts a viewer
        paths.put("getLiveroomInfo", r -> {
            JsonObject room = find(rooms, "id", r.integer("liveroomId", 0));
            if (room == null) {
                return answer(0, "直播间不存在", null);
            }
            // Every visit adds one viewer, so reloading the room raises partCount; a room without
            // it starts at 1.
            room.addProperty("partCount", room.has("partCount") ? room.get("partCount").getAsInt() + 1 : 1);
            return liveRoom(room);
        });
        paths.put("getOnAirLiveRoomPartData", r -> {
            // An unknown id gives liveRoom(null), the defaults alone, instead of an error.
            JsonObject room = liveRoom(find(rooms, "id", r.integer("id", 0)));
            return obj("participantsNumber", room.get("partCount"), "isShowPartNum", room.get("isShowPartNum"));
        });
        paths.put("getLiveLikesNum", r -> obj("likesNum", liveRoom(find(rooms, "id", r.integer("contentId", 0))).get("likesNum")));
        // each tap is one more like
        paths.put("addLiveLikesNum", r -> {
            JsonObject room = find(rooms, "id", r.integer("contentId", 0));
            if (room == null) {
                return answer(0, "直播间不存在", null);
            }
            // Counting starts from the room's likesNum or, without one, the defaults' one; each
            // call adds one.
            room.addProperty("likesNum", liveRoom(room).get("likesNum").getAsInt() + 1);
            return answer(1, "点赞成功", obj("likesNum", room.get("likesNum")));
        });
        paths.put("getRewardLogByliveroomId", r -> {
            // topTimes repeats likesNum and viewTimes repeats partCount.
            JsonObject room = liveRoom(find(rooms, "id", r.integer("liveroomId", 0)));
            return obj("flowerTimes", room.get("flowerTimes"), "donationTimes", room.get("donationTimes"),
                    "topTimes", room.get("likesNum"), "partCount", room.get("partCount"), "viewTimes", room.get("partCount"));
        });
        // an uploaded file (a room's voice clip): kept with its type and size, answered with its stream id
        List<JsonObject> uploads = new ArrayList<>();
        paths.put("uploadResource", r -> {
            // The file is the part's text as Request decoded it, so size is its character count,
            // not necessarily its byte count; an absent or empty file is refused.
            if (r.param("file", "").isEmpty()) {
                return answer(0, "文件为空", null);
            }
            JsonObject upload = obj("streamId", nextId++, "type", r.integer("type", 0), "size", r.param("file", "").length());
            uploads.add(upload);
            return upload;
        });
        // the live lists: the live contents (newest first) and, apart, those not yet on air (status 1) and those on air
        // (status 2); liveTab 1 (the sectioned list) pages only the recordings (status 3), liveTab 2 all; newCount: live
        // contents published since the list was last asked for (lastTime, milliseconds)
        paths.put("listLiveListTabForJimuNewVersion", r -> {
            // Live contents are contentType 4, pinned then newest; status 1 goes to previewList
            // and status 2 to livingList whatever the page.
            List<JsonObject> lives = sorted(contents, c -> c.has("contentType") && c.get("contentType").getAsInt() == 4);
            JsonArray preview = new JsonArray();
            JsonArray living = new JsonArray();
            for (JsonObject c : lives) {
                int status = c.has("status") ? c.get("status").getAsInt() : 0;
                if (status == 1) {
                    preview.add(content(c));
                } else if (status == 2) {
                    living.add(content(c));
                }
            }
            // liveTab 1 pages only status 3; any other value, default 2, pages all live contents.
            List<JsonObject> listed = r.integer("liveTab", 2) == 1
                    ? sorted(lives, c -> c.has("status") && c.get("status").getAsInt() == 3) : lives;
            // lastTime as epoch milliseconds is formatted in the server's time zone; an absent or
            // non-numeric lastTime makes newCount 0.
            String since = r.param("lastTime", "").matches("\\d+")
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(r.param("lastTime", "")))) : null;
            JsonObject data = obj("style", 1, "listAppButton", new JsonArray(), "contentList", page(r, listed), "previewList", preview,
                    "livingList", living, "topicList", new JsonArray(),
                    "newCount", since == null ? 0 : lives.stream().filter(c -> str(c, "publishTime", "").compareTo(since) > 0).count());
            data.addProperty("total", listed.size());
            return data;
        });
        // all the rooms not yet on air; the live topics (seed "liveTopics")
        paths.put("listPreviewLiveListForJimu", r -> obj("contentList", page(r, sorted(contents,
                c -> c.has("contentType") && c.get("contentType").getAsInt() == 4 && c.has("status") && c.get("status").getAsInt() == 1))));
        paths.put("listTopicLiveForJimu", r -> obj("topicList", page(r, list("liveTopics"))));
        // the rooms on air (status 2), newest first: the home's recommend column shows the first on top
        paths.put("listProcessingLiveListForJimu", r -> obj("contentList", page(r, sorted(contents,
                c -> c.has("contentType") && c.get("contentType").getAsInt() == 4 && c.has("status") && c.get("status").getAsInt() == 2))));
        // the hosts' messages, newest first; speechId (not "0") asks for those older than that one
        paths.put("listGuestReviewByLiveroomidAndSpeechId", r -> {
            // speechId 0 or absent starts from the newest; another value takes only smaller
            // speechIds, so speechId 50 returns 49, 48 and so on.
            int before = r.integer("speechId", 0);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : speeches) {
                // The room id is read from liveroomid in lower case.
                if (m.get("liveroomId").getAsInt() == r.integer("liveroomid", 0) && (before == 0 || m.get("speechId").getAsInt() < before)) {
                    in.add(m);
                }
            }
            in.sort(Comparator.comparing((JsonObject m) -> m.get("speechId").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            // At most pageSize messages (default 20, at least 1); there is no page number, only
            // speechId.
            for (JsonObject m : in.subList(0, Math.min(in.size(), Math.max(1, r.integer("pageSize", 20))))) {
                JsonObject one = m.deepCopy();
                // Each message is copied so it can carry id = speechId without touching the seed.
                one.addProperty("id", m.get("speechId").getAsInt());
                out.add(one);
            }
            return obj("list", out);
        });
    }

    /** A room as the app reads it: the defaults, then the room's own fields. */
    private JsonObject liveRoom(JsonObject room) {
        JsonObject out = seed.getAsJsonObject("liveRoomDefaults").deepCopy();
        if (room != null) {
            for (Map.Entry<String, JsonElement> e : room.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the user part (login, mine tab, settings)

    private void userPaths() {
        paths.put("jpushAuthLoginTokenVerify", this::loginOneKey);
        paths.put("loginByThirdType", this::loginByThirdType);
        paths.put("signAndScore", this::signAndScore);
        // 推送消息: pageNo, pageSize; the contents the seed marks as pushed, newest first, at the answer's top level
        paths.put("contentPushList", r -> {
            JsonArray out = new JsonArray();
            // Contents with a pushTime, newest first by createdTime or else pushTime, one page
            // counted from pageNo 0.
            for (JsonElement e : page(r, newest(contents, c -> c.has("pushTime")))) {
                JsonObject content = content(e.getAsJsonObject());
                out.add(obj("id", content.get("id"), "contentId", content.get("contentId"), "contentType", content.get("contentType"),
                        "specialType", content.get("specialType"), "contentPushTime", content.get("pushTime"),
                        "contentPushTitle", content.get("title"), "contentPushSubTitle", content.get("summary")));
            }
            // raw plus its own suc sends the list at the top level with no data wrapper.
            return obj("raw", true, "suc", 1, "message", "成功", "list", out);
        });
        // 我的评论: memberId, pageNo, pageSize; the member's comments newest first, and the replies others made to them
        paths.put("listSelfReleasedComments", r -> {
            JsonArray out = new JsonArray();
            // memberId is compared as text with each comment's userId; comments have no columnId,
            // so page() passes them as stored.
            for (JsonElement e : page(r, newest(comments, c -> str(c, "userId", "").equals(r.param("memberId", ""))))) {
                JsonObject comment = e.getAsJsonObject();
                JsonObject content = find(contents, "contentId", comment.get("contentId").getAsInt());
                // A comment on an unknown content still appears, with null content fields.
                JsonObject on = content == null ? obj() : content(content);
                out.add(obj("id", comment.get("id"), "comment", comment.get("comment"), "createdTime", comment.get("createdTime"),
                        "contentJson", obj("contentId", on.get("id"), "cId", on.get("contentId"), "contentType",
                                on.get("contentType"), "isSpecial", on.has("specialType") ? on.get("specialType") : 0,
                                "acrossVertical", on.get("acrossVertical"), "displayType", on.get("displayType"), "title", on.get("title"))));
            }
            return obj("jsonArray", out);
        });
        paths.put("respondToMyComments", r -> {
            String me = r.param("memberId", "");
            JsonArray out = new JsonArray();
            // A reply here is a comment by someone else whose parent comment was written by
            // memberId.
            for (JsonElement e : page(r, newest(comments, c -> !str(c, "userId", "").equals(me)
                    && str(find(comments, "id", str(c, "parentId", "0")), "userId", "").equals(me)))) {
                JsonObject reply = e.getAsJsonObject();
                // The replier's nickname, or a fixed default when he is unknown.
                out.add(obj("id", reply.get("id"), "comment", reply.get("comment"), "createdTime", reply.get("createdTime"),
                        "memberName", str(find(users, "id", str(reply, "userId", "")), "nickName", "网友"),
                        "parentComment", str(find(comments, "id", str(reply, "parentId", "0")), "comment", "")));
            }
            return obj("commentArray", out);
        });
        // feedback: memberId, feedbackContent; kept in order as the member sent it
        paths.put("saveFeedback", r -> {
            // Empty or whitespace-only feedback is refused.
            if (r.param("feedbackContent", "").trim().isEmpty()) {
                return answer(0, "反馈内容不能为空", null);
            }
            // memberId is stored as given (0 when absent); feedbacks is only ever added to.
            feedbacks.add(obj("memberId", r.integer("memberId", 0), "feedbackContent", r.param("feedbackContent", ""),
                    "createdTime", now()));
            return null;
        });
        // the settings' version check: the newest app version the server offers (the seed's appVersion)
        paths.put("getVersionMode", r -> seed.get("appVersion"));
        // a third-party member binds a phone: one no other member holds, with the code sent to it
        paths.put("checkMobilePhoneBindingThirdPlat", r -> {
            // Only checks that no member holds the phone; no code is asked for here.
            JsonObject holder = find(users, "mobilePhone", r.param("mobilePhone", ""));
            return holder == null ? answer(1, "可以绑定", null) : answer(0, "该手机号已绑定其他账号", null);
        });
        // a member binds a platform's account (openId, platformFlag): one no member holds yet (as loginByThirdType keeps it)
        paths.put("checkBindingThirdPlat", r -> find(users, "openid" + r.param("platformFlag", ""), r.param("openId", "")) == null
                ? answer(1, "可以绑定", null) : answer(0, "该账号已绑定其他账号", null));
        // binds (boundType 1) the platform's openid to the member, taken from any member who held it (改绑), or removes
        // (0) the member's own; the app reads data.suc
        paths.put("boundOrRemoveBoundOpenid", r -> {
            JsonObject user = find(users, "id", r.integer("memberId", 0));
            String flag = r.param("platformFlag", ""), openid = r.param("openid", "");
            // The member comes from memberId, not the token.
            boolean bind = r.integer("boundType", 0) == 1;
            if (user == null) {
                return answer(0, "请先登录", obj("suc", 0));
            }
            for (JsonObject u : users) {
                // The member's own binding for this platform is always cleared; when binding, so
                // is that of any other member holding the same openid. If member 7 binds openid X
                // on flag 2 while member 9 holds it, member 9 loses openid2 and thirdName2 and
                // member 7 gets them. Unbinding touches only the member himself.
                if (u == user || bind && openid.equals(str(u, "openid" + flag, null))) {
                    u.remove("openid" + flag);
                    u.remove("thirdName" + flag);
                }
            }
            if (bind) {
                user.addProperty("openid" + flag, openid);
                user.addProperty("thirdName" + flag, r.param("nickName", ""));
            }
            // data.suc mirrors the outcome for the app, next to the envelope's own suc.
            return answer(1, bind ? "绑定成功" : "解绑成功", obj("suc", 1));
        });
        paths.put("boundMobilephone", r -> {
            String phone = r.param("mobilephone", "");
            JsonObject user = find(users, "id", r.integer("memberId", 0));
            // The code must equal the one last sent to this phone; the default "-" for an absent
            // authCode never equals a digit code.
            if (user == null || !r.param("authCode", "-").equals(codesSent.get(phone))) {
                return answer(0, "验证码错误", null);
            }
            // A phone held by any member, the caller included, is refused.
            if (find(users, "mobilePhone", phone) != null) {
                return answer(0, "该手机号已绑定其他账号", null);
            }
            codesSent.remove(phone);
            user.addProperty("mobilePhone", phone);
            // the invitation code typed beside the phone, as bindInviterInvitationCode takes it: once, another member's
            JsonObject inviter = find(users, "invitationCode", r.param("inviterInvitationCode", ""));
            // The invitation code is taken only if it names another member and the caller has none
            // yet; otherwise the phone is still bound and the code ignored.
            if (inviter != null && inviter != user && str(user, "inviterInvitationCode", "").isEmpty()) {
                user.addProperty("inviterInvitationCode", r.param("inviterInvitationCode", ""));
            }
            return obj("memberInfo", memberInfo(user));
        });
        // 邀请码: once per member, another member's invitation code
        paths.put("bindInviterInvitationCode", r -> {
            JsonObject user = find(users, "id", r.integer("userId", 0));
            String code = r.param("inviterInvitationCode", "");
            JsonObject inviter = find(users, "invitationCode", code);
            // Checked in this order: a known member, no code filled before, a code naming another
            // member. Success returns null, an empty data object.
            if (user == null) {
                return answer(0, "请先登录", null);
            } else if (!str(user, "inviterInvitationCode", "").isEmpty()) {
                return answer(0, "您已填写过邀请码", null);
            } else if (inviter == null || inviter == user) {
                return answer(0, "邀请码不存在", null);
            }
            user.addProperty("inviterInvitationCode", code);
            return null;
        });
        // 欣赏广告: the start ad's pictures and videos as covers to look at (resourceType 2 a video's picture)
        paths.put("findAllAtlasPictureListHb", r -> {
            JsonObject ad = seed.getAsJsonObject("startAd");
            JsonArray covers = new JsonArray();
            // startAd must hold both startPics and startVideos; pictures come first, as
            // resourceType 1.
            for (JsonElement e : ad.getAsJsonArray("startPics")) {
                JsonObject picture = e.getAsJsonObject();
                covers.add(obj("resourceType", 1, "startPictureUrl", picture.get("picUrl"), "linkUrl", str(picture, "linkUrl", ""),
                        "resultContent", picture.has("resultContent") ? picture.get("resultContent") : obj()));
            }
            for (JsonElement e : ad.getAsJsonArray("startVideos")) {
                JsonObject video = e.getAsJsonObject();
                // A video's cover is videoPictureUrl, else its picUrl, else "".
                covers.add(obj("resourceType", 2, "videoPictureUrl", str(video, "videoPictureUrl", str(video, "picUrl", "")),
                        "linkUrl", str(video, "linkUrl", ""), "resultContent", video.has("resultContent") ? video.get("resultContent") : obj()));
            }
            return obj("arrJson", covers);
        });
        // 积分商城: the categories with how many goods each holds, a page of goods (by name, by category, with
        // isAllCommodity its children too, or those the member's points can buy), one good's detail
        paths.put("getCommodityCate", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list("commodityCates")) {
                JsonArray children = new JsonArray();
                for (JsonElement ch : c.getAsJsonArray("children")) {
                    int id = ch.getAsJsonObject().get("id").getAsInt();
                    // A child's count covers only its own goods, while the parent's commodityTotal
                    // adds those of its children.
                    children.add(obj("id", id, "name", str(ch.getAsJsonObject(), "name", ""), "commodityCount", goodsOf(id, false).size()));
                }
                out.add(obj("id", c.get("id"), "name", c.get("name"), "commodityTotal", goodsOf(c.get("id").getAsInt(), true).size(),
                        "children", children));
            }
            return obj("list", out);
        });
        paths.put("listCommodity", r -> {
            List<JsonObject> goods;
            // Filters in priority order: a name part, else a category (with its children when
            // isAllCommodity is 1), else what memberId's score can buy and is still in stock, else
            // every good.
            if (!r.param("commodityName", "").isEmpty()) {
                goods = new ArrayList<>();
                list("commodities").stream().filter(g -> str(g, "name", "").contains(r.param("commodityName", ""))).forEach(goods::add);
            } else if (r.integer("cateId", 0) > 0) {
                goods = goodsOf(r.integer("cateId", 0), r.integer("isAllCommodity", 0) == 1);
            } else if (r.integer("memberId", 0) > 0) {
                JsonObject user = find(users, "id", r.integer("memberId", 0));
                int score = user != null && user.has("score") ? user.get("score").getAsInt() : 0;
                goods = new ArrayList<>();
                // Price at or below the score and remain above 0: a score of 100 takes a good
                // priced 100 but not one priced 101.
                list("commodities").stream().filter(g -> g.get("price").getAsInt() <= score && g.get("remain").getAsInt() > 0)
                        .forEach(goods::add);
            } else {
                goods = list("commodities");
            }
            return pageOf(r, "list", goods);
        });
        // 我的学习: a page of the seed's studies of a type (0 study, 1 quiz) with whether the member answered and
        // the points, a quiz's subjects (the right key only once answered), and an answer scored against the keys
        paths.put("listStudyContent", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject q : list("studies")) {
                // type 0 lists studies and 1 quizzes; one the member has finished shows the score
                // he earned, otherwise the full score on offer.
                if (q.get("type").getAsInt() != r.integer("type", 0)) {
                    continue;
                }
                JsonObject done = studyAnswer(r.integer("memberId", 0), q.get("contentId").getAsInt());
                items.add(obj("contentId", q.get("contentId"), "contentType", q.get("contentType"), "title", q.get("title"),
                        "date", q.get("date"), "imgUrl", str(q, "imgUrl", ""), "duration", str(q, "duration", ""),
                        "isEndStudy", done == null ? 0 : 1, "score", done == null ? q.get("score") : done.get("score"),
                        "status", done == null ? 0 : 1));
            }
            // The envelope is built here, so data is the page array itself.
            return answer(1, "成功", page(r, items));
        });
        paths.put("getQuestionnaireSubjects", r -> {
            JsonObject study = find(list("studies"), "contentId", r.integer("questionnaireId", 0));
            if (study == null) {
                return obj("list", new JsonArray());
            }
            JsonObject done = studyAnswer(r.integer("memberId", 0), study.get("contentId").getAsInt());
            // The time of asking is stored as the start of the attempt, under the memberId text
            // and contentId; asking again restarts it.
            studyStarts.put(r.param("memberId", "") + ":" + study.get("contentId").getAsString(), System.currentTimeMillis());
            JsonArray out = new JsonArray();
            for (JsonElement e : study.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject().deepCopy();
                // rightKey is taken off the copy so the answers are not sent before the member has
                // answered; once he has, it goes back with his own answer as selfKey.
                JsonElement key = subject.remove("rightKey");
                subject.addProperty("endAnswer", done != null);
                if (done != null) {
                    subject.add("rightKey", key);
                    subject.add("selfKey", obj("value", str(done.getAsJsonObject("values"), subject.get("subjectId").getAsString(), "")));
                }
                out.add(subject);
            }
            return obj("list", out);
        });
        paths.put("addQuestionAnswer", r -> {
            JsonObject study = find(list("studies"), "contentId", r.integer("questionnaireId", 0));
            int member = r.integer("memberId", 0);
            JsonObject user = find(users, "id", member);
            if (study == null || user == null) {
                return answer(0, "请先登录", null);
            }
            if (studyAnswer(member, study.get("contentId").getAsInt()) != null) {
                return answer(0, "您已作答", null);
            }
            JsonObject values = new JsonObject();
            // subjectValue is a JSON array of {subtopic_id, value}; an array value is kept as its
            // JSON text, anything else as its string.
            for (JsonElement e : JsonParser.parseString(r.param("subjectValue", "[]")).getAsJsonArray()) {
                JsonElement value = e.getAsJsonObject().get("value");
                values.addProperty(e.getAsJsonObject().get("subtopic_id").getAsString(), value.isJsonArray() ? value.toString() : value.getAsString());
            }
            int right = 0;
            int all = study.getAsJsonArray("subjects").size();
            for (JsonElement e : study.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                String mine = str(values, subject.get("subjectId").getAsString(), "");
                JsonObject key = subject.getAsJsonObject("rightKey");
                // A fill-in subject (rightKey.valueList) is right when the trimmed answers match
                // in order; any other compares the comma-separated choices as sets, so "C,A"
                // against the key "A,C" is right while "A, C" with a space is not.
                boolean ok = key.has("valueList") ? answersOf(mine).equals(answersOf(key.get("valueList").toString()))
                        : new java.util.TreeSet<>(List.of(mine.split(","))).equals(new java.util.TreeSet<>(List.of(str(key, "value", "").split(","))));
                right += ok ? 1 : 0;
            }
            // Integer division: a study worth 10 with 2 of 3 right gives 10 × 2 / 3 = 6 points and
            // accuracy 66%.
            int score = all == 0 ? 0 : study.get("score").getAsInt() * right / all;
            points(user, score, str(study, "title", ""));
            Long start = studyStarts.get(member + ":" + study.get("contentId").getAsString());
            // Seconds since getQuestionnaireSubjects stored the start, 0 when it never did; 125
            // seconds read "2分5秒".
            long seconds = start == null ? 0 : (System.currentTimeMillis() - start) / 1000;
            studyAnswers.add(obj("memberId", member, "contentId", study.get("contentId"), "values", values, "score", score));
            return answer(1, "提交成功", obj("portraitUrl", str(user, "resourceUrl", ""), "rightNumber", right,
                    "wrongNumber", all - right, "score", score, "accuracy", (all == 0 ? 0 : right * 100 / all) + "%",
                    "studyDuration", seconds / 60 + "分" + seconds % 60 + "秒"));
        });
        // a study article (isStudy 1) read to its end (contentId, memberId): kept once, with the points 我的学习 lists for it
        paths.put("finishStudy", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            JsonObject user = find(users, "id", r.integer("memberId", 0));
            // Only a content whose isStudy reads "1" as text (1 or "1") counts; an unknown content
            // or member is refused.
            if (content == null || user == null || !str(content, "isStudy", "0").equals("1")) {
                return answer(0, "学习失败", null);
            }
            int member = user.get("id").getAsInt();
            // Finishing shares studyAnswers with the quizzes, so it pays only the first time;
            // later calls still answer isEndStudy 1 without points.
            if (studyAnswer(member, content.get("contentId").getAsInt()) == null) {
                JsonObject study = find(list("studies"), "contentId", content.get("contentId").getAsInt());
                // The points come from the studies entry with the same contentId, or 0 when there
                // is none.
                int score = study == null ? 0 : study.get("score").getAsInt();
                points(user, score, str(content, "title", ""));
                studyAnswers.add(obj("memberId", member, "contentId", content.get("contentId"), "values", new JsonObject(), "score", score));
            }
            return obj("isEndStudy", 1);
        });
        paths.put("getCommodityDetailed", r -> {
            JsonObject commodity = find(list("commodities"), "id", r.integer("commodityId", 0));
            // The stored good goes out as data; it has no suc, so handle() wraps it.
            return commodity == null ? answer(0, "商品不存在", null) : commodity;
        });
        // 积分明细: the member's score changes, newest first
        paths.put("getScoreListByMemberId", r -> {
            List<JsonObject> mine = new ArrayList<>();
            // scoreLog is already newest first; its entries are stored objects, paged from pageNo
            // 0.
            scoreLog.stream().filter(l -> l.get("memberId").getAsInt() == r.integer("memberId", 0)).forEach(mine::add);
            return obj("list", page(r, mine), "total", mine.size());
        });
        // the member's orders (seed "orders"): an order takes the good's points (price × number) from his score and
        // the number from its stock; a good delivered (deliveryType 2) waits to be sent (status 1), one picked up waits
        // for him with its code (status 2); a sent one (3) is taken when he confirms it (4)
        List<JsonObject> orders = list("orders");
        // The orders list was taken from the seed once, above, so new orders live only in that
        // list for the life of the server, not in list("orders").
        paths.put("addOrderForm", r -> {
            // The token's member, else memberId.
            JsonObject user = find(users, "id", r.member != null ? r.member : r.integer("memberId", 0));
            JsonObject commodity = find(list("commodities"), "id", r.integer("commodityId", 0));
            // commodityNumber is at least 1, 1 when absent; the checks below need stock of that
            // many and a score of price × number, so 3 of a good priced 50 need 150.
            int number = Math.max(1, r.integer("commodityNumber", 1));
            if (user == null) {
                return answer(0, "请先登录", null);
            } else if (commodity == null) {
                return answer(0, "商品不存在", null);
            } else if (commodity.get("remain").getAsInt() < number) {
                return answer(0, "库存不足", null);
            } else if ((user.has("score") ? user.get("score").getAsInt() : 0) < commodity.get("price").getAsInt() * number) {
                return answer(0, "积分不足", null);
            }
            int id = nextId++;
            // Stock and score change only after every check has passed.
            commodity.addProperty("remain", commodity.get("remain").getAsInt() - number);
            points(user, -commodity.get("price").getAsInt() * number, "兑换" + str(commodity, "name", ""));
            // Status 1 (to be sent) for deliveryType 2, otherwise 2 (to be picked up);
            // authenticationCode is the id's last six digits zero-padded, so id 100042 gives
            // "100042" and id 1234567 gives "234567".
            orders.add(obj("id", id, "memberId", user.get("id").getAsInt(), "commodityId", commodity.get("id").getAsInt(),
                    "commodityNumber", number, "serialNumber", "JF" + id, "exchangeTime", now(),
                    "status", commodity.get("deliveryType").getAsInt() == 2 ? 1 : 2, "linkMan", r.param("linkMan", ""),
                    "phoneNumber", r.param("phoneNumber", ""), "deliveryAddress", r.param("address", ""),
                    "authenticationCode", String.format("%06d", id % 1000000), "expressName", "", "expressSerialNumber", ""));
            return answer(1, "兑换成功", obj("id", id));
        });
        paths.put("listOrderFormByMemberId", r -> {
            List<JsonObject> mine = new ArrayList<>();
            // add(0) turns the stored order into newest first.
            orders.stream().filter(o -> o.get("memberId").getAsInt() == r.integer("memberId", 0)).forEach(o -> mine.add(0, order(o)));
            return obj("list", page(r, mine), "total", mine.size());
        });
        paths.put("getOrderFormDetailed", r -> {
            JsonObject order = find(orders, "id", r.integer("orderFormId", 0));
            return order == null ? answer(0, "订单不存在", null) : order(order);
        });
        paths.put("confirmTakeDelivery", r -> {
            JsonObject order = find(orders, "id", r.integer("orderFormId", 0));
            // Only an order in status 3 can be confirmed; any other state or an unknown order
            // answers result "0".
            boolean sent = order != null && order.get("status").getAsInt() == 3;
            if (sent) {
                order.addProperty("status", 4);
            }
            String message = sent ? "确认收货成功" : "订单未发货";
            return answer(sent ? 1 : 0, message, obj("result", sent ? "1" : "0", "message", message));
        });
    }

    /**
     * Answered quizzes and finished studies, one per member and contentId; listStudyContent,
     * getQuestionnaireSubjects, addQuestionAnswer and finishStudy all read it.
     */
    private final List<JsonObject> studyAnswers = new ArrayList<>();
    /**
     * "memberId:contentId" to the time in milliseconds at which the subjects were last asked for.
     */
    private final Map<String, Long> studyStarts = new HashMap<>();

    private JsonObject studyAnswer(int member, int contentId) {
        for (JsonObject a : studyAnswers) {
            // The first record for the member and content, or null when he has none.
            if (a.get("memberId").getAsInt() == member && a.get("contentId").getAsInt() == contentId) {
                return a;
            }
        }
        return null;
    }

    /** The filled blanks' answers ([{"answer": ...}, ...]) in order. */
    private static List<String> answersOf(String json) {
        List<String> out = new ArrayList<>();
        // Text that is not a JSON array gives an empty list; each entry's "answer" is trimmed and
        // the order kept.
        if (json.startsWith("[")) {
            JsonParser.parseString(json).getAsJsonArray().forEach(a -> out.add(str(a.getAsJsonObject(), "answer", "").trim()));
        }
        return out;
    }

    /** An order as the order pages read it: with its good's name, picture, price, detail and how it is delivered. */
    private JsonObject order(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        // An unknown good gives empty texts here instead of failing.
        JsonObject commodity = find(list("commodities"), "id", stored.get("commodityId").getAsInt());
        out.addProperty("commodityName", str(commodity, "name", ""));
        out.addProperty("commodityDetail", str(commodity, "detail", ""));
        out.addProperty("picUrl", str(commodity, "picUrl", ""));
        out.addProperty("pickUpAddress", str(commodity, "pickUpAddress", ""));
        for (String key : new String[]{"price", "commodityType", "deliveryType"}) {
            // A known good must hold price, commodityType and deliveryType as numbers; an unknown
            // one gives 0 for each.
            out.addProperty(key, commodity == null ? 0 : commodity.get(key).getAsInt());
        }
        return out;
    }

    /** The goods of a category; with children, also those of the categories under it. */
    private List<JsonObject> goodsOf(int cateId, boolean children) {
        java.util.Set<Integer> cates = new java.util.HashSet<>();
        cates.add(cateId);
        for (JsonObject c : list("commodityCates")) {
            if (children && c.get("id").getAsInt() == cateId) {
                c.getAsJsonArray("children").forEach(ch -> cates.add(ch.getAsJsonObject().get("id").getAsInt()));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        list("commodities").stream().filter(g -> cates.contains(g.get("cateId").getAsInt())).forEach(out::add);
        return out;
    }

    /**
     * memberId: the member's points page. totalScore, what today brought (sign and tasks), whether and how many days
     * in a row he signed, the sign points of each day of the week, and each task of the seed's scoreRules with how
     * often he did it today (once a day each).
     */
    private JsonElement signAndScore(Request r) {
        JsonObject user = find(users, "id", r.member != null ? r.member : r.integer("memberId", 0));
        if (user == null) {
            return answer(0, "请先登录", null);
        }
        String id = user.get("id").getAsString();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.util.Set<String> signed = new java.util.HashSet<>();
        signs.stream().filter(g -> g.get("memberId").getAsString().equals(id)).forEach(g -> signed.add(str(g, "signtime", "")));
        boolean signToday = signed.contains(today.toString());
        int days = 0;
        for (java.time.LocalDate d = signToday ? today : today.minusDays(1); signed.contains(d.toString()); d = d.minusDays(1)) {
            days++;
        }
        int signPoints = seed.get("signPoints").getAsInt();
        int todayScore = signToday ? signPoints : 0;
        JsonObject rules = seed.getAsJsonObject("scoreRules");
        JsonObject names = seed.getAsJsonObject("scoreRuleNames");
        JsonArray ruleList = new JsonArray();
        for (String code : rules.keySet()) {
            long done = scoreTasks.stream().filter(k -> k.startsWith(id + ":" + code + ":") && k.endsWith(":" + today)).count();
            todayScore += done * rules.get(code).getAsInt();
            ruleList.add(obj("name", str(names, code, code), "description", str(names, code, code) + "可得积分",
                    "score", rules.get(code).getAsInt(), "finishCount", done, "limitCount", 1));
        }
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            week.add(obj("dayKey", day, "dayScorePer", signPoints));
        }
        return obj("totalScore", user.has("score") ? user.get("score").getAsInt() : 0, "todayTotalScore", todayScore,
                "signToday", signToday ? 1 : 0, "signContinueDay", days, "signDayScore", signPoints,
                "singEndDayScore", signPoints, "daySignScore", week, "scoreRuleList", ruleList);
    }

    private static List<JsonObject> newest(List<JsonObject> from, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        from.stream().filter(which).forEach(out::add);
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "createdTime", str(c, "pushTime", ""))).reversed());
        return out;
    }

    /** what members sent through 意见反馈 */
    final List<JsonObject> feedbacks = new ArrayList<>();

    /** JSON body {baseLoginToken}: Base64 of "jv:" + the SIM's number, as the one-key sign-in stand-in gives it */
    private JsonElement loginOneKey(Request r) {
        String token;
        try {
            token = new String(java.util.Base64.getDecoder().decode(r.param("baseLoginToken", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            token = "";
        }
        String digits = token.startsWith("jv:") ? token.substring(3).replaceAll("\\D", "") : "";
        String phone = digits.length() >= 11 ? digits.substring(digits.length() - 11) : "";
        if (!phone.matches("1\\d{10}")) {
            return answer(0, "一键登录认证失败", null);
        }
        return tokens(memberByPhone(phone).get("id").getAsInt());
    }

    /** JSON body {openid, nickname, headerimg, gender, loginType}: the member bound to that platform's openid, or a new one */
    private JsonElement loginByThirdType(Request r) {
        String openid = r.param("openid", "");
        if (openid.isEmpty()) {
            return answer(0, "登录失败", null);
        }
        String key = "openid" + r.param("loginType", "");
        JsonObject user = find(users, key, openid);
        if (user == null) {
            user = obj("id", nextId++, key, openid, "nickName", r.param("nickname", "用户"), "resourceUrl",
                    r.param("headerimg", ""), "sex", r.param("gender", "0"), "score", 0);
            users.add(user);
        }
        return tokens(user.get("id").getAsInt());
    }

    private JsonObject memberByPhone(String phone) {
        JsonObject user = find(users, "mobilePhone", phone);
        if (user == null) {
            user = obj("id", nextId++, "mobilePhone", phone, "nickName", "用户" + phone.substring(7), "score", 0);
            users.add(user);
        }
        return user;
    }

    // ---------------------------------------------------------------- community (tips, bang-ban, votes, events, self-media)

    /** the community part's data: seed-community.json beside the seed, under "community" */
    private JsonObject community() {
        return seed.has("community") ? seed.getAsJsonObject("community") : new JsonObject();
    }

    private List<JsonObject> communityList(String name) {
        if (!community().has(name)) {
            community().add(name, new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        community().getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private void communityPaths() {
        // tips: the channels, a channel's published tips, the member's own tips, a new tip (not reviewed yet)
        paths.put("listDiscloseChannelByCategoryCode", r -> obj("list", community().get("discloseChannels"),
                "shareUrl", str(community(), "discloseShareUrl", "")));
        paths.put("listDiscloseMaterialByPublish", r -> {
            int channel = r.integer("channelId", 0);
            List<JsonObject> tips = new ArrayList<>();
            for (JsonObject t : communityList("disclose")) {
                if (t.get("status").getAsInt() == 1 && (channel == 0 || t.get("channelId").getAsInt() == channel)) {
                    JsonObject tip = tip(t);
                    JsonArray pictures = new JsonArray();
                    tip.getAsJsonArray("pictureUrlList").forEach(u -> pictures.add(obj("picUrl", u)));
                    tip.add("pictureUrlList", pictures);
                    tips.add(tip);
                }
            }
            tips.sort(Comparator.comparing((JsonObject t) -> str(t, "publishTime", "")).reversed());
            return pageOf(r, "list", tips);
        });
        paths.put("listDiscloseMaterialByMemberId", r -> {
            int member = r.member != null ? r.member : r.integer("memberId", 0);
            List<JsonObject> tips = new ArrayList<>();
            for (JsonObject t : communityList("disclose")) {
                if (t.get("memberId").getAsInt() == member) {
                    tips.add(tip(t));
                }
            }
            tips.sort(Comparator.comparing((JsonObject t) -> str(t, "creationTime", "")).reversed());
            return pageOf(r, "list", tips);
        });
        paths.put("addDiscloseMaterial", this::addTip);
        // a file (a tip's or a post's picture or video, multipart "file", "fileType"): kept as sent, answered with its
        // id and the address it is served at
        paths.put("uploadFile", r -> {
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int part = body.indexOf("name=\"file\"");
            int start = body.indexOf("\r\n\r\n", Math.max(part, 0)) + 4;
            int end = part < 0 ? -1 : body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), start);
            if (end < 0) {
                return answer(0, "文件为空", null);
            }
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: (\\S+)").matcher(body.substring(part, start));
            JsonObject upload = obj("id", nextId++, "fileType", r.integer("fileType", 0), "type", type.find() ? type.group(1) : "application/octet-stream");
            upload.addProperty("url", address() + "/files/" + upload.get("id").getAsInt());
            files.put(upload.get("id").getAsString(), body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            uploaded.add(upload);
            return upload;
        });
        paths.put("searchContentToken", this::searchWithEvents);
        // votes: one vote with its choices and their ballots now; a member votes once in a vote
        paths.put("ballotDetailed", r -> {
            JsonObject vote = find(communityList("votes"), "id", r.integer("id", 0));
            if (vote == null) {
                return answer(0, "投票不存在", null);
            }
            JsonObject out = vote.deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement e : vote.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("amount", communityList("ballots").stream().filter(b -> b.get("voteId").equals(vote.get("id"))
                        && b.get("itemId").equals(item.get("itemId"))).count());
                items.add(item);
            }
            out.remove("items");
            out.add("itemList", items);
            return out;
        });
        paths.put("addBallotData", r -> {
            int vote = r.integer("ballotId", 0);
            int member = r.integer("memberId", 0);
            JsonObject found = find(communityList("votes"), "id", vote);
            if (found == null || find(users, "id", member) == null) {
                return answer(0, "投票不存在或未登录", obj("suc", 0));
            }
            if (communityList("ballots").stream().anyMatch(b -> b.get("voteId").getAsInt() == vote && b.get("memberId").getAsInt() == member)) {
                return answer(0, "您已经投过票了", obj("suc", 0));
            }
            for (String item : r.param("itemIds", "").split(",")) {
                community().getAsJsonArray("ballots").add(obj("voteId", vote, "memberId", member, "itemId", Integer.parseInt(item.trim())));
            }
            long total = communityList("ballots").stream().filter(b -> b.get("voteId").getAsInt() == vote).count();
            return answer(1, "投票成功", obj("suc", 1, "vote", obj("total", total), "points", 0));
        });
        // a special's votes (voteIds) as ballotDetailed gives each, open till its endTime, with the member's ballot (memberId)
        paths.put("getSpecialIndexRelateVotesById", r -> {
            JsonArray votes = new JsonArray();
            for (String id : r.param("voteIds", "").split(",")) {
                r.params.put("id", id.trim());
                JsonObject vote = paths.get("ballotDetailed").apply(r).getAsJsonObject();
                if (!vote.has("itemList")) {
                    continue;
                }
                List<JsonObject> mine = communityList("ballots").stream().filter(b -> b.get("voteId").equals(vote.get("id"))
                        && b.get("memberId").getAsInt() == r.integer("memberId", 0)).toList();
                int sum = 0;
                for (JsonElement e : vote.getAsJsonArray("itemList")) {
                    sum += e.getAsJsonObject().get("amount").getAsInt();
                    e.getAsJsonObject().addProperty("isItemChoosed", mine.stream().anyMatch(b -> b.get("itemId").equals(e.getAsJsonObject().get("itemId"))));
                }
                String end = str(vote, "endTime", "");
                votes.add(obj("voteId", id.trim(), "voteName", str(vote, "title", ""), "sum", sum, "endTimeStr", end, "ballotStatus",
                        end.isEmpty() || now().compareTo(end) < 0 ? 2 : 3, "isBalloted", !mine.isEmpty(), "itemList", vote.get("itemList")));
            }
            return obj("voteArray", votes);
        });
        // self-media: the categories under a parent (0 the top ones), a category's accounts with whether the member
        // (userId) follows each, and following: isSubscribe answers suc 1 when he follows the account already
        paths.put("getSelfMediaCategoryListByParenId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : communityList("mediaCategories")) {
                if (c.get("parentId").getAsInt() == r.integer("parenId", 0)) {
                    boolean hasChild = communityList("mediaCategories").stream().anyMatch(o -> o.get("parentId").equals(c.get("id")));
                    out.add(obj("id", c.get("id"), "name", c.get("name"), "isHasChild", hasChild ? 1 : 0));
                }
            }
            return obj("list", out);
        });
        paths.put("listSelfMediaFreChannel", r -> {
            List<JsonObject> accounts = new ArrayList<>();
            for (JsonObject m : communityList("mediaAccounts")) {
                if ((r.integer("categoryId", 0) == 0 || m.get("categoryId").getAsInt() == r.integer("categoryId", 0))
                        && str(m, "name", "").contains(r.param("name", ""))) {
                    accounts.add(mediaAccount(m, r.integer("userId", 0)));
                }
            }
            return pageOf(r, "list", accounts);
        });
        paths.put("isSubscribe", r -> follows(r.integer("userId", 0), r.integer("id", 0)) ? answer(1, "已关注", null) : answer(0, "未关注", null));
        paths.put("subscribeSelfMedia", r -> {
            if (find(users, "id", r.integer("userId", 0)) == null || find(communityList("mediaAccounts"), "id", r.integer("id", 0)) == null) {
                return answer(0, "请先登录", null);
            }
            if (!follows(r.integer("userId", 0), r.integer("id", 0))) {
                community().getAsJsonArray("mediaFollows").add(obj("userId", r.integer("userId", 0), "mediaId", r.integer("id", 0)));
            }
            return answer(1, "关注成功", null);
        });
        // the member's follows (userId), the newest first, as the account lists carry them; their contents, newest first
        paths.put("getMySubscribeSelfMedia", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : communityList("mediaFollows")) {
                if (f.get("userId").getAsInt() == r.integer("userId", 0)) {
                    mine.add(0, mediaAccount(find(communityList("mediaAccounts"), "id", f.get("mediaId").getAsInt()), f.get("userId").getAsInt()));
                }
            }
            return pageOf(r, "list", mine);
        });
        paths.put("findMySelfMedioAndSelfMedioContent", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : communityList("mediaContents")) {
                if (follows(r.integer("userId", 0), c.get("frechannelId").getAsInt())) {
                    out.add(mediaItem(c));
                }
            }
            out.sort(Comparator.comparing((JsonObject c) -> str(c, "publishTime", "")).reversed());
            return pageOf(r, "list", out);
        });
        // ids "801,802": the member (userId) follows each of them
        paths.put("batchSubscribeSelfMedia", r -> {
            if (find(users, "id", r.integer("userId", 0)) == null) {
                return answer(0, "请先登录", null);
            }
            for (String id : r.param("ids", "").split(",")) {
                JsonObject account = find(communityList("mediaAccounts"), "id", id.trim());
                if (account != null && !follows(r.integer("userId", 0), account.get("id").getAsInt())) {
                    community().getAsJsonArray("mediaFollows").add(obj("userId", r.integer("userId", 0), "mediaId", account.get("id").getAsInt()));
                }
            }
            return answer(1, "订阅成功", null);
        });
        paths.put("unSubscribeSelfMedia", r -> {
            JsonArray follows = community().getAsJsonArray("mediaFollows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject follow = follows.get(i).getAsJsonObject();
                if (follow.get("userId").getAsInt() == r.integer("userId", 0) && follow.get("mediaId").getAsInt() == r.integer("id", 0)) {
                    follows.remove(i);
                }
            }
            return answer(1, "已取消关注", null);
        });
        // help desk (bang-ban): the service categories with their services (top-level "list"), one service's
        // target, and the counts of tips published and of those already dealt with (top level)
        paths.put("listServiceClassifyAndInfos", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : communityList("serviceCategories")) {
                JsonArray services = new JsonArray();
                for (JsonObject sv : communityList("services")) {
                    if (sv.get("categoryId").getAsInt() == c.get("id").getAsInt()) {
                        services.add(obj("id", sv.get("id"), "title", sv.get("title"), "imgUrl", str(sv, "imgUrl", "")));
                    }
                }
                JsonObject category = c.deepCopy();
                category.add("serviceInfos", obj("total", services.size(), "serviceList", services));
                out.add(category);
            }
            return obj("suc", 1, "message", "成功", "list", out);
        });
        paths.put("getServiceInfoDetail", r -> {
            JsonObject sv = find(communityList("services"), "id", r.integer("id", 0));
            return sv == null ? answer(0, "服务不存在", null) : sv;
        });
        paths.put("countDiscloseMaterial", r -> {
            List<JsonObject> tips = communityList("disclose");
            return obj("suc", 1, "message", "成功",
                    "publishedCount", tips.stream().filter(t -> t.get("status").getAsInt() == 1).count(),
                    "processedCount", tips.stream().filter(t -> t.has("dealStatus") && t.get("dealStatus").getAsInt() == 2).count());
        });
    }

    // ---------------------------------------------------------------- a self-media account's page and its messages

    private void mediaDetailPaths() {
        // the account (id) with whether the member (userId) follows it, its followers and its published contents
        paths.put("getSelfMediaFreChannel", r -> {
            JsonObject account = find(communityList("mediaAccounts"), "id", r.integer("id", 0));
            if (account == null) {
                return answer(0, "媒体号不存在", null);
            }
            JsonObject out = account.deepCopy();
            out.addProperty("isSubscribe", follows(r.integer("userId", 0), account.get("id").getAsInt()) ? 1 : 0);
            out.addProperty("subscribeNum", communityList("mediaFollows").stream().filter(f -> f.get("mediaId").equals(account.get("id"))).count());
            out.addProperty("isShowSubscribeNum", 1);
            out.addProperty("pubContentsCount", communityList("mediaContents").stream().filter(c -> c.get("frechannelId").equals(account.get("id"))).count());
            out.addProperty("shareUrl", "http://h5.invalid/media/" + account.get("id").getAsInt() + ".html");
            return out;
        });
        // the media tab: the recommended accounts (redisRandomMenber of them) with whether the member follows each (those
        // he does not come chosen, subSelectApp, for following at once), and the recommended contents of all accounts,
        // newest first (top-level "list"), each with its account
        paths.put("listAllSelfMediaRecommend", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : communityList("mediaAccounts")) {
                if (out.size() < r.integer("redisRandomMenber", 6)) {
                    JsonObject recommended = m.deepCopy();
                    recommended.addProperty("isSubscribe", follows(r.integer("memberId", 0), m.get("id").getAsInt()) ? 1 : 0);
                    recommended.addProperty("subSelectApp", recommended.get("isSubscribe").getAsInt() == 0);
                    out.add(recommended);
                }
            }
            return obj("list", out);
        });
        paths.put("findSelfMediaContentRecommend", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : communityList("mediaContents")) {
                out.add(mediaItem(c));
            }
            out.sort(Comparator.comparing((JsonObject c) -> str(c, "publishTime", "")).reversed());
            return obj("suc", 1, "message", "成功", "list", page(r, out));
        });
        // an account's contents, newest first; contentCate -1 all, 0 articles, 1 videos
        paths.put("findContentPageByFreChannelId", r -> {
            int cate = r.integer("contentCate", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : communityList("mediaContents")) {
                int type = c.get("contentType").getAsInt();
                if (c.get("frechannelId").getAsInt() == r.integer("frechannelId", 0)
                        && (cate == -1 || (cate == 1) == (type == 9))) {
                    out.add(mediaContent(c));
                }
            }
            out.sort(Comparator.comparing((JsonObject c) -> str(c, "publishTime", "")).reversed());
            return pageOf(r, "list", out);
        });
        // the messages left to an account: the published open ones, and all of the member's own (memberId)
        paths.put("listSelfMediaMessages", r -> {
            int member = r.integer("memberId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : communityList("mediaMessages")) {
                boolean own = m.get("memberId").getAsInt() == member;
                if (m.get("freChannelId").getAsInt() == r.integer("freChannelId", 0)
                        && (own || (m.get("isOpen").getAsInt() == 1 && m.get("publishStatus").getAsInt() == 1))) {
                    JsonObject row = m.deepCopy();
                    JsonObject user = find(users, "id", m.get("memberId").getAsInt());
                    JsonObject account = find(communityList("mediaAccounts"), "id", m.get("freChannelId").getAsInt());
                    row.addProperty("memberNickname", str(user, "nickName", ""));
                    row.addProperty("memberResourceUrl", str(user, "resourceUrl", ""));
                    row.addProperty("lconResourceUrl", str(account, "lconImagePath", ""));
                    row.addProperty("allowDelete", own);
                    out.add(row);
                }
            }
            out.sort(Comparator.comparing((JsonObject m) -> str(m, "createdTime", "")).reversed());
            return answer(1, "成功", obj("count", out.size(), "list", page(r, out)));
        });
        // a member's message to an account waits for review (publishStatus 0); isOpen 0 keeps it from others
        paths.put("saveSelfMediaMessages", r -> {
            int member = r.integer("memberId", 0);
            String word = r.param("leaveWord", "").trim();
            if (find(users, "id", member) == null) {
                return answer(0, "请先登录", null);
            }
            if (word.isEmpty() || find(communityList("mediaAccounts"), "id", r.integer("freChannelId", 0)) == null) {
                return answer(0, "留言失败", null);
            }
            community().getAsJsonArray("mediaMessages").add(obj("id", nextId++, "freChannelId", r.integer("freChannelId", 0),
                    "memberId", member, "leaveWord", word, "reply", "", "isOpen", r.integer("isOpen", 1), "publishStatus", 0,
                    "createdTime", now()));
            return answer(1, "留言成功，审核后展示", null);
        });
        paths.put("deleteSelfMediaMessages", r -> {
            JsonArray messages = community().getAsJsonArray("mediaMessages");
            for (String id : r.param("ids", "").split(",")) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (messages.get(i).getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                        messages.remove(i);
                    }
                }
            }
            return answer(1, "删除成功", null);
        });
    }

    /** a tip's page: the tip with its poster, channel, reply and video (an empty play url when none); the reports made from it */
    private void tipDetailPaths() {
        paths.put("getDiscloseMaterialInfo", r -> {
            JsonObject tip = find(communityList("disclose"), "id", r.integer("id", 0));
            if (tip == null) {
                return answer(0, "爆料不存在", null);
            }
            JsonObject out = tip(tip);
            JsonObject channel = find(communityList("discloseChannels"), "id", tip.get("channelId").getAsInt());
            out.addProperty("channelId", tip.get("channelId").getAsString());
            out.addProperty("channelName", str(channel, "name", ""));
            out.addProperty("replyContent", str(tip, "replyContent", ""));
            out.addProperty("dealStatus", tip.has("dealStatus") ? tip.get("dealStatus").getAsInt() : 0);
            JsonObject stream = tip.has("streamInfo") ? tip.getAsJsonObject("streamInfo") : obj("streamPlayUrl", "", "samplePicUrl", "");
            out.add("streamInfo", stream);
            out.addProperty("isExistStream", !str(stream, "streamPlayUrl", "").isEmpty());
            out.addProperty("shareUrl", str(community(), "discloseShareUrl", "") + "?id=" + tip.get("id").getAsInt());
            out.addProperty("shareSubTitle", str(tip, "description", ""));
            return out;
        });
        paths.put("getDiscloseContentByMaterialId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject report : communityList("discloseReports")) {
                if (report.get("materialId").getAsInt() == r.integer("materialId", 0)) {
                    out.add(report);
                }
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- circles and their posts

    /** memberId is the member who asks (the circles' and posts' own members are possessorId and memberId) */
    private void circlePaths() {
        // the circles (paged), a member's circle page with its counts
        paths.put("listSocialCircle", r -> {
            List<JsonObject> out = new ArrayList<>();
            communityList("circles").forEach(c -> out.add(circle(c, r.integer("memberId", 0))));
            return obj("list", page(r, out));
        });
        paths.put("getSocialCircle", r -> {
            JsonObject circle = find(communityList("circles"), "id", r.integer("id", 0));
            return circle == null ? answer(0, "圈子不存在", null) : circle(circle, r.integer("memberId", 0));
        });
        // the posts, newest first: of one circle (circleId), of one member (userId), or all
        paths.put("listPostOfCircle", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : communityList("posts")) {
                if ((r.integer("circleId", 0) == 0 || p.get("circleId").getAsInt() == r.integer("circleId", 0))
                        && (r.integer("userId", 0) == 0 || p.get("memberId").getAsInt() == r.integer("userId", 0))) {
                    out.add(post(p, r.integer("memberId", 0)));
                }
            }
            out.sort(Comparator.comparing((JsonObject p) -> str(p, "publishTime", "")).reversed());
            return obj("list", page(r, out));
        });
        paths.put("getPostOfCircle", r -> {
            JsonObject post = find(communityList("posts"), "id", r.integer("id", 0));
            return post == null ? answer(0, "帖子不存在", null) : post(post, r.integer("memberId", 0));
        });
        // a member's circle page (userId): his name and picture, his posts and circles
        paths.put("getMemberCircleExtensionInfo", r -> {
            int id = r.integer("userId", 0);
            JsonObject user = find(users, "id", id);
            if (user == null) {
                return answer(0, "用户不存在", null);
            }
            return obj("memberId", id, "memberName", str(user, "nickName", ""), "portrait", str(user, "resourceUrl", ""),
                    "sex", user.has("sex") ? user.get("sex").getAsInt() : 0,
                    "postTotal", communityList("posts").stream().filter(p -> p.get("memberId").getAsInt() == id).count(),
                    "followCircleTotal", communityList("circleMembers").stream().filter(m -> m.get("memberId").getAsInt() == id).count());
        });
        // a member joins a circle (once); a member's post {circleId, content, picIds, videoId} (contentData) to a circle
        paths.put("joinCircle", r -> {
            int member = r.integer("memberId", 0);
            int circle = r.integer("circleId", 0);
            if (find(users, "id", member) == null || find(communityList("circles"), "id", circle) == null) {
                return answer(0, "请先登录", null);
            }
            if (communityList("circleMembers").stream().noneMatch(m -> m.get("circleId").getAsInt() == circle && m.get("memberId").getAsInt() == member)) {
                community().getAsJsonArray("circleMembers").add(obj("circleId", circle, "memberId", member));
            }
            return answer(1, "成功", null);
        });
        paths.put("addPostOfCircle", r -> {
            int member = r.integer("memberId", 0);
            JsonObject data = JsonParser.parseString(r.param("contentData", "{}")).getAsJsonObject();
            String text = str(data, "content", "").trim();
            if (find(users, "id", member) == null) {
                return answer(0, "请先登录", null);
            }
            if (text.isEmpty() || !data.has("circleId") || find(communityList("circles"), "id", data.get("circleId").getAsInt()) == null) {
                return answer(0, "动态内容不能为空", null);
            }
            JsonArray pictures = new JsonArray();
            for (JsonElement id : data.has("picIds") ? data.getAsJsonArray("picIds") : new JsonArray()) {
                pictures.add(obj("picId", id, "picUrl", fileUrl(id)));
            }
            JsonObject post = obj("id", nextId++, "circleId", data.get("circleId").getAsInt(), "memberId", member,
                    "content", text, "publishTime", now(), "picList", pictures);
            if (data.has("videoId")) {
                post.add("streamInfo", obj("streamId", data.get("videoId"), "streamPlayUrl", fileUrl(data.get("videoId"))));
            }
            community().getAsJsonArray("posts").add(post);
            return answer(1, "保存成功", null);
        });
        // a post's comments (id), as a content's comments are listed
        paths.put("listPostComment", r -> {
            r.params.put("contentId", r.param("id", "0"));
            r.params.put("contentType", "20");
            return listComments(r);
        });
        // a member likes (operateType 1) or stops liking (2) a post; the answer holds its likes now
        paths.put("topPostOfCircle", r -> {
            int member = r.integer("memberId", 0);
            int id = r.integer("id", 0);
            if (find(users, "id", member) == null || find(communityList("posts"), "id", id) == null) {
                return answer(0, "请先登录", null);
            }
            JsonArray likes = community().getAsJsonArray("postLikes");
            for (int i = likes.size() - 1; i >= 0; i--) {
                JsonObject like = likes.get(i).getAsJsonObject();
                if (like.get("postId").getAsInt() == id && like.get("memberId").getAsInt() == member) {
                    likes.remove(i);
                }
            }
            if (r.integer("operateType", 1) == 1) {
                likes.add(obj("postId", id, "memberId", member));
            }
            return answer(1, "成功", obj("topCount", communityList("postLikes").stream().filter(l -> l.get("postId").getAsInt() == id).count()));
        });
    }

    private JsonObject circle(JsonObject stored, int member) {
        JsonObject out = stored.deepCopy();
        int id = stored.get("id").getAsInt();
        JsonObject owner = find(users, "id", stored.get("possessorId").getAsInt());
        out.add("circlePossessor", obj("memberId", stored.get("possessorId"), "nickName", str(owner, "nickName", ""), "imgUrl", str(owner, "resourceUrl", "")));
        out.addProperty("possessorName", str(owner, "nickName", ""));
        out.addProperty("postCount", communityList("posts").stream().filter(p -> p.get("circleId").getAsInt() == id).count());
        out.addProperty("memberCount", communityList("circleMembers").stream().filter(m -> m.get("circleId").getAsInt() == id).count());
        out.addProperty("isMyCreate", stored.get("possessorId").getAsInt() == member ? 1 : 0);
        out.addProperty("publishStatus", 1);
        return out;
    }

    /** a post as the lists carry it: its member, its circle, its date parts, its likes now and whether the asking member likes it */
    private JsonObject post(JsonObject stored, int member) {
        JsonObject out = stored.deepCopy();
        int id = stored.get("id").getAsInt();
        JsonObject user = find(users, "id", stored.get("memberId").getAsInt());
        JsonObject circle = find(communityList("circles"), "id", stored.get("circleId").getAsInt());
        out.add("possessor", obj("memberId", stored.get("memberId"), "nickName", str(user, "nickName", ""), "imgUrl", str(user, "resourceUrl", "")));
        out.add("socialCircleInfo", obj("id", stored.get("circleId"), "title", str(circle, "title", "")));
        String time = str(stored, "publishTime", "");
        out.add("operateTimeInfo", obj("year", time.substring(0, 4), "month", time.substring(5, 7), "day", time.substring(8, 10),
                "operateTimeStr", time.substring(5, 16)));
        out.addProperty("topCount", communityList("postLikes").stream().filter(l -> l.get("postId").getAsInt() == id).count());
        out.addProperty("giveALike", communityList("postLikes").stream().anyMatch(l -> l.get("postId").getAsInt() == id && l.get("memberId").getAsInt() == member));
        out.addProperty("commentCount", comments.stream().filter(m -> m.get("contentId").getAsInt() == id).count());
        out.addProperty("shareUrl", "http://h5.invalid/circle/post/" + id + ".html");
        out.addProperty("publishStatus", 1);
        return out;
    }

    /** an account's content as its page's list reads it: every field the parser requires */
    private JsonObject mediaContent(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        JsonObject account = find(communityList("mediaAccounts"), "id", stored.get("frechannelId").getAsInt());
        String[][] texts = {{"source", str(account, "name", "")}, {"subtitle", ""}, {"createdTime", str(stored, "publishTime", "")},
                {"modifiedTime", str(stored, "publishTime", "")}, {"publishTimeStr", str(stored, "publishTime", "")}, {"editor", ""},
                {"sourceURL", ""}, {"summary", ""}, {"bigUrl", ""}, {"smallPicUrl", ""},
                {"shareUrl", "http://h5.invalid/media/content/" + stored.get("id").getAsInt() + ".html"}};
        for (String[] t : texts) {
            if (!out.has(t[0])) {
                out.addProperty(t[0], t[1]);
            }
        }
        for (String n : new String[] {"sort", "playCount", "stickStatus"}) {
            if (!out.has(n)) {
                out.addProperty(n, 0);
            }
        }
        out.addProperty("topCount", likeCount(stored.get("id").getAsInt()));
        if (!out.has("pictureUrls")) {
            out.add("pictureUrls", new JsonArray());
        }
        return out;
    }

    /** the search's events tab (fromFlag 4): the events whose name holds the word, as the event lists carry them */
    private JsonElement searchWithEvents(Request r) {
        JsonElement answer = search(r);
        if (!"4".equals(r.param("fromFlag", "")) || !(answer instanceof JsonObject) || ((JsonObject) answer).has("suc")) {
            return answer;
        }
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("lists").getAsJsonObject("listActivity").getAsJsonArray("items")) {
            if (!r.param("word", "").isEmpty() && str(e.getAsJsonObject(), "activityName", "").contains(r.param("word", ""))) {
                events.add(e.getAsJsonObject());
            }
        }
        JsonObject data = (JsonObject) answer;
        JsonArray one = page(r, events);
        data.add("activityList", one);
        // the events' style, as the event list gives it (the search's event tab picks its rows by it)
        data.add("templateStyle", seed.getAsJsonObject("lists").getAsJsonObject("listActivity").get("templateStyle"));
        data.addProperty("total", events.size());
        data.addProperty("pageNo", Math.max(1, r.integer("pageNo", 1)));
        data.addProperty("count", one.size());
        return data;
    }

    /** an account as the account lists carry it: whether the member (user) follows it, and its followers */
    private JsonObject mediaAccount(JsonObject stored, int user) {
        JsonObject out = stored.deepCopy();
        boolean follows = follows(user, stored.get("id").getAsInt());
        out.addProperty("isSubscribe", follows ? 1 : 0);
        out.addProperty("subscribe", follows);
        out.addProperty("subscribeNum", communityList("mediaFollows").stream().filter(f -> f.get("mediaId").equals(stored.get("id"))).count());
        return out;
    }

    /** an account's content as the content lists of all accounts carry it: with its account */
    private JsonObject mediaItem(JsonObject stored) {
        JsonObject item = mediaContent(stored);
        JsonObject account = find(communityList("mediaAccounts"), "id", stored.get("frechannelId").getAsInt());
        item.add("frechannelJSON", obj("freChannelId", stored.get("frechannelId"), "name", str(account, "name", ""),
                "lconImagePath", str(account, "lconImagePath", "")));
        return item;
    }

    private boolean follows(int user, int media) {
        return communityList("mediaFollows").stream().anyMatch(f -> f.get("userId").getAsInt() == user && f.get("mediaId").getAsInt() == media);
    }

    /** a tip as the lists carry it: the poster's name and picture, its likes now */
    private JsonObject tip(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        JsonObject user = find(users, "id", stored.get("memberId").getAsInt());
        out.addProperty("memberNickname", user == null ? "" : str(user, "nickName", ""));
        out.addProperty("memberResourceUrl", user == null ? "" : str(user, "resourceUrl", ""));
        out.add("identityInfo", user != null && user.has("identityInfo") ? user.get("identityInfo") : new JsonObject());
        out.addProperty("topCount", likeCount(stored.get("id").getAsInt()));
        if (!out.has("pictureUrlList")) {
            out.add("pictureUrlList", new JsonArray());
        }
        return out;
    }

    /** memberId (query); body {description, channelId, address, pictureIdList (uploaded files), ...}: a member's tip, waiting for review */
    private JsonElement addTip(Request r) {
        int member = r.member != null ? r.member : r.integer("memberId", 0);
        String text = r.param("description", "").trim();
        if (find(users, "id", member) == null) {
            return answer(0, "请先登录", null);
        }
        if (text.isEmpty()) {
            return answer(0, "爆料内容不能为空", null);
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement id : JsonParser.parseString(r.param("pictureIdList", "[]")).getAsJsonArray()) {
            pictures.add(fileUrl(id));
        }
        JsonObject tip = obj("id", nextId++, "memberId", member, "channelId", r.integer("channelId", 0), "title", text,
                "description", text, "address", r.param("address", ""), "status", 0, "creationTime", now(), "publishTime", "",
                "pictureUrlList", pictures);
        community().getAsJsonArray("disclose").add(tip);
        return answer(1, "提交成功", obj("id", tip.get("id")));
    }

    /** the address an uploaded file (by its id) is served at */
    private String fileUrl(JsonElement id) {
        return str(find(uploaded, "id", id.getAsString()), "url", "");
    }

    /** the uploaded files ({id, fileType, type, url}) and their bytes, by id */
    private final List<JsonObject> uploaded = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** /files/ID: an uploaded file as it was sent, with its type */
    private void file(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] body;
        String type;
        synchronized (this) {
            body = files.get(id);
            type = str(find(uploaded, "id", id), "type", "application/octet-stream");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body == null ? new byte[0] : body);
        }
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> in, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : in) {
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject json, String key, String otherwise) {
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : otherwise;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return out;
    }

    private JsonObject answer(int suc, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("suc", suc);
        out.addProperty("message", message);
        out.add("data", data == null ? new JsonObject() : data);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One request: its path, its parameters (query, form, multipart or JSON body together) and its member. */
    private class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Integer member;
        final byte[] raw;

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            form(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type.contains("json") || body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.contains("multipart")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
                for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                    int name = part.indexOf("name=\"");
                    int value = part.indexOf("\r\n\r\n");
                    if (name >= 0 && value > name) {
                        params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                                part.substring(value + 4).replaceAll("\r\n$", ""));
                    }
                }
            } else {
                form(body);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            member = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String key, String otherwise) {
            return params.getOrDefault(key, otherwise);
        }

        int integer(String key, int otherwise) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** whom a like, a column order or a history belongs to: the token's member, else the member id sent, else the device */
        String who() {
            if (member != null) {
                return "m:" + member;
            }
            int id = integer("memberId", integer("userId", -1));
            return id > 0 ? "m:" + id : "d:" + param("deviceId", "");
        }
    }

    // ---------------------------------------------------------------- surveys, events and draws (events part)

    private void eventsPaths() {
        // surveys: the published list, one questionnaire with its participants, its questions, respondents and
        // member fields; an answer per member (and respondent), counted in the participants
        paths.put("listQuestionnaireByCode", r -> obj("list", page(r, surveyViews(communityList("questionnaires")))));
        paths.put("getQuestionnaireDetail", r -> {
            JsonObject survey = find(communityList("questionnaires"), "id", r.integer("questionnaireId", 0));
            return survey == null ? answer(0, "问卷不存在", null) : surveyView(survey);
        });
        // a study's questions and answers go by the same paths: those not of a survey go on to the study's
        Function<Request, JsonElement> studySubjects = paths.get("getQuestionnaireSubjects");
        Function<Request, JsonElement> studyAnswer = paths.get("addQuestionAnswer");
        paths.put("getQuestionnaireSubjects", r -> {
            JsonObject survey = find(communityList("questionnaires"), "id", r.integer("questionnaireId", 0));
            if (survey == null && studySubjects != null) {
                return studySubjects.apply(r);
            }
            JsonArray out = new JsonArray();
            if (survey != null) {
                for (JsonElement e : survey.getAsJsonArray("subjects")) {
                    JsonObject subject = e.getAsJsonObject().deepCopy();
                    subject.add("questionnaireId", survey.get("id"));
                    out.add(subject);
                }
            }
            return obj("list", out);
        });
        paths.put("getMainbodyList", r -> surveyPart(r, "mainbodies"));
        paths.put("getCustomMemberFields", r -> surveyPart(r, "memberFields"));
        paths.put("addQuestionAnswer", r -> {
            int id = r.integer("questionnaireId", 0);
            int member = r.integer("memberId", 0);
            JsonObject survey = find(communityList("questionnaires"), "id", id);
            if (survey == null && studyAnswer != null) {
                return studyAnswer.apply(r);
            }
            if (survey == null || member <= 0) {
                return answer(0, "提交失败", null);
            }
            if (survey.get("status").getAsInt() != 2) {
                return answer(0, "问卷不在进行中", null);
            }
            int mainbody = r.integer("mainbodyId", 0);
            if (communityList("questionAnswers").stream().anyMatch(a -> a.get("questionnaireId").getAsInt() == id
                    && a.get("memberId").getAsInt() == member && a.get("mainbodyId").getAsInt() == mainbody)) {
                return answer(0, "您已经参与过该问卷", null);
            }
            JsonArray values = JsonParser.parseString(r.param("subjectValue", "[]")).getAsJsonArray();
            if (values.size() != survey.getAsJsonArray("subjects").size()) {
                return answer(0, "请回答全部题目", null);
            }
            community().getAsJsonArray("questionAnswers").add(obj("questionnaireId", id, "memberId", member, "mainbodyId", mainbody,
                    "values", values, "memberInfo", r.param("memberInfo", ""), "time", now()));
            return answer(1, "提交成功", null);
        });
        // events: an activity's detail with its sign-ups now, a member's sign-up state, signing up (approved at once unless
        // the activity checks sign-ups), the works handed in (newest or most supported) and their support, within the
        // activity's vote times
        paths.put("getActivityById", r -> {
            JsonObject activity = find(communityList("activities"), "id", r.integer("activityId", 0));
            if (activity == null) {
                return answer(0, "活动不存在", null);
            }
            JsonObject out = activity.deepCopy();
            out.addProperty("participantsNumber", signUps(activity.get("id").getAsInt()).size());
            return out;
        });
        paths.put("getApplyStatus", r -> {
            JsonObject activity = find(communityList("activities"), "id", r.integer("activityId", 0));
            int member = r.integer("memberId", 0);
            JsonObject mine = activity == null ? null : signUps(activity.get("id").getAsInt()).stream()
                    .filter(m -> m.get("memberId").getAsInt() == member).reduce((x, y) -> y).orElse(null);
            int limit = activity == null ? 0 : activity.get("applyLimit").getAsInt();
            return obj("isApply", mine != null, "checkStatus", mine == null ? 0 : mine.get("checkStatus").getAsInt(),
                    "count", activity == null ? 0 : works(activity.get("id").getAsInt()).stream().filter(w -> w.get("memberId").getAsInt() == member).count(),
                    "total", activity == null ? 0 : activity.get("worksLimit").getAsInt(),
                    "timesOver", mine == null && limit > 0 && signUps(activity.get("id").getAsInt()).size() >= limit);
        });
        paths.put("addApplyMember", r -> {
            JsonObject activity = find(communityList("activities"), "id", r.integer("activityId", 0));
            int member = r.integer("memberId", 0);
            if (activity == null || member <= 0 || r.param("name", "").isEmpty() || r.param("phone", "").isEmpty()) {
                return answer(0, "报名失败", null);
            }
            if (signUps(activity.get("id").getAsInt()).stream().anyMatch(m -> m.get("memberId").getAsInt() == member && m.get("checkStatus").getAsInt() != 2)) {
                return answer(0, "您已经报过名了", null);
            }
            community().getAsJsonArray("applyMembers").add(obj("activityId", activity.get("id"), "memberId", member, "name", r.param("name", ""),
                    "phone", r.param("phone", ""), "email", r.param("email", ""), "checkStatus", activity.get("checkApply").getAsBoolean() ? 0 : 1));
            return answer(1, "报名成功", null);
        });
        paths.put("listApplyFormByActivityId", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : works(r.integer("activityId", 0))) {
                JsonObject out = w.deepCopy();
                out.addProperty("supportCount", supports(w.get("applyFormId").getAsInt()));
                out.addProperty("applyTimeStr", ago(w.get("applyTime").getAsString()));
                all.add(out);
            }
            all.sort(r.integer("sortType", 1) == 2
                    ? Comparator.comparingInt((JsonObject w) -> -w.get("supportCount").getAsInt())
                    : Comparator.comparing((JsonObject w) -> w.get("applyTime").getAsString()).reversed());
            return obj("list", page(r, all), "total", all.size(), "voteApplyFormIds", "");
        });
        paths.put("listApplyFormByMemberId", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject w : communityList("applyForms")) {
                if (w.get("memberId").getAsInt() == r.integer("memberId", 0)) {
                    JsonObject out = w.deepCopy();
                    out.addProperty("supportCount", supports(w.get("applyFormId").getAsInt()));
                    out.addProperty("applyTimeStr", ago(w.get("applyTime").getAsString()));
                    mine.add(0, out);
                }
            }
            return obj("list", page(r, mine), "total", mine.size());
        });
        paths.put("addApplyForm", r -> {
            int activity = r.integer("activityId", 0);
            int member = r.integer("memberId", 0);
            if (signUps(activity).stream().noneMatch(m -> m.get("memberId").getAsInt() == member && m.get("checkStatus").getAsInt() == 1)) {
                return answer(0, "请先报名", null);
            }
            if (r.param("title", "").isEmpty()) {
                return answer(0, "请输入作品标题", null);
            }
            JsonObject user = find(users, "id", member);
            // valueList: the uploaded files [{id, type}] (type 3 a video, else a picture), kept as their addresses
            JsonArray pictures = new JsonArray();
            JsonArray video = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("valueList", "[]")).getAsJsonArray()) {
                (e.getAsJsonObject().get("type").getAsInt() == 3 ? video : pictures).add(obj("url", fileUrl(e.getAsJsonObject().get("id"))));
            }
            community().getAsJsonArray("applyForms").add(obj("applyFormId", nextId++, "activityId", activity, "memberId", member,
                    "applyFormTitle", r.param("title", ""), "applyFormProfile", r.param("profile", ""),
                    "memberNickName", str(user, "nickName", "会员" + member), "applyTime", now(), "pictures", pictures, "video", video));
            return answer(1, "提交成功", null);
        });
        paths.put("topApplyForm", r -> {
            JsonObject work = find(communityList("applyForms"), "applyFormId", r.integer("applyFormId", 0));
            return work == null ? answer(0, "投票失败", null) : vote(work.get("activityId").getAsInt(), r.integer("memberId", 0), List.of(work));
        });
        paths.put("multiselectTopApplyForm", r -> {
            JsonObject activity = find(communityList("activities"), "id", r.integer("activityId", 0));
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : r.param("applyFormIds", "").split(",")) {
                JsonObject work = find(works(r.integer("activityId", 0)), "applyFormId", id.trim());
                if (work != null) {
                    chosen.add(work);
                }
            }
            if (activity == null || chosen.isEmpty() || chosen.size() > activity.get("multiselectNumber").getAsInt()) {
                return answer(0, "投票失败", null);
            }
            return vote(activity.get("id").getAsInt(), r.integer("memberId", 0), chosen);
        });
        // the member's events: those of the event list the member signed up for
        paths.put("listActivitiesByMemberId", r -> {
            int member = r.integer("memberId", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("lists").getAsJsonObject("listActivity").getAsJsonArray("items")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (signUps(id).stream().anyMatch(m -> m.get("memberId").getAsInt() == member)) {
                    mine.add(e.getAsJsonObject());
                }
            }
            return obj("activityList", mine, "total", mine.size(), "pageNo", 1, "count", mine.size());
        });
        // draws: one draw with its prizes; a member's draws left (the draw's free ones, plus the chances earned by
        // reading, commenting or signing up, less those used); a draw gives the first prize still in stock
        paths.put("listDrawRaffle", r -> obj("list", page(r, communityList("drawRaffles"))));
        paths.put("findOneDrawRaffleById", r -> {
            JsonObject raffle = find(communityList("drawRaffles"), "id", r.integer("id", 0));
            return raffle == null ? answer(0, "抽奖不存在", null) : raffle;
        });
        paths.put("listAwardByDrawRaffleId", r -> {
            JsonObject raffle = find(communityList("drawRaffles"), "id", r.integer("drawRaffleId", 0));
            return obj("awards", raffle == null ? new JsonArray() : raffle.get("awards"));
        });
        paths.put("getDrawRaffleTimes", r -> obj("drawRaffleId", r.integer("drawRaffleId", 0),
                "surplusTimes", drawsLeft(r.integer("drawRaffleId", 0), r.integer("memberId", 0))));
        paths.put("doDrawRaffle", r -> {
            int id = r.integer("drawRaffleId", 0);
            int member = r.integer("memberId", 0);
            JsonObject raffle = find(communityList("drawRaffles"), "id", id);
            if (raffle == null || member <= 0 || drawsLeft(id, member) <= 0) {
                return answer(0, "您的抽奖次数已用完", null);
            }
            JsonObject prize = null;
            for (JsonElement e : raffle.getAsJsonArray("awards")) {
                String award = e.getAsJsonObject().get("awardid").getAsString();
                long given = communityList("drawLogs").stream().filter(l -> award.equals(str(l, "awardid", ""))).count();
                if (prize == null && given < e.getAsJsonObject().get("stock").getAsInt()) {
                    prize = e.getAsJsonObject();
                }
            }
            community().getAsJsonArray("drawLogs").add(obj("drawRaffleId", id, "memberId", member,
                    "awardid", prize == null ? "" : prize.get("awardid").getAsString(), "time", now()));
            return obj("drawRaffleId", id, "surplusTimes", drawsLeft(id, member), "result", prize == null ? 0 : 1,
                    "raffleType", raffle.get("raffleType"), "raffleForm", raffle.get("raffleForm"),
                    "awardid", prize == null ? "" : prize.get("awardid").getAsString(), "awardName", prize == null ? "" : prize.get("awardName").getAsString(),
                    "awardType", prize == null ? 0 : prize.get("awardType").getAsInt(), "coins", prize == null ? 0 : prize.get("coins").getAsInt());
        });
        // a member's lottery records, newest first: the draw, when it was drawn, and the prize (luckerStatus 0: none)
        paths.put("listAwardLogsByMemberId", r -> {
            List<JsonObject> logs = communityList("drawLogs");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i);
                if (log.get("memberId").getAsInt() != r.integer("memberId", 0)) {
                    continue;
                }
                JsonObject raffle = find(communityList("drawRaffles"), "id", log.get("drawRaffleId").getAsInt());
                JsonObject prize = new JsonObject();
                for (JsonElement e : raffle == null ? new JsonArray() : raffle.getAsJsonArray("awards")) {
                    if (str(e.getAsJsonObject(), "awardid", "").equals(str(log, "awardid", "-"))) {
                        prize = e.getAsJsonObject();
                    }
                }
                mine.add(obj("id", i + 1, "raffleName", raffle == null ? "" : str(raffle, "raffleName", ""),
                        "drawTime", str(log, "time", ""), "awardId", str(log, "awardid", ""),
                        "awardName", str(prize, "awardName", ""), "award", str(prize, "details", ""),
                        "resourceUrl", str(prize, "resourceUrl", ""), "luckerStatus", prize.has("awardid") ? 1 : 0,
                        "awardRule", raffle == null ? "" : str(raffle, "details", "")));
            }
            return obj("list", page(r, mine));
        });
    }


    private int drawsLeft(int raffle, int member) {
        JsonObject draw = find(communityList("drawRaffles"), "id", raffle);
        if (draw == null || member <= 0) {
            return 0;
        }
        long earned = raffleChances.stream().filter(c -> c.startsWith(member + ":" + raffle + ":")).count();
        long used = communityList("drawLogs").stream().filter(l -> l.get("drawRaffleId").getAsInt() == raffle && l.get("memberId").getAsInt() == member).count();
        return (int) Math.max(0, draw.get("freeTimes").getAsInt() + earned - used);
    }

    private List<JsonObject> signUps(int activity) {
        List<JsonObject> out = new ArrayList<>(communityList("applyMembers"));
        out.removeIf(m -> m.get("activityId").getAsInt() != activity);
        return out;
    }

    private List<JsonObject> works(int activity) {
        List<JsonObject> out = new ArrayList<>(communityList("applyForms"));
        out.removeIf(w -> w.get("activityId").getAsInt() != activity);
        return out;
    }

    private int supports(int work) {
        return (int) communityList("applyFormSupports").stream().filter(s -> s.get("applyFormId").getAsInt() == work).count();
    }

    /** one vote of a member in an activity (for one or several works); a member has the activity's voteTimes votes */
    private JsonObject vote(int activity, int member, List<JsonObject> chosen) {
        JsonObject event = find(communityList("activities"), "id", activity);
        if (member <= 0 || event == null) {
            return answer(0, "投票失败", null);
        }
        long used = communityList("applyFormSupports").stream().filter(s -> s.get("activityId").getAsInt() == activity
                && s.get("memberId").getAsInt() == member).map(s -> s.get("vote").getAsString()).distinct().count();
        if (used >= event.get("voteTimes").getAsInt()) {
            return answer(0, "您的投票次数已用完", null);
        }
        String vote = UUID.randomUUID().toString();
        for (JsonObject w : chosen) {
            community().getAsJsonArray("applyFormSupports").add(obj("activityId", activity, "memberId", member,
                    "applyFormId", w.get("applyFormId"), "vote", vote));
        }
        return answer(1, "投票成功", null);
    }

    /** how long ago a time was, in the words the join list shortens: "3天", "2小时", "5分钟", "10秒" */
    private static String ago(String time) {
        try {
            long seconds = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 1000;
            return seconds >= 86400 ? seconds / 86400 + "天" : seconds >= 3600 ? seconds / 3600 + "小时" : seconds >= 60 ? seconds / 60 + "分钟" : Math.max(0, seconds) + "秒";
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** a questionnaire as the list and the detail read it: without its questions, with its participants now */
    private JsonObject surveyView(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        out.remove("subjects");
        out.remove("mainbodies");
        out.remove("memberFields");
        out.addProperty("participateNumber", communityList("questionAnswers").stream()
                .filter(a -> a.get("questionnaireId").equals(stored.get("id"))).map(a -> a.get("memberId").getAsInt()).distinct().count());
        return out;
    }

    private List<JsonObject> surveyViews(List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        all.forEach(q -> out.add(surveyView(q)));
        return out;
    }

    private JsonObject surveyPart(Request r, String part) {
        JsonObject survey = find(communityList("questionnaires"), "id", r.integer("questionnaireId", 0));
        return obj("list", survey == null ? new JsonArray() : survey.get(part));
    }

    // ---------------------------------------------------------------- the older screens (ui.activity)

    private void olderScreenPaths() {
        // the older news comments: /api/web/comment/list?article_id=N
        paths.put("list", this::olderComments);
        // the older channel categories (the tag editor, the welfare tabs): index.php?m=app&c=fuli&a=get_categorys
        older.put("fuli.get_categorys", r -> seed.get("olderCategories"));
        // the older articles' and galleries' likes: /api/web/member/like and unlike, the article by article_id
        paths.put("like", r -> olderLike(r, this::like));
        paths.put("unlike", r -> olderLike(r, this::unlike));
    }

    /** A like of the article article_id as a content's, by the member or the device: {"code": 0 done, else 1, "message"}. */
    private JsonElement olderLike(Request r, Function<Request, JsonElement> how) {
        r.params.put("contentId", r.param("article_id", ""));
        JsonElement done = how.apply(r);
        boolean refused = done instanceof JsonObject && ((JsonObject) done).has("suc");
        return obj("raw", true, "code", refused ? 1 : 0, "message", refused ? "已经点过赞了" : "成功");
    }

    /** The top-level comments of the article (contentId) article_id, each with its replies in children. */
    private JsonElement olderComments(Request r) {
        String article = r.param("article_id", "");
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            if (str(c, "contentId", "").equals(article) && "0".equals(str(c, "parentId", "0"))) {
                JsonObject comment = olderComment(c);
                JsonArray children = new JsonArray();
                for (JsonObject reply : comments) {
                    if (str(reply, "parentId", "0").equals(str(c, "id", ""))) {
                        children.add(olderComment(reply));
                    }
                }
                comment.add("children", children);
                out.add(comment);
            }
        }
        return out;
    }

    private JsonObject olderComment(JsonObject stored) {
        JsonObject user = find(users, "id", stored.get("userId").getAsInt());
        JsonObject out = obj("comment_id", stored.get("id").getAsInt(), "article_id", str(stored, "contentId", ""),
                "from_name", user == null ? "" : str(user, "nickName", ""),
                "from_cover", user == null ? "" : str(user, "resourceUrl", ""),
                "create_time", str(stored, "createdTime", ""), "content", str(stored, "comment", ""));
        out.add("children", new JsonArray());
        return out;
    }


    // ---------------------------------------------------------------- web pages and web columns

    /** The key the app's web pages share with it: one per server, 16 characters (an AES-128 key). */
    private final String shareKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    private void webPaths() {
        // a web column: the link the column's data holds (none: no linkUrl in data)
        paths.put("getChannelLink", r -> {
            String link = str(find(columns, "columnId", r.integer("columnId", 0)), "linkUrl", null);
            return link == null ? obj() : obj("linkUrl", link);
        });
        paths.put("getVideoMaterialCategoriesForNew", r -> obj("list", seed.get("videoCategories")));
        // the key a web page's member params are encrypted with (its answer's data is the key itself)
        paths.put("jimuShareKey.json", r -> new com.google.gson.JsonPrimitive(shareKey));
        // an outer link (a content of type 12): its page address is the content's externalLinkURL
        paths.put("getOuterLinkById", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            if (content == null) {
                return answer(0, "稿件不存在", null);
            }
            JsonObject out = content(content);
            out.addProperty("linkUrl", str(content, "externalLinkURL", ""));
            out.addProperty("editor", str(content, "editor", ""));
            out.addProperty("editorId", str(content, "editorId", ""));
            return out;
        });
    }
    // ---------------------------------------------------------------- podcast topics (specials of podcasts)

    /**
     * A podcast topic (seed "podcastTopics") holds its podcasts by classify ("classifys"); a podcast is a content
     * whose "classifyId" names one of them. The topic's detail, a classify's page, and a podcast's detail with its topic.
     */
    private void podcastPaths() {
        // contentId: the topic with each classify's first page (pageSize, 10 if none) in "list"
        paths.put("getSpecialContentById", r -> {
            JsonObject topic = find(list("podcastTopics"), "contentId", r.integer("contentId", 0));
            if (topic == null) {
                return answer(0, "专题不存在", null);
            }
            JsonArray classifys = new JsonArray();
            for (JsonElement e : topic.getAsJsonArray("classifys")) {
                int id = e.getAsJsonObject().get("classifyId").getAsInt();
                List<JsonObject> podcasts = podcasts(id);
                classifys.add(obj("classifyId", id, "classifyName", str(e.getAsJsonObject(), "classifyName", ""),
                        "total", podcasts.size(), "list", podcastPage(podcasts, 1, r.integer("pageSize", 10))));
            }
            return obj("id", topic.get("contentId"), "contentId", topic.get("contentId"), "specialTitle", str(topic, "title", ""),
                    "createTime", str(topic, "publishTime", ""), "bigResouceUrl", "", "imgUrl", str(topic, "imgUrl", ""),
                    "introduction", str(topic, "summary", ""), "shareUrl", str(topic, "shareUrl", ""),
                    "contentType", topic.get("contentType"), "voteIds", "", "indexBackMode", 0, "contentClassifys", classifys);
        });
        // contentClassifyId, currentPage (from 0), pageSize: one page of the classify's podcasts, newest first
        paths.put("listSpecialContentsByContentClassifyId", r -> {
            List<JsonObject> podcasts = podcasts(r.integer("contentClassifyId", 0));
            return obj("list", podcastPage(podcasts, r.integer("currentPage", 0) + 1, r.integer("pageSize", 10)),
                    "total", podcasts.size());
        });
        // a podcast's detail carries its topic (specialJson) and the topic's other podcasts as related
        Function<Request, JsonElement> video = paths.get("getVideoContentById");
        paths.put("getVideoContentById", r -> {
            JsonElement out = video.apply(r);
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            JsonObject topic = content == null || !content.has("classifyId") ? null : topicOf(content.get("classifyId").getAsInt());
            if (topic == null) {
                return out;
            }
            List<JsonObject> podcasts = new ArrayList<>();
            for (JsonElement e : topic.getAsJsonArray("classifys")) {
                podcasts.addAll(podcasts(e.getAsJsonObject().get("classifyId").getAsInt()));
            }
            ((JsonObject) out).add("specialJson", obj("id", topic.get("contentId"), "contentId", topic.get("contentId"),
                    "count", podcasts.size(), "specialTitle", str(topic, "title", ""), "imgUrl", str(topic, "imgUrl", "")));
            podcasts.remove(content);
            ((JsonObject) out).add("relatedList", podcastPage(podcasts, 1, podcasts.size()));
            return out;
        });
    }

    private List<JsonObject> podcasts(int classifyId) {
        return sorted(contents, c -> c.has("classifyId") && c.get("classifyId").getAsInt() == classifyId);
    }

    private JsonObject topicOf(int classifyId) {
        for (JsonObject topic : list("podcastTopics")) {
            for (JsonElement e : topic.getAsJsonArray("classifys")) {
                if (e.getAsJsonObject().get("classifyId").getAsInt() == classifyId) {
                    return topic;
                }
            }
        }
        return null;
    }

    /** A page of podcasts as topic items: "originalId" and "id" are the content, "hits" its plays, the times its own. */
    private JsonArray podcastPage(List<JsonObject> podcasts, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, pageNo) - 1) * Math.max(1, pageSize);
        for (int i = from; i < Math.min(podcasts.size(), from + Math.max(1, pageSize)); i++) {
            JsonObject item = content(podcasts.get(i));
            item.add("originalId", item.get("contentId"));
            item.add("hits", item.get("playCount"));
            item.addProperty("creationTime", str(item, "publishTime", ""));
            item.addProperty("appPublishTime", str(item, "publishTime", ""));
            item.addProperty("subhead", "");
            item.addProperty("listThumbnail", str(item, "imgUrl", ""));
            out.add(item);
        }
        return out;
    }

    // ---------------------------------------------------------------- TV and radio channels' comments (MMS)

    /** A channel's comments are comments with "channelId" (and contentId 0), written by a member the MMS is told of. */
    private void channelCommentPaths() {
        // liveChannelid, pageNo (from 1), pageSize: the channel's comments, newest first
        paths.put("listCommentOfLiveChannel.jspa", r -> mms(r, () -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : comments) {
                if (str(c, "channelId", "").equals(r.param("liveChannelid", "-"))) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparing((JsonObject c) -> str(c, "createdTime", "")).reversed());
            int size = Math.max(1, r.integer("pageSize", 20));
            JsonArray list = new JsonArray();
            for (int i = (Math.max(1, r.integer("pageNo", 1)) - 1) * size; i < Math.min(mine.size(), r.integer("pageNo", 1) * size); i++) {
                JsonObject comment = mine.get(i);
                JsonObject user = find(users, "id", comment.get("userId").getAsInt());
                list.add(obj("id", str(comment, "id", ""), "memberid", comment.get("userId").getAsInt(), "commentContent", str(comment, "comment", ""),
                        "createdTimeDescription", str(comment, "createdTime", ""), "memberNickName", str(user, "nickName", ""),
                        "portraitUrl", str(user, "resourceUrl", "")));
            }
            return obj("list", list, "totalCount", mine.size());
        }));
        // liveChannelid, commentContent, memberid: result "1" when kept, "0" for an empty text or an unknown member
        paths.put("addLiveComment.jspa", r -> mms(r, () -> {
            String text = r.param("commentContent", "").trim();
            if (text.isEmpty() || find(users, "id", r.param("memberid", "")) == null) {
                return obj("result", "0");
            }
            comments.add(obj("id", String.valueOf(nextId++), "contentId", 0, "channelId", r.integer("liveChannelid", 0),
                    "type", 0, "parentId", "0", "userId", r.integer("memberid", 0), "comment", text, "topCount", 0, "createdTime", now()));
            return obj("result", "1");
        }));
    }


    // ---------------------------------------------------------------- the e-paper service

    private void paperPaths() {
        // the papers the e-paper service holds (ReadNewsPagerFragment): [{id, name}]
        paths.put("paperList", r -> seed.get("papers"));
        // a paper's (paperId) latest dates, newest first, at most number of them: ["yyyy-MM-dd", ...]
        paths.put("dateList", r -> {
            java.util.TreeSet<String> dates = new java.util.TreeSet<>(Comparator.reverseOrder());
            list("paperPages").stream().filter(p -> str(p, "paperId", "").equals(r.param("paperId", ""))).forEach(p -> dates.add(str(p, "date", "")));
            return gson.toJsonTree(dates.stream().limit(r.integer("number", 16)).toArray());
        });
        // a paper's (paperId) pages on a date, in page order: [{id, name, picUrl}]
        paths.put("pageList", r -> gson.toJsonTree(list("paperPages").stream().filter(p -> str(p, "paperId", "").equals(r.param("paperId", ""))
                && str(p, "date", "").equals(r.param("date", ""))).sorted(Comparator.comparing(p -> p.get("id").getAsInt())).toArray()));
    }

    // ---------------------------------------------------------------- politics topics

    private void politicsPaths() {
        // a politics topic (contentId, a special) with a page of its reports: the seed's specials name them
        paths.put("getSpecialContentsForColumn", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            JsonObject topic = seed.getAsJsonObject("specials").getAsJsonObject(r.param("contentId", ""));
            if (content == null || topic == null) {
                return answer(0, "专题不存在", null);
            }
            List<JsonObject> reports = new ArrayList<>();
            for (JsonElement id : topic.getAsJsonArray("contents")) {
                JsonObject report = find(contents, "contentId", id.getAsInt());
                if (report != null) {
                    reports.add(report);
                }
            }
            JsonObject data = obj("specialTitle", str(content, "title", ""), "bigResouceUrl", str(content, "imgUrl", ""),
                    "introduction", str(content, "summary", ""), "detailed", str(topic, "detailed", ""),
                    "contentList", page(r, reports), "listAppButton", new JsonArray());
            data.addProperty("total", reports.size());
            return data;
        });
    }

    // ---------------------------------------------------------------- the pages the mine tab and home reach (jobs)

    private void jobPaths() {
        // the services of one classify (the home second floor: 1 its top strip, 2 its grid; 28 the mine tab's strip), top-level "list"
        paths.put("listServiceInfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sv : communityList("services")) {
                if (sv.get("categoryId").getAsInt() == r.integer("serviceClassifyId", 0)) {
                    out.add(obj("serviceId", sv.get("id"), "name", sv.get("title"), "logoPictureUrl", str(sv, "imgUrl", "")));
                }
            }
            return obj("suc", 1, "message", "成功", "list", out);
        });
        addressPaths();
    }

    /** A member's receiving addresses, kept per memberId; the first one added is the default. */
    private final List<JsonObject> addresses = new ArrayList<>();

    private void addressPaths() {
        paths.put("listAddress", r -> obj("list", addresses.stream()
                .filter(a -> a.get("memberId").getAsInt() == r.integer("memberId", 0)).toArray()));
        paths.put("addAddress", r -> {
            int member = r.integer("memberId", 0);
            JsonObject address = obj("id", String.valueOf(addresses.size() + 1), "memberId", member,
                    "isDefaultAddress", addresses.stream().anyMatch(o -> o.get("memberId").getAsInt() == member) ? 0 : 1);
            addresses.add(address);
            return editAddress(address, r);
        });
        paths.put("updateAddress", r -> {
            JsonObject address = find(addresses, "id", r.param("addressId", ""));
            return address == null ? answer(0, "地址不存在", null) : editAddress(address, r);
        });
        paths.put("deleteAddress", r -> {
            addresses.removeIf(a -> str(a, "id", "").equals(r.param("addressId", "")));
            return null;
        });
        // status is the member id (as the app sends it)
        paths.put("updateDefaultAddress", r -> {
            JsonObject chosen = find(addresses, "id", r.param("addressId", ""));
            if (chosen == null) {
                return answer(0, "地址不存在", null);
            }
            for (JsonObject a : addresses) {
                if (a.get("memberId").equals(chosen.get("memberId"))) {
                    a.addProperty("isDefaultAddress", a == chosen ? 1 : 0);
                }
            }
            return null;
        });
    }

    private JsonElement editAddress(JsonObject address, Request r) {
        for (String key : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            address.addProperty(key, r.param(key, ""));
        }
        return null;
    }

    // ---------------------------------------------------------------- districts

    private void districtPaths() {
        // the column editor's area channels (全部区县频道): each district (parentId 0) with its columns
        paths.put("listLocalChannel", r -> {
            JsonArray areas = new JsonArray();
            for (JsonElement d : seed.getAsJsonArray("districts")) {
                JsonArray children = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("districts")) {
                    JsonObject column = c.getAsJsonObject();
                    if (column.get("parentId").equals(d.getAsJsonObject().get("id"))) {
                        children.add(obj("columnId", column.get("id"), "columnName", column.get("name"), "contentType", column.get("contentType"),
                                "imageUrl", "", "existSubcolumn", false, "subscribed", 0, "tag", column.get("tag")));
                    }
                }
                if (d.getAsJsonObject().get("parentId").getAsInt() == 0) {
                    areas.add(obj("columnId", d.getAsJsonObject().get("id"), "columnName", d.getAsJsonObject().get("name"), "childArray", children));
                }
            }
            return obj("areaArray", areas);
        });
        // the district tab: the node's districts (parentId 0) or one district's columns (parentId its id)
        paths.put("listLocalColumn", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement d : seed.getAsJsonArray("districts")) {
                if (d.getAsJsonObject().get("parentId").getAsInt() == r.integer("parentId", 0)) {
                    list.add(d);
                }
            }
            return obj("list", list);
        });
    }

    // ---------------------------------------------------------------- special topics

    private void specialPaths() {
        // a special (contentId): the seed's specials give its one group (classifyName) of contents, or its columns (a tabbed
        // special, type 2: classifyId, classifyName, contents each), in the special's shape; another contentId goes on to
        // the podcast topics
        Function<Request, JsonElement> podcastTopic = paths.get("getSpecialContentById");
        paths.put("getSpecialContentById", r -> {
            JsonObject content = find(contents, "contentId", r.integer("contentId", 0));
            JsonObject topic = seed.getAsJsonObject("specials").getAsJsonObject(r.param("contentId", ""));
            if (topic == null && podcastTopic != null) {
                return podcastTopic.apply(r);
            }
            if (content == null || topic == null) {
                return answer(0, "专题不存在", null);
            }
            JsonArray classifys = new JsonArray();
            if (!topic.has("columns")) {
                classifys.add(obj("classifyId", content.get("contentId").getAsInt(), "classifyName", str(topic, "classifyName", ""),
                        "contents", specialItems(topic.getAsJsonArray("contents"))));
            }
            for (JsonElement e : topic.has("columns") ? topic.getAsJsonArray("columns") : new JsonArray()) {
                JsonObject column = e.getAsJsonObject();
                classifys.add(obj("classifyId", column.get("classifyId"), "classifyName", str(column, "classifyName", ""),
                        "contents", specialItems(column.getAsJsonArray("contents"))));
            }
            return obj("id", content.get("contentId").getAsInt(), "contentId", content.get("contentId").getAsInt(),
                    "specialTitle", str(content, "title", ""), "createTime", str(content, "publishTime", ""), "bigResouceUrl", str(content, "imgUrl", ""),
                    "imgUrl", str(content, "imgUrl", ""), "introduction", str(content, "summary", ""), "shareUrl", str(content, "shareUrl", ""),
                    "contentType", 7, "voteIds", str(topic, "voteIds", ""), "likeType", "09", "message", "", "points", 0, "indexBackMode", 0,
                    "contentClassifys", classifys, "backBlockPicArray", new JsonArray(), "backPosterPicArray", new JsonArray(),
                    "backNormalPicArray", new JsonArray(), "specialContentStyle", obj(), "templateStyle", obj("theme", ""));
        });
        // contentClassifyId, currentPage (from 0), pageSize: a page of a tabbed special's column (its tab); another
        // classify goes on to the podcast topics
        Function<Request, JsonElement> podcastClassify = paths.get("listSpecialContentsByContentClassifyId");
        paths.put("listSpecialContentsByContentClassifyId", r -> {
            for (Map.Entry<String, JsonElement> special : seed.getAsJsonObject("specials").entrySet()) {
                JsonObject topic = special.getValue().getAsJsonObject();
                for (JsonElement e : topic.has("columns") ? topic.getAsJsonArray("columns") : new JsonArray()) {
                    if (e.getAsJsonObject().get("classifyId").getAsInt() == r.integer("contentClassifyId", 0)) {
                        List<JsonObject> items = new ArrayList<>();
                        e.getAsJsonObject().getAsJsonArray("contents").forEach(id -> items.add(find(contents, "contentId", id.getAsInt())));
                        JsonArray page = podcastPage(items, r.integer("currentPage", 0) + 1, r.integer("pageSize", 10));
                        // the list reads appPublishedTime and a player with its cover, address and size (empty for none)
                        for (JsonElement item : page) {
                            JsonObject play = obj("coverUrl", "", "playUrl", "", "videoHeight", 0, "videoWidth", 0);
                            item.getAsJsonObject().getAsJsonObject("playInfo").entrySet().forEach(p -> play.add(p.getKey(), p.getValue()));
                            item.getAsJsonObject().add("playInfo", play);
                            item.getAsJsonObject().add("appPublishedTime", item.getAsJsonObject().get("publishTime"));
                        }
                        return obj("list", page, "total", items.size());
                    }
                }
            }
            return podcastClassify.apply(r);
        });
    }

    /** The special's contents (ids) as the special's items: title, introduction, pictures, the player as a JSON string. */
    private JsonArray specialItems(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject content = find(contents, "contentId", id.getAsInt());
            if (content != null) {
                JsonObject item = content(content);
                item.addProperty("contentTitle", str(content, "title", ""));
                item.addProperty("introduction", str(content, "summary", ""));
                item.addProperty("url", str(content, "imgUrl", ""));
                item.addProperty("bigUrl", str(content, "imgUrl", ""));
                // the special's items carry their player as a JSON string, empty when they have none
                JsonObject play = item.getAsJsonObject("playInfo");
                item.addProperty("playInfo", play != null && play.has("playUrl") ? play.toString() : "");
                items.add(item);
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- areas

    private void areaPaths() {
        // the provinces with their cities (the weather's city picker), in its own top-level shape
        paths.put("getTotalAmcAreaList", r -> obj("raw", true, "suc", 1, "datas", seed.get("areas")));
    }

}
