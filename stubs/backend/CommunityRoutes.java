// Stand-in for the app's backend: community, training-video and pet Q&A endpoints (in-memory state).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The /community/*, /train/* and /pets/question/* endpoints of CommunityApiService, and the Q&A
 * answer stream /pets/question/stream that deps/service/chats/Chat.kt reads. Every answer is
 * {"code":200,"data":...,"message":"success"}; failures carry another code and a message.
 * User names and avatars come from the core server through {@link Users}.
 */
public final class CommunityRoutes {

    /** What the core server knows of a user. */
    public interface Users {
        String nickName(String userId);

        String profileUrl(String userId);

        String introduce(String userId);

        /** The pet's data as the pet endpoints keep it, or null. */
        JsonObject pet(String petId);
    }

    static final class Attachment {
        String url;
        int type;
        String fileName;
        String fileSize;
        String fileType;
        String timeLength;
    }

    static final class Topic {
        int topicId;
        String topicName;
        int shareCount;
    }

    static final class Reply {
        String replyId;
        int commentId;
        String userId;
        String beReplyUserId;
        String content;
        String province;
        String time;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        int commentId;
        String communityId;
        String userId;
        String content;
        String ip;
        String province;
        String time;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Post {
        String communityId;
        String userId;
        String title;
        String content;
        int type;
        int source;
        int fileWidth;
        int fileHeight;
        String province;
        String time;
        int browseCount;
        int shareCount;
        final List<Attachment> attachments = new ArrayList<>();
        final List<Topic> topics = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        String coverUrl() {
            return attachments.isEmpty() ? "" : attachments.get(0).url;
        }
    }

    /** One interactive message for the user it concerns: kind like, collect, fans, comment, reply. */
    static final class Message {
        String kind;
        String fromUserId;
        String communityId;
        String commentId;
        String commentContent;
        String replyContent;
        String time;
        boolean read;
    }

    static final class Train {
        int trainId;
        int categoryId;
        String title;
        String imageUrl;
        String contentUrl;
        int lessonType;
        int viewNum;
        int petType;
        int duration;
        String createTime;
    }

    static final class QaModule {
        int id;
        String title;
        String systemRole;
        List<String> questions = new ArrayList<>();
    }

    static final class QaRecord {
        int id;
        String userId;
        String petId;
        int moduleId;
        String question;
        String answer;
        int evaluate;
        String dislikeReason;
    }

    private final Gson gson = new Gson();
    private final Users users;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    /** follower → followed users, in follow order. */
    private final Map<String, LinkedHashSet<String>> following = new HashMap<>();
    private final Map<String, String> followTimes = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<Integer, Train> trains = new LinkedHashMap<>();
    private final Map<Integer, QaModule> qaModules = new LinkedHashMap<>();
    private final List<QaRecord> qaRecords = new ArrayList<>();
    private int nextPostId = 1;
    private int nextTopicId = 1;
    private int nextCommentId = 1;
    private int nextReplyId = 1;
    private int nextQaId = 1;
    /** The caller of the request being answered (from its token) and this server's address, for media URLs. */
    private String viewer;
    private String base = "";

    public CommunityRoutes(Users users) {
        this.users = users;
        for (String name : new String[] {"萌宠日常", "铲屎官日记", "新手养宠", "宠物美食", "遛狗打卡"}) {
            addTopic(name);
        }
        String[][] videos = {
            {"1", "0", "握手训练", "2"}, {"1", "1", "狗狗定点如厕", "3"}, {"1", "2", "猫咪用猫砂", "2"},
            {"1", "1", "随行训练", "5"}, {"2", "0", "新手养宠须知", "0"}, {"2", "1", "狗狗社会化训练", "0"},
            {"2", "2", "猫咪抓板训练", "0"},
        };
        for (String[] v : videos) {
            Train t = new Train();
            t.trainId = trains.size() + 1;
            t.categoryId = Integer.parseInt(v[0]);
            t.petType = Integer.parseInt(v[1]);
            t.title = v[2];
            t.duration = Integer.parseInt(v[3]) * 60;
            t.lessonType = t.categoryId;
            t.imageUrl = "/oss/train/" + t.trainId + ".jpg";
            t.contentUrl = "/oss/train/" + t.trainId + (t.categoryId == 1 ? ".mp4" : ".m4a");
            t.createTime = now();
            trains.put(t.trainId, t);
        }
        String[][] modules = {
            {"新手养宠", "刚开始养宠物要准备什么？", "第一次带宠物回家要注意什么？"},
            {"常见问题", "宠物不吃饭怎么办？", "宠物掉毛严重正常吗？"},
            {"疫苗宝典", "幼宠什么时候打疫苗？", "疫苗要打几针？"},
            {"绝育决策", "宠物多大可以绝育？", "绝育后要怎么护理？"},
            {"驱虫指南", "多久驱虫一次？", "体内外驱虫有什么区别？"},
            {"营养大师", "宠物需要补充营养品吗？", "怎么看宠物粮的配料表？"},
            {"宠物饮食", "哪些食物宠物不能吃？", "一天喂几顿合适？"},
            {"疾病咨询", "宠物呕吐怎么办？", "宠物拉肚子要去医院吗？"},
        };
        for (String[] m : modules) {
            QaModule q = new QaModule();
            q.id = qaModules.size() + 1;
            q.title = m[0];
            q.systemRole = "你是一位" + m[0] + "方面的宠物顾问";
            for (int i = 1; i < m.length; i++) q.questions.add(m[i]);
            qaModules.put(q.id, q);
        }
    }

    /** Whether this class answers the path. */
    public static boolean handles(String path) {
        String p = clean(path);
        return p.startsWith("/community/") || p.startsWith("/train/") || p.startsWith("/pets/question/");
    }

    /** Answers one request for the viewer the login token names (or null); null when the path is none of ours. */
    public synchronized MockResponse dispatch(RecordedRequest request, String viewer) {
        String path = clean(request.getPath());
        this.viewer = viewer;
        base = "http://" + request.getHeader("Host");
        if (!handles(path)) return null;
        JsonObject body;
        try {
            String text = request.getBody().readUtf8();
            JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return fail(400, "请求格式错误");
        }
        try {
            return route(path, body);
        } catch (IllegalArgumentException e) {
            return fail(400, e.getMessage());
        }
    }

    private MockResponse route(String path, JsonObject b) {
        switch (path) {
            // 帖子列表
            case "/community/index":
                return ok(postPage(new ArrayList<>(posts.values()), b));
            case "/community/index/focusList": {
                Set<String> f = following.getOrDefault(str(b, "userId"), new LinkedHashSet<>());
                List<Post> list = new ArrayList<>();
                for (Post p : posts.values()) if (f.contains(p.userId)) list.add(p);
                return ok(postPage(list, b));
            }
            case "/community/searchCommunityWithTopic": {
                int topicId = num(b, "topicId");
                List<Post> list = new ArrayList<>();
                for (Post p : posts.values()) {
                    for (Topic t : p.topics) if (t.topicId == topicId) { list.add(p); break; }
                }
                return ok(postPage(list, b));
            }
            case "/community/user/communityList":
                return ok(postPage(postsOf(str(b, "userId")), b));
            case "/community/user/othersHomePageCommunityList":
                return ok(postPage(postsOf(str(b, "othersUserId")), b));
            case "/community/user/communityLikeList": {
                List<Post> list = new ArrayList<>();
                for (Post p : posts.values()) if (p.likes.contains(str(b, "userId"))) list.add(p);
                return ok(postPage(list, b));
            }
            case "/community/user/communityCollectList": {
                List<Post> list = new ArrayList<>();
                for (Post p : posts.values()) if (p.collects.contains(str(b, "userId"))) list.add(p);
                return ok(postPage(list, b));
            }
            case "/community/detail": {
                Post p = post(b);
                p.browseCount++;
                return ok(detail(p, str(b, "userId")));
            }
            case "/community/upload":
                return ok(upload(b));
            case "/community/deleteCommunity": {
                Post p = post(b);
                posts.remove(p.communityId);
                return ok(new JsonObject());
            }
            case "/community/topicRandom": {
                JsonArray a = new JsonArray();
                for (Topic t : topics.values()) a.add(topic(t));
                return ok(a);
            }
            case "/community/randomContent": {
                JsonObject o = new JsonObject();
                String emotion = str(b, "emotion");
                o.addProperty("title", emotion.isEmpty() ? "今天也是元气满满的一天" : "今天的心情：" + emotion);
                return ok(o);
            }
            // 点赞、收藏
            case "/community/likeCommunity": {
                Post p = post(b);
                if (p.likes.add(need(b, "userId"))) notify(p.userId, "like", str(b, "userId"), p, null, null, null);
                return ok(new JsonObject());
            }
            case "/community/unlikeCommunity":
                post(b).likes.remove(need(b, "userId"));
                return ok(new JsonObject());
            case "/community/collectCommunity": {
                Post p = post(b);
                if (p.collects.add(need(b, "userId"))) notify(p.userId, "collect", str(b, "userId"), p, null, null, null);
                return ok(new JsonObject());
            }
            case "/community/uncollectCommunity":
                post(b).collects.remove(need(b, "userId"));
                return ok(new JsonObject());
            // 评论与回复
            case "/community/commentList": {
                Post p = post(b);
                List<JsonObject> rows = new ArrayList<>();
                List<Comment> list = new ArrayList<>(p.comments);
                Collections.reverse(list);
                for (Comment c : list) rows.add(comment(c, str(b, "userId"), 2));
                return ok(page(rows, b));
            }
            case "/community/replyList": {
                Comment c = comment(num(b, "commentId"));
                List<JsonObject> rows = new ArrayList<>();
                for (Reply r : c.replies) rows.add(reply(r, str(b, "userId")));
                return ok(page(rows, b));
            }
            case "/community/addComment": {
                Post p = post(b);
                Comment c = new Comment();
                c.commentId = nextCommentId++;
                c.communityId = p.communityId;
                c.userId = need(b, "userId");
                c.content = need(b, "content");
                c.ip = str(b, "ip");
                c.province = str(b, "province");
                c.time = now();
                p.comments.add(c);
                notify(p.userId, "comment", c.userId, p, String.valueOf(c.commentId), c.content, null);
                return ok(comment(c, c.userId, 0));
            }
            case "/community/addCommentReply":
            case "/community/addCommentBeReply": {
                boolean be = path.endsWith("BeReply");
                Comment c = comment(num(b, "commentId"));
                Reply r = new Reply();
                r.replyId = "r" + nextReplyId++;
                r.commentId = c.commentId;
                r.userId = need(b, be ? "replyUserId" : "userId");
                r.beReplyUserId = be ? need(b, "beReplyUserId") : c.userId;
                r.content = need(b, "content");
                r.province = str(b, "province");
                r.time = now();
                c.replies.add(r);
                notify(r.beReplyUserId, "reply", r.userId, posts.get(c.communityId),
                        String.valueOf(c.commentId), c.content, r.content);
                return ok(reply(r, r.userId));
            }
            case "/community/likeCommunityComment":
                comment(num(b, "commentId")).likes.add(need(b, "userId"));
                return ok(new JsonObject());
            case "/community/unlikeCommunityComment":
                comment(num(b, "commentId")).likes.remove(need(b, "userId"));
                return ok(new JsonObject());
            case "/community/likeCommunityCommentReply":
                reply(need(b, "replyId")).likes.add(need(b, "userId"));
                return ok(new JsonObject());
            case "/community/unlikeCommunityCommentReply":
                reply(need(b, "replyId")).likes.remove(need(b, "userId"));
                return ok(new JsonObject());
            case "/community/deleteCommunityComment": {
                Comment c = comment(num(b, "commentId"));
                posts.get(c.communityId).comments.remove(c);
                return ok(new JsonObject());
            }
            case "/community/deleteCommentReply": {
                Reply r = reply(need(b, "replyId"));
                comment(r.commentId).replies.remove(r);
                return ok(new JsonObject());
            }
            // 关注
            case "/community/focusUser": {
                String me = need(b, "userId");
                String other = need(b, "focusUserId");
                if (me.equals(other)) throw new IllegalArgumentException("不能关注自己");
                if (following.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(other)) {
                    followTimes.put(me + ">" + other, now());
                    notify(other, "fans", me, null, null, null, null);
                }
                return ok(new JsonObject());
            }
            case "/community/unfocusUser":
                following.getOrDefault(need(b, "userId"), new LinkedHashSet<>()).remove(need(b, "focusUserId"));
                return ok(new JsonObject());
            case "/community/user/focusList": {
                String me = str(b, "userId");
                List<JsonObject> rows = new ArrayList<>();
                for (String u : following.getOrDefault(me, new LinkedHashSet<>())) {
                    rows.add(person(u, me, followTimes.get(me + ">" + u), true));
                }
                return ok(page(rows, b));
            }
            case "/community/user/fansList": {
                String me = str(b, "userId");
                List<JsonObject> rows = new ArrayList<>();
                for (String u : fansOf(me)) {
                    JsonObject o = person(u, me, followTimes.get(u + ">" + me), true);
                    // 我也关注了的粉丝：互相关注
                    if (o.get("isUserFocus").getAsInt() == 1) o.addProperty("isUserFocus", 2);
                    rows.add(o);
                }
                return ok(page(rows, b));
            }
            case "/community/user/homePage": {
                String u = need(b, "userId");
                int likes = 0;
                int collects = 0;
                for (Post p : postsOf(u)) { likes += p.likes.size(); collects += p.collects.size(); }
                JsonObject o = new JsonObject();
                o.addProperty("userId", u);
                o.addProperty("nickName", nz(users.nickName(u)));
                o.addProperty("profileUrl", nz(users.profileUrl(u)));
                o.addProperty("introduce", nz(users.introduce(u)));
                o.addProperty("focusCount", following.getOrDefault(u, new LinkedHashSet<>()).size());
                o.addProperty("fansCount", fansOf(u).size());
                o.addProperty("collectCount", collects);
                o.addProperty("likeAndCollectCount", likes + collects);
                // 请求只带主页用户 id，看的人由登录 token 得知
                o.addProperty("isUserFocus", following.getOrDefault(viewer, new LinkedHashSet<>()).contains(u) ? 1 : 0);
                return ok(o);
            }
            case "/community/user/likeAndCollent": {
                int likes = 0;
                int collects = 0;
                for (Post p : postsOf(need(b, "userId"))) { likes += p.likes.size(); collects += p.collects.size(); }
                JsonObject o = new JsonObject();
                o.addProperty("likeCount", likes);
                o.addProperty("collentCount", collects);
                return ok(o);
            }
            // 互动消息
            case "/community/user/activeMessageTotal": {
                int[] n = new int[5];
                String[] kinds = {"fans", "like", "collect", "comment", "reply"};
                for (Message m : messages.getOrDefault(need(b, "userId"), new ArrayList<>())) {
                    if (m.read) continue;
                    for (int i = 0; i < kinds.length; i++) if (kinds[i].equals(m.kind)) n[i]++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("totalCount", n[0] + n[1] + n[2] + n[3] + n[4]);
                o.addProperty("focusCount", n[0]);
                o.addProperty("likeCount", n[1]);
                o.addProperty("collectCount", n[2]);
                o.addProperty("commentCount", n[3]);
                o.addProperty("commentReplyCount", n[4]);
                return ok(o);
            }
            case "/community/user/activeCommunityLikeList":
                return ok(page(messageRows(b, "like"), b));
            case "/community/user/activeCommunityCollectList":
                return ok(page(messageRows(b, "collect"), b));
            case "/community/user/activeFansList":
                return ok(page(messageRows(b, "fans"), b));
            case "/community/user/activeCommunityCommentList":
                return ok(page(messageRows(b, "comment", "reply"), b));
            // 分享
            case "/community/shareCommunityDetail": {
                Post p = post(b);
                p.shareCount++;
                return ok(share("/h5/#/community?id=" + p.communityId));
            }
            case "/community/shareUserHomepage":
                need(b, "shareUserId");
                return ok(share("/h5/#/homepage?userId=" + need(b, "userId")));
            case "/community/shareCommunityTopic": {
                Topic t = topics.get(num(b, "topicId"));
                if (t == null) throw new IllegalArgumentException("话题不存在");
                t.shareCount++;
                return ok(share("/h5/#/topic?id=" + t.topicId));
            }
            // 训练视频
            case "/train/list": {
                int category = num(b, "categoryType");
                int petType = num(b, "petType");
                List<JsonObject> rows = new ArrayList<>();
                for (Train t : trains.values()) {
                    if (t.categoryId != category || (petType != 0 && t.petType != 0 && t.petType != petType)) continue;
                    rows.add(train(t));
                }
                return ok(page(rows, b));
            }
            case "/train/updateViewCount": {
                Train t = trains.get(num(b, "trainId"));
                if (t == null) throw new IllegalArgumentException("视频不存在");
                t.viewNum++;
                return ok(train(t));
            }
            // 宠物问答
            case "/pets/question/modules": {
                // 宠物资料（昵称、生日、品种）不全时需先完善
                JsonObject pet = users.pet(str(b, "petId"));
                boolean complete = pet != null && !str(pet, "petName").trim().isEmpty()
                        && !str(pet, "petBirthday").isEmpty() && !str(pet, "categoryId").isEmpty();
                JsonArray a = new JsonArray();
                for (QaModule m : qaModules.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", m.id);
                    o.addProperty("title", m.title);
                    o.addProperty("systemRole", m.systemRole);
                    o.addProperty("coverUrl", base + "/oss/qa/" + m.id + ".png");
                    o.addProperty("sort", m.id);
                    o.addProperty("checkPetInfo", complete ? 1 : 2);
                    o.addProperty("createTime", now());
                    o.addProperty("hasCompletePetInfo", complete);
                    a.add(o);
                }
                return ok(a);
            }
            case "/pets/question/moduleQuestions": {
                QaModule m = qaModules.get(num(b, "moduleId"));
                if (m == null) throw new IllegalArgumentException("模块不存在");
                JsonArray a = new JsonArray();
                for (String q : m.questions) {
                    JsonObject o = new JsonObject();
                    o.addProperty("moduleId", m.id);
                    o.addProperty("question", q);
                    o.addProperty("createTime", now());
                    a.add(o);
                }
                return ok(a);
            }
            case "/pets/question/related": {
                String q = need(b, "question");
                JsonArray a = new JsonArray();
                a.add(q + "需要注意什么？");
                a.add(q + "有哪些常见误区？");
                a.add("关于" + q + "，什么时候需要看医生？");
                return ok(a);
            }
            case "/pets/question/history": {
                String u = str(b, "userId");
                int moduleId = num(b, "moduleId");
                List<JsonObject> rows = new ArrayList<>();
                for (int i = qaRecords.size() - 1; i >= 0; i--) {
                    QaRecord r = qaRecords.get(i);
                    if (!r.userId.equals(u) || r.moduleId != moduleId) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.id);
                    o.addProperty("question", r.question);
                    o.addProperty("answer", r.answer);
                    rows.add(o);
                }
                // 第 1 页是最近的记录，更早的在后面的页；页内由旧到新，App 把每页插到最前
                JsonObject history = page(rows, b);
                JsonArray ordered = new JsonArray();
                JsonArray newestFirst = history.getAsJsonArray("rows");
                for (int i = newestFirst.size() - 1; i >= 0; i--) ordered.add(newestFirst.get(i));
                history.add("rows", ordered);
                return ok(history);
            }
            case "/pets/question/evaluate": {
                QaRecord r = qaRecord(num(b, "id"));
                r.evaluate = num(b, "type");
                return ok(new JsonObject());
            }
            case "/pets/question/evaluateReason": {
                QaRecord r = qaRecord(num(b, "id"));
                r.dislikeReason = need(b, "dislikeReason");
                return ok(new JsonObject());
            }
            case "/pets/question/stream":
                return stream(b);
            default:
                return fail(404, "接口不存在: " + path);
        }
    }

    /** Stores the placeholder media behind the Q&A tile covers and the training covers, videos and instruction audio. */
    void storeMedia(Map<String, byte[]> objects) {
        byte[] png = ObjectStore.picture("png");
        byte[] jpg = ObjectStore.picture("jpg");
        for (QaModule m : qaModules.values()) objects.put("/oss/qa/" + m.id + ".png", png);
        for (Train t : trains.values()) {
            objects.put(t.imageUrl, jpg);
            objects.put(t.contentUrl, ObjectStore.media(t.contentUrl.substring(t.contentUrl.lastIndexOf('.') + 1)));
        }
    }

    // ---- posts ----

    private JsonObject upload(JsonObject b) {
        Post p = new Post();
        p.communityId = "c" + nextPostId++;
        p.userId = need(b, "userId");
        p.title = str(b, "title");
        p.content = str(b, "content");
        if (p.title.isEmpty() && p.content.isEmpty()) throw new IllegalArgumentException("内容不能为空");
        p.type = b.has("type") ? num(b, "type") : 1;
        p.source = b.has("source") ? num(b, "source") : 1;
        p.fileWidth = num(b, "fileWidth");
        p.fileHeight = num(b, "fileHeight");
        p.province = str(b, "province");
        p.time = now();
        if (b.has("attachment") && b.get("attachment").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("attachment")) {
                JsonObject a = e.getAsJsonObject();
                Attachment at = new Attachment();
                at.url = str(a, "attachmentsUrl");
                at.type = num(a, "type");
                at.fileName = str(a, "fileName");
                at.fileSize = str(a, "fileSize");
                at.fileType = str(a, "fileType");
                at.timeLength = str(a, "timeLength");
                if (p.fileWidth == 0) p.fileWidth = num(a, "fileWidth");
                if (p.fileHeight == 0) p.fileHeight = num(a, "fileHeight");
                // 视频帖子以视频封面作列表封面
                String cover = str(a, "videoCoverUrl");
                if (!cover.isEmpty()) {
                    Attachment c = new Attachment();
                    c.url = cover;
                    c.type = 1;
                    c.fileName = "";
                    c.fileSize = "0";
                    c.fileType = "image";
                    c.timeLength = "0";
                    p.attachments.add(0, c);
                }
                p.attachments.add(at);
            }
        }
        if (b.has("topicInputs") && b.get("topicInputs").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("topicInputs")) {
                JsonObject t = e.getAsJsonObject();
                Topic topic = topics.get(num(t, "topicId"));
                if (topic == null) topic = addTopic(need(t, "topicName"));
                p.topics.add(topic);
            }
        }
        posts.put(p.communityId, p);
        JsonObject o = new JsonObject();
        o.addProperty("communityId", p.communityId);
        return o;
    }

    private List<Post> postsOf(String userId) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.userId.equals(userId)) list.add(p);
        return list;
    }

    /** Newest first, one page as PetCirclePostList. */
    private JsonObject postPage(List<Post> list, JsonObject b) {
        Collections.reverse(list);
        String viewer = str(b, "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (Post p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("communityId", p.communityId);
            o.addProperty("isCommunityLike", p.likes.contains(viewer) ? 1 : 0);
            o.addProperty("userId", p.userId);
            o.addProperty("nickName", nz(users.nickName(p.userId)));
            o.addProperty("profileUrl", nz(users.profileUrl(p.userId)));
            o.addProperty("title", p.title.isEmpty() ? p.content : p.title);
            o.addProperty("type", p.type);
            o.addProperty("source", p.source);
            o.addProperty("coverUrl", p.coverUrl());
            o.addProperty("fileWidth", p.fileWidth);
            o.addProperty("fileHeight", p.fileHeight);
            o.addProperty("browseCount", p.browseCount);
            o.addProperty("likeCount", p.likes.size());
            o.addProperty("collectCount", p.collects.size());
            o.addProperty("commentCount", commentCount(p));
            o.addProperty("recommendCount", 0);
            o.addProperty("forwardCount", 0);
            o.addProperty("shareCount", p.shareCount);
            o.addProperty("introduce", nz(users.introduce(p.userId)));
            rows.add(o);
        }
        return page(rows, b);
    }

    private JsonObject detail(Post p, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("communityId", p.communityId);
        o.addProperty("userId", p.userId);
        o.addProperty("nickName", nz(users.nickName(p.userId)));
        o.addProperty("profileUrl", nz(users.profileUrl(p.userId)));
        o.addProperty("categoryId", 0);
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        JsonArray atts = new JsonArray();
        for (Attachment a : p.attachments) {
            JsonObject j = new JsonObject();
            j.addProperty("attachmentsUrl", a.url);
            j.addProperty("attachmentsType", a.type);
            j.addProperty("fileName", a.fileName);
            j.addProperty("fileSize", a.fileSize);
            j.addProperty("fileType", a.fileType);
            j.addProperty("timeLength", a.timeLength);
            atts.add(j);
        }
        o.add("attachment", atts);
        JsonArray ts = new JsonArray();
        for (Topic t : p.topics) ts.add(topic(t));
        o.add("topicOutputs", ts);
        o.addProperty("coverUrl", p.coverUrl());
        o.addProperty("fileWidth", p.fileWidth);
        o.addProperty("fileHeight", p.fileHeight);
        o.addProperty("browseCount", p.browseCount);
        o.addProperty("likeCount", p.likes.size());
        o.addProperty("collectCount", p.collects.size());
        o.addProperty("commentCount", commentCount(p));
        o.addProperty("recommendCount", 0);
        o.addProperty("forwardCount", 0);
        o.addProperty("shareCount", p.shareCount);
        o.addProperty("type", p.type);
        o.addProperty("source", p.source);
        o.addProperty("status", 1);
        o.addProperty("isTopping", 0);
        o.addProperty("createProvince", p.province);
        o.addProperty("createTime", p.time);
        o.addProperty("isUserFocus", following.getOrDefault(viewer, new LinkedHashSet<>()).contains(p.userId) ? 1 : 0);
        o.addProperty("isCommunityLike", p.likes.contains(viewer) ? 1 : 0);
        o.addProperty("isCommunityCollect", p.collects.contains(viewer) ? 1 : 0);
        o.addProperty("isCommentLike", 0);
        return o;
    }

    private static int commentCount(Post p) {
        int n = p.comments.size();
        for (Comment c : p.comments) n += c.replies.size();
        return n;
    }

    private Post post(JsonObject b) {
        Post p = posts.get(str(b, "communityId"));
        if (p == null) throw new IllegalArgumentException("该作品已删除");
        return p;
    }

    private Comment comment(int commentId) {
        for (Post p : posts.values()) for (Comment c : p.comments) if (c.commentId == commentId) return c;
        throw new IllegalArgumentException("该评论已删除");
    }

    private Reply reply(String replyId) {
        for (Post p : posts.values())
            for (Comment c : p.comments) for (Reply r : c.replies) if (r.replyId.equals(replyId)) return r;
        throw new IllegalArgumentException("该回复已删除");
    }

    /** One comment as PostComment, with up to preview replies inline. */
    private JsonObject comment(Comment c, String viewer, int preview) {
        JsonObject o = new JsonObject();
        o.addProperty("itemType", 0);
        o.addProperty("userId", c.userId);
        o.addProperty("nickName", nz(users.nickName(c.userId)));
        o.addProperty("profileUrl", nz(users.profileUrl(c.userId)));
        o.addProperty("commentId", c.commentId);
        o.addProperty("commentContent", c.content);
        o.addProperty("commentIp", c.ip);
        o.addProperty("commentProvince", c.province);
        o.addProperty("commentCity", "");
        o.addProperty("commentTime", c.time);
        o.addProperty("replyCount", c.replies.size());
        o.addProperty("likeCount", c.likes.size());
        o.addProperty("isCommentLike", c.likes.contains(viewer) ? 1 : 0);
        JsonArray rs = new JsonArray();
        for (int i = 0; i < Math.min(preview, c.replies.size()); i++) rs.add(reply(c.replies.get(i), viewer));
        o.add("commentReplyOutputs", rs);
        o.addProperty("showedReplyCount", rs.size());
        return o;
    }

    private JsonObject reply(Reply r, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("itemType", 1);
        o.addProperty("commentId", r.commentId);
        o.addProperty("replyUserId", r.userId);
        o.addProperty("replyNickName", nz(users.nickName(r.userId)));
        o.addProperty("replyProfileUrl", nz(users.profileUrl(r.userId)));
        o.addProperty("beReplyUserId", r.beReplyUserId);
        o.addProperty("beReplyNickName", nz(users.nickName(r.beReplyUserId)));
        o.addProperty("beReplyProfileUrl", nz(users.profileUrl(r.beReplyUserId)));
        o.addProperty("replyId", r.replyId);
        o.addProperty("replyContent", r.content);
        o.addProperty("replyProvince", r.province);
        o.addProperty("replyTime", r.time);
        o.addProperty("likeCount", r.likes.size());
        o.addProperty("isReplyLike", r.likes.contains(viewer) ? 1 : 0);
        return o;
    }

    private Topic addTopic(String name) {
        for (Topic t : topics.values()) if (t.topicName.equals(name)) return t;
        Topic t = new Topic();
        t.topicId = nextTopicId++;
        t.topicName = name;
        topics.put(t.topicId, t);
        return t;
    }

    private static JsonObject topic(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("topicId", t.topicId);
        o.addProperty("topicName", t.topicName);
        return o;
    }

    private JsonObject share(String h5Path) {
        JsonObject o = new JsonObject();
        o.addProperty("shareUrl", h5Path);
        return o;
    }

    // ---- follows and messages ----

    private List<String> fansOf(String userId) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> e : following.entrySet()) {
            if (e.getValue().contains(userId)) list.add(e.getKey());
        }
        return list;
    }

    private JsonObject person(String userId, String viewer, String time, boolean withRead) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("nickName", nz(users.nickName(userId)));
        o.addProperty("profileUrl", nz(users.profileUrl(userId)));
        o.addProperty("introduce", nz(users.introduce(userId)));
        o.addProperty("createTime", time == null ? "" : time);
        o.addProperty("isUserFocus", following.getOrDefault(viewer, new LinkedHashSet<>()).contains(userId) ? 1 : 0);
        if (withRead) o.addProperty("readStatus", 1);
        return o;
    }

    /** Records an interactive message for toUser (none for one's own actions). */
    private void notify(String toUser, String kind, String fromUser, Post post, String commentId,
                        String commentContent, String replyContent) {
        if (toUser == null || toUser.equals(fromUser)) return;
        Message m = new Message();
        m.kind = kind;
        m.fromUserId = fromUser;
        m.communityId = post == null ? null : post.communityId;
        m.commentId = commentId;
        m.commentContent = commentContent;
        m.replyContent = replyContent;
        m.time = now();
        messages.computeIfAbsent(toUser, k -> new ArrayList<>()).add(m);
    }

    /** The user's messages of these kinds, newest first; listing them marks them read. */
    private List<JsonObject> messageRows(JsonObject b, String... kinds) {
        String me = need(b, "userId");
        List<Message> all = messages.getOrDefault(me, new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Message m = all.get(i);
            boolean match = false;
            for (String k : kinds) match |= k.equals(m.kind);
            if (!match) continue;
            JsonObject o = person(m.fromUserId, me, m.time, false);
            o.addProperty("readStatus", m.read ? 1 : 0);
            Post p = m.communityId == null ? null : posts.get(m.communityId);
            if (m.communityId != null) {
                o.addProperty("communityId", m.communityId);
                o.addProperty("communityType", p == null ? 1 : p.type);
                o.addProperty("coverUrl", p == null ? "" : p.coverUrl());
            }
            if (m.commentId != null) {
                o.addProperty("commentId", m.commentId);
                o.addProperty("commentType", "comment".equals(m.kind) ? 1 : 2);
                o.addProperty("commentTime", m.time);
                o.addProperty("replyTime", m.time);
                o.addProperty("commentContent", m.commentContent);
                o.addProperty("commentReplyContent", m.replyContent == null ? "" : m.replyContent);
            }
            m.read = true;
            rows.add(o);
        }
        return rows;
    }

    private JsonObject train(Train t) {
        JsonObject o = new JsonObject();
        o.addProperty("trainId", t.trainId);
        o.addProperty("categoryId", t.categoryId);
        o.addProperty("title", t.title);
        o.addProperty("imageUrl", base + t.imageUrl);
        o.addProperty("contentUrl", base + t.contentUrl);
        o.addProperty("lessonType", t.lessonType);
        o.addProperty("viewNum", t.viewNum);
        o.addProperty("petType", t.petType);
        o.addProperty("username", "宠物训练师");
        o.addProperty("duration", t.duration);
        o.addProperty("createTime", t.createTime);
        return o;
    }

    // ---- Q&A ----

    private QaRecord qaRecord(int id) {
        for (QaRecord r : qaRecords) if (r.id == id) return r;
        throw new IllegalArgumentException("问题不存在");
    }

    /**
     * The answer stream: "data: {chunk}" events (no event name, as Chat.kt's isMessage wants), each
     * a choices[0].delta piece of a plain stand-in answer built from the question, then a chunk with
     * finish_reason "stop" carrying the question id, then "data: [DONE]".
     */
    private MockResponse stream(JsonObject b) {
        String question = str(b, "question").trim();
        String userId = str(b, "userId");
        if (question.isEmpty() || userId.isEmpty()) return fail(400, "问题不能为空").setResponseCode(400);
        int moduleId;
        try {
            moduleId = Integer.parseInt(str(b, "moduleId"));
        } catch (NumberFormatException e) {
            moduleId = 0;
        }
        QaModule module = qaModules.get(moduleId);
        String answer = "关于“" + question + "”：" + (module == null ? "" : "（" + module.title + "）")
                + "这是服务器的示例回答，请结合宠物的具体情况判断，如有异常请及时咨询宠物医生。";
        QaRecord r = new QaRecord();
        r.id = nextQaId++;
        r.userId = userId;
        r.petId = str(b, "petId");
        r.moduleId = moduleId;
        r.question = question;
        r.answer = answer;
        qaRecords.add(r);
        String id = "qa-" + r.id;
        StringBuilder sse = new StringBuilder();
        for (int i = 0; i < answer.length(); i += 8) {
            sse.append("data: ").append(chunk(id, r.id, null, answer.substring(i, Math.min(answer.length(), i + 8))))
                    .append("\n\n");
        }
        sse.append("data: ").append(chunk(id, r.id, "stop", "")).append("\n\n");
        sse.append("data: [DONE]\n\n");
        return new MockResponse()
                .setHeader("Content-Type", "text/event-stream; charset=utf-8")
                .setHeader("Cache-Control", "no-cache")
                .setBody(sse.toString())
                .throttleBody(256, 20, TimeUnit.MILLISECONDS);
    }

    private String chunk(String id, int questionId, String finish, String content) {
        JsonObject delta = new JsonObject();
        delta.addProperty("content", content);
        delta.addProperty("isBadRequest", false);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        if (finish != null) choice.addProperty("finish_reason", finish);
        choice.add("delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("object", "chat.completion.chunk");
        o.addProperty("created", System.currentTimeMillis() / 1000);
        o.addProperty("model", "stand-in");
        o.addProperty("questionId", questionId);
        o.add("choices", choices);
        return gson.toJson(o);
    }

    // ---- helpers ----

    private static JsonObject page(List<JsonObject> rows, JsonObject b) {
        int pageNum = Math.max(1, num(b, "pageNum"));
        int pageSize = b.has("pageSize") && num(b, "pageSize") > 0 ? num(b, "pageSize") : 20;
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray a = new JsonArray();
        for (JsonObject o : rows.subList(from, to)) a.add(o);
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("total", rows.size());
        o.addProperty("hasNext", to < rows.size());
        o.add("rows", a);
        return o;
    }

    private MockResponse ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", data);
        o.addProperty("message", "success");
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(o));
    }

    private MockResponse fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("bizCode", String.valueOf(code));
        // 业务错误与接口一样以 HTTP 200 返回，错误码在 code 里；问答流的错误用 HTTP 状态码
        return new MockResponse().setResponseCode(code == 404 ? 404 : 200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(o));
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(JsonObject b, String key) {
        String s = str(b, key);
        if (s.isEmpty()) throw new IllegalArgumentException("缺少参数 " + key);
        return s;
    }

    private static int num(JsonObject b, String key) {
        try {
            String s = str(b, key);
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数格式错误 " + key);
        }
    }

    /** Names and avatars the core server lacks go out as "" (the app's models hold them non-null). */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String clean(String path) {
        if (path == null) return "";
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.replaceAll("/{2,}", "/");
    }
}
