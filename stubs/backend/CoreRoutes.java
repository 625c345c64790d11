// Stand-in for the app's backend (not available): user, pet, common/activity and conversation endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

final class CoreRoutes {
    private static final Random RANDOM = new Random();

    private CoreRoutes() {
    }

    static void register(BackendServer s) {
        BackendState st = s.state;

        // ---- 登录：短信验证码（只记日志，不发送）
        s.openRoute("/user/phone/send", c -> {
            String phone = c.str("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.error(400, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.smsCodes.put(phone, code);
            BackendServer.LOG.info("SMS code for " + phone + ": " + code);
            return BackendServer.ok(null);
        });
        s.openRoute("/user/phone/validate", c -> codeLogin(s, c));
        s.openRoute("/user/phone/register", c -> codeLogin(s, c));
        // 一键登录、微信登录：替身服务不提供
        for (String p : new String[]{"/user/phone/clickLogin", "/user/phone/onlyClickLogin", "/weixin/app/autoLogin", "/weixin/app/normalLogin"}) {
            s.openRoute(p, c -> BackendServer.error(403, "该登录方式暂不可用，请使用验证码登录"));
        }
        s.openRoute("/user/init/setting", c -> BackendServer.ok(initSettings()));
        s.openRoute("/user/nickname/random", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("nickName", "萌宠" + (1000 + RANDOM.nextInt(9000)));
            return BackendServer.ok(o);
        });

        // ---- 用户
        s.route("/user/info/get", c -> {
            JsonObject u = st.user(c.str("userId") == null ? c.userId : c.str("userId"));
            if (u == null) return BackendServer.error(404, "用户不存在");
            JsonObject o = new JsonObject();
            o.add("userId", u.get("userId"));
            o.add("nickName", u.get("nickName"));
            o.add("callName", u.get("callName"));
            o.add("sex", u.get("sex"));
            o.add("profileUrl", u.get("userProfileUrl"));
            o.add("introduce", u.get("introduce"));
            return BackendServer.ok(o);
        });
        s.route("/user/info/modify", c -> {
            JsonObject u = st.user(c.userId);
            String nick = c.str("nickName");
            if (nick != null && nick.length() > initSettings().get("userNicknameLength").getAsInt()) {
                return BackendServer.error(400, "昵称过长");
            }
            copy(c.body, u, "nickName", "nickName");
            copy(c.body, u, "callName", "callName");
            copy(c.body, u, "sex", "sex");
            copy(c.body, u, "introduce", "introduce");
            copy(c.body, u, "profileUrl", "userProfileUrl");
            return BackendServer.ok(null);
        });
        s.route("/user/settingPage", c -> {
            JsonObject u = st.user(c.userId);
            JsonObject o = new JsonObject();
            o.add("userId", u.get("userId"));
            o.add("phoneNumber", u.get("phoneNumber"));
            o.add("isBindWeixin", u.get("isBindWeixin"));
            o.addProperty("isBindApple", 0);
            o.add("personalizedRecommend", u.get("personalizedRecommend"));
            return BackendServer.ok(o);
        });
        s.route("/user/personalized/recommend", c -> {
            st.user(c.userId).addProperty("personalizedRecommend", c.integer("personalizedRecommend", 1));
            return BackendServer.ok(null);
        });
        s.route("/user/push/setting/get", c -> BackendServer.ok(push(st, c.userId)));
        s.route("/user/push/setting/update", c -> {
            JsonObject p = push(st, c.userId);
            p.addProperty(c.integer("buttonType", 1) == 1 ? "enableCommunityPush" : "enablePetCarePush", c.integer("isOn", 1));
            return BackendServer.ok(null);
        });
        s.route("/user/feedback", c -> {
            if (c.str("content") == null || c.str("content").trim().isEmpty()) return BackendServer.error(400, "反馈内容不能为空");
            JsonObject f = c.body.deepCopy();
            f.addProperty("fromUser", c.userId);
            st.feedbacks.add(f);
            return BackendServer.ok(null);
        });
        s.route("/user/jpush/report", c -> BackendServer.ok(null));
        s.route("/user/phone/bind", c -> bindPhone(s, c));
        s.route("/user/phone/change/verifyNew", c -> bindPhone(s, c));
        s.route("/user/phone/change/verify", c -> checkCode(st, st.user(c.userId).get("phoneNumber").getAsString(), c.str("verificationCode"))
                ? BackendServer.ok(null) : BackendServer.error(400, "验证码错误"));
        s.route("/weixin/bindAPP", c -> {
            if (c.str("wechatCaptcha") == null) return BackendServer.error(400, "微信授权失败");
            st.user(c.userId).addProperty("isBindWeixin", 1);
            return BackendServer.ok(null);
        });
        s.route("/weixin/unbindAPP", c -> {
            st.user(c.userId).addProperty("isBindWeixin", 0);
            return BackendServer.ok(null);
        });
        s.route("/user/logout", c -> {
            st.tokens.values().removeIf(c.userId::equals);
            return BackendServer.ok(null);
        });
        s.route("/user/cancel/account", c -> {
            JsonObject u = st.users.remove(c.userId);
            if (u != null) st.userByPhone.remove(u.get("phoneNumber").getAsString());
            st.tokens.values().removeIf(c.userId::equals);
            st.pets.values().removeIf(p -> c.userId.equals(p.get("userId").getAsString()));
            return BackendServer.ok(null);
        });
        s.route("/user/version/update", c -> {
            JsonObject v = new JsonObject();
            boolean newer = st.latestVersion != null;
            v.addProperty("versionCode", newer ? st.latestVersion : c.str("oldVersion") == null ? "1.0.0" : c.str("oldVersion"));
            v.addProperty("appType", 2);
            v.addProperty("appChannel", c.str("channel") == null ? "" : c.str("channel"));
            v.addProperty("appUrl", "");
            v.addProperty("appSize", "0");
            v.addProperty("appTitle", newer ? "发现新版本 " + st.latestVersion : "已是最新版本");
            v.addProperty("appContent", "");
            v.addProperty("versionStatus", newer ? 1 : 0);
            v.addProperty("forceUpdate", 0);
            v.addProperty("downloadType", 1);
            return BackendServer.ok(v);
        });
        s.route("/user/petInfo/improveTwo", c -> {
            JsonObject pet = newPet(st, c.userId, "", c.integer("petType", 1), c.integer("categoryId", 1));
            return BackendServer.ok(loginInfo(st, st.user(c.userId), null, pet));
        });
        s.route("/user/petInfo/improve", c -> {
            JsonObject u = st.user(c.userId);
            JsonObject pet = st.pets.get(u.has("petId") ? u.get("petId").getAsString() : "");
            if (pet == null) pet = newPet(st, c.userId, "", c.integer("petType", 1), c.integer("categoryId", 1));
            copy(c.body, pet, "petName", "petName");
            copy(c.body, pet, "petProfileUrl", "petProfileUrl");
            copy(c.body, pet, "petBirthday", "petBirthday");
            copy(c.body, pet, "petSex", "petSex");
            copy(c.body, pet, "categoryId", "categoryId");
            return BackendServer.ok(loginInfo(st, u, null, pet));
        });

        // ---- 通用 / 活动
        s.route("/common/advertise/list", c -> {
            JsonArray list = new JsonArray();
            JsonObject a = new JsonObject();
            a.addProperty("title", "新手训宠指南");
            a.addProperty("content", "从坐下开始，一起学习基础口令");
            a.addProperty("url", "");
            a.addProperty("pointType", 0);
            a.addProperty("display", 1);
            a.addProperty("pointUrl", "");
            list.add(a);
            return BackendServer.ok(list);
        });
        s.route("/activity/sign/data", c -> BackendServer.ok(signData(st, c.userId)));
        s.route("/activity/sign/checkIn", c -> {
            String today = LocalDate.now().toString();
            if (today.equals(st.lastCheckInDay.get(c.userId))) return BackendServer.error(400, "今天已经签到过了");
            st.lastCheckInDay.put(c.userId, today);
            st.checkInDays.merge(c.userId, 1, Integer::sum);
            return BackendServer.ok(null);
        });
        s.route("/report/reason/list", c -> {
            JsonArray list = new JsonArray();
            String[] names = {"垃圾广告", "色情低俗", "违法违规", "人身攻击", "其他"};
            for (int i = 0; i < names.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("reportId", i + 1);
                r.addProperty("reportName", names[i]);
                list.add(r);
            }
            return BackendServer.ok(list);
        });
        for (String p : new String[]{"/report/post", "/report/post/comment", "/report/post/reply", "/report/user"}) {
            s.route(p, c -> {
                JsonObject r = new JsonObject();
                r.addProperty("path", p);
                r.addProperty("fromUser", c.userId);
                r.addProperty("query", c.url.query());
                st.reports.add(r);
                return BackendServer.ok(null);
            });
        }

        // ---- 宠物
        s.route("/pet/category/list", c -> BackendServer.ok(categories(c.server.url(), c.integer("petType", 1))));
        // 品种图：每个品种一张占位图
        for (int type = 1; type <= 2; type++) {
            for (JsonElement e : categories("", type)) st.objects.put(e.getAsJsonObject().get("categoryProfile").getAsString(), ObjectStore.picture("png"));
        }
        s.route("/pet/tag/list", c -> {
            String[] names = {"活泼", "粘人", "贪吃", "安静", "聪明", "胆小", "爱拆家", "社牛"};
            JsonArray list = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("tagId", i + 1);
                t.addProperty("tagName", names[i]);
                list.add(t);
            }
            return BackendServer.ok(list);
        });
        s.route("/pet/tag/save", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            if (pet == null) return BackendServer.error(404, "宠物不存在");
            if (c.body.has("petTagList")) pet.add("petTagList", c.body.get("petTagList"));
            return BackendServer.ok(1);
        });
        s.route("/pet/info/saveAll", c -> {
            String name = c.str("petName");
            if (name == null || name.trim().isEmpty()) return BackendServer.error(400, "请填写宠物昵称");
            JsonObject pet = newPet(st, c.userId, name, c.integer("petType", 1), c.integer("categoryId", 1));
            for (String k : new String[]{"petSex", "petBirthday", "petAge", "petProfileUrl", "neuter", "categoryName", "petTagList", "raiseLength"}) {
                copy(c.body, pet, k, k);
            }
            JsonObject u = st.user(c.userId);
            return BackendServer.ok(loginInfo(st, u, null, pet));
        });
        s.route("/pet/info/saveTemp", c -> {
            JsonObject pet = newPet(st, c.userId, c.str("petName") == null ? "" : c.str("petName"), c.integer("petType", 1), c.integer("categoryId", 1));
            pet.addProperty("temp", 1);
            copy(c.body, pet, "petSex", "petSex");
            copy(c.body, pet, "petProfileUrl", "petProfileUrl");
            return BackendServer.ok(loginInfo(st, st.user(c.userId), null, pet));
        });
        s.route("/pet/info/update", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            if (pet == null || !c.userId.equals(pet.get("userId").getAsString())) return BackendServer.error(404, "宠物不存在");
            for (String k : new String[]{"petName", "petSex", "petBirthday", "petAge", "petProfileUrl", "neuter", "categoryId", "categoryName", "petTagList", "raiseLength", "petType"}) {
                copy(c.body, pet, k, k);
            }
            return BackendServer.ok(pet);
        });
        s.route("/pet/info", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            return pet == null ? BackendServer.error(404, "宠物不存在") : BackendServer.ok(pet);
        });
        s.route("/pet/list", c -> {
            String owner = c.str("userId") == null ? c.userId : c.str("userId");
            JsonArray list = new JsonArray();
            for (JsonObject p : sorted(st)) {
                if (owner.equals(p.get("userId").getAsString())) list.add(p);
            }
            return BackendServer.ok(list);
        });
        s.route("/pet/info/delete", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            if (pet == null || !c.userId.equals(pet.get("userId").getAsString())) return BackendServer.error(404, "宠物不存在");
            st.pets.remove(c.str("petId"));
            JsonObject u = st.user(c.userId);
            if (u.has("petId") && c.str("petId").equals(u.get("petId").getAsString())) {
                u.remove("petId");
                for (JsonObject p : sorted(st)) {
                    if (c.userId.equals(p.get("userId").getAsString())) u.addProperty("petId", p.get("petId").getAsString());
                }
            }
            return BackendServer.ok(1);
        });
        s.route("/pet/sound/list", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            int chosen = pet != null && pet.has("soundId") ? pet.get("soundId").getAsInt() : 1;
            JsonArray list = new JsonArray();
            String[] names = {"默认音色", "软萌音", "低沉音"};
            for (int i = 0; i < names.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("soundId", i + 1);
                o.addProperty("soundName", names[i]);
                o.addProperty("soundUrl", "");
                o.addProperty("localPath", "");
                o.addProperty("isDefault", i + 1 == chosen ? 1 : 0);
                list.add(o);
            }
            return BackendServer.ok(list);
        });
        s.route("/pet/sound/save", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            if (pet == null) return BackendServer.error(404, "宠物不存在");
            pet.addProperty("soundId", c.integer("soundId", 1));
            return BackendServer.ok(1);
        });

        s.route("/pet/bubble/list", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            JsonArray list = new JsonArray();
            String name = pet == null ? "我" : pet.get("petName").getAsString();
            String[] texts = {name + "今天心情很好", "想出去玩啦", "肚子有点饿了"};
            for (int i = 0; i < texts.length; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("bubbleId", i + 1);
                b.addProperty("bubbleContent", texts[i]);
                list.add(b);
            }
            return BackendServer.ok(list);
        });
        s.route("/pet/goHome", c -> {
            JsonObject pet = st.pets.get(c.str("petId"));
            if (pet == null) return BackendServer.error(404, "宠物不存在");
            for (String k : new String[]{"visitPetId", "visitPetProfileUrl", "beVisitedUserId", "beVisitedPetId", "beVisitedPetProfileUrl"}) pet.remove(k);
            return BackendServer.ok(1);
        });

        // ---- 宠物对话（IM）
        s.route("/im/message/connect", c -> {
            String imToken = UUID.randomUUID().toString().replace("-", "");
            st.imTokens.put(imToken, c.userId);
            JsonObject o = new JsonObject();
            o.addProperty("webSocketAddress", s.webSocketUrl());
            o.addProperty("token", imToken);
            return BackendServer.ok(o);
        });
        s.route("/im/recommend/prompt", c -> {
            JsonArray list = new JsonArray();
            String[] texts = {"今天过得怎么样？", "我们一起出去玩吧", "给你讲个故事"};
            for (int i = 0; i < texts.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", i + 1);
                p.addProperty("contentType", 1);
                p.addProperty("content", texts[i]);
                p.addProperty("createTime", "");
                list.add(p);
            }
            return BackendServer.ok(list);
        });
    }

    /** Code login: right code → user (created on first login) and a new token; wrong code → code 400. */
    private static MockResponse codeLogin(BackendServer s, BackendServer.Call c) {
        BackendState st = s.state;
        String phone = c.str("phoneNumber");
        if (phone == null || !checkCode(st, phone, c.str("validateCode"))) {
            return BackendServer.error(400, "验证码错误或已过期");
        }
        st.smsCodes.remove(phone);
        boolean isNew = false;
        String userId = st.userByPhone.get(phone);
        if (userId == null) {
            isNew = true;
            userId = st.nextId("u");
            JsonObject u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("phoneNumber", phone);
            u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            u.addProperty("sex", 0);
            u.addProperty("introduce", "");
            u.addProperty("isBindWeixin", 0);
            u.addProperty("personalizedRecommend", 1);
            st.users.put(userId, u);
            st.userByPhone.put(phone, userId);
        }
        JsonObject u = st.users.get(userId);
        String petName = c.str("petName");
        if (petName != null && !petName.isEmpty() && !u.has("petId")) {
            newPet(st, userId, petName, c.integer("petType", 1), c.integer("categoryId", 1));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, userId);
        JsonObject info = loginInfo(st, u, token, u.has("petId") ? st.pets.get(u.get("petId").getAsString()) : null);
        info.addProperty("isNewUser", isNew ? 1 : 0);
        return BackendServer.ok(info);
    }

    private static boolean checkCode(BackendState st, String phone, String code) {
        return code != null && code.equals(st.smsCodes.get(phone));
    }

    private static MockResponse bindPhone(BackendServer s, BackendServer.Call c) {
        BackendState st = s.state;
        String phone = c.str("phoneNumber");
        if (phone == null || !checkCode(st, phone, c.str("verificationCode"))) return BackendServer.error(400, "验证码错误");
        if (st.userByPhone.containsKey(phone) && !c.userId.equals(st.userByPhone.get(phone))) return BackendServer.error(400, "该手机号已绑定其他账号");
        JsonObject u = st.user(c.userId);
        if (u.has("phoneNumber")) st.userByPhone.remove(u.get("phoneNumber").getAsString());
        u.addProperty("phoneNumber", phone);
        st.userByPhone.put(phone, c.userId);
        st.smsCodes.remove(phone);
        return BackendServer.ok(null);
    }

    /** UserInfo as the login and pet calls return it. */
    private static JsonObject loginInfo(BackendState st, JsonObject u, String token, JsonObject pet) {
        JsonObject o = new JsonObject();
        o.add("userId", u.get("userId"));
        o.add("nickName", u.get("nickName"));
        o.add("callName", u.get("callName"));
        o.add("sex", u.get("sex"));
        o.add("userProfileUrl", u.get("userProfileUrl"));
        o.add("introduce", u.get("introduce"));
        if (token == null) {
            for (java.util.Map.Entry<String, String> e : st.tokens.entrySet()) {
                if (e.getValue().equals(u.get("userId").getAsString())) token = e.getKey();
            }
        }
        o.addProperty("access_token", token);
        o.addProperty("token", token);
        if (pet != null) {
            o.add("petId", pet.get("petId"));
            o.add("petName", pet.get("petName"));
            o.add("petProfileUrl", pet.get("petProfileUrl"));
            o.add("petType", pet.get("petType"));
            o.add("categoryId", pet.get("categoryId"));
        }
        o.addProperty("userNoPet", pet == null ? 0 : 1);
        o.addProperty("userNoPhone", u.has("phoneNumber") ? 1 : 0);
        return o;
    }

    private static JsonObject newPet(BackendState st, String userId, String name, int petType, int categoryId) {
        JsonObject p = new JsonObject();
        String petId = st.nextId("p");
        p.addProperty("userId", userId);
        p.addProperty("petId", petId);
        p.addProperty("petName", name);
        p.addProperty("petType", petType);
        p.addProperty("petSex", 2);
        p.addProperty("categoryId", categoryId);
        for (JsonElement e : categories("", petType)) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) p.add("categoryName", e.getAsJsonObject().get("categoryName"));
        }
        p.addProperty("neuter", -1);
        p.addProperty("registerDays", 0);
        p.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        p.add("petTagList", new JsonArray());
        p.addProperty("likeCount", 0);
        st.pets.put(petId, p);
        JsonObject u = st.user(userId);
        if (u != null && !u.has("petId")) u.addProperty("petId", petId);
        return p;
    }

    private static List<JsonObject> sorted(BackendState st) {
        List<JsonObject> list = new ArrayList<>(st.pets.values());
        list.sort((a, b) -> a.get("petId").getAsString().compareTo(b.get("petId").getAsString()));
        return list;
    }

    /** The breeds of a pet type; categoryProfile is the breed's picture on the server at base. */
    static JsonArray categories(String base, int petType) {
        String[] dogs = {"柯基", "金毛", "柴犬", "泰迪", "边牧"};
        String[] cats = {"英短", "布偶", "橘猫", "暹罗", "狸花"};
        String[] names = petType == 2 ? cats : dogs;
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", petType * 100 + i + 1);
            o.addProperty("petType", petType);
            o.addProperty("categoryName", names[i]);
            o.addProperty("categoryProfile", base + "/oss/category/" + (petType * 100 + i + 1) + ".png");
            o.addProperty("display", 1);
            list.add(o);
        }
        return list;
    }

    static JsonObject initSettings() {
        JsonObject o = new JsonObject();
        o.addProperty("imVideoLength", 40);
        o.addProperty("imAudioLength", 5);
        o.addProperty("randomLength", 8);
        o.addProperty("userNicknameLength", 8);
        o.addProperty("userIntroduceLength", 20);
        o.addProperty("petNicknameLength", 8);
        o.addProperty("petTagLength", 12);
        o.addProperty("petTagMax", 10);
        o.addProperty("imTextLength", 30);
        o.addProperty("communityTitleLength", 20);
        o.addProperty("communityContentLength", 500);
        o.addProperty("communityTopicLength", 12);
        o.addProperty("addPetCount", 3);
        o.addProperty("showPopupHw", 0);
        o.addProperty("signInSwitch", 1);
        o.addProperty("signInQrcode", "");
        o.addProperty("weChatKFUrl", "");
        return o;
    }

    private static JsonObject push(BackendState st, String userId) {
        return st.pushSettings.computeIfAbsent(userId, k -> {
            JsonObject p = new JsonObject();
            p.addProperty("userId", k);
            p.addProperty("enableCommunityPush", 1);
            p.addProperty("enablePetCarePush", 1);
            return p;
        });
    }

    private static JsonObject signData(BackendState st, String userId) {
        JsonObject o = new JsonObject();
        int days = st.checkInDays.getOrDefault(userId, 0);
        o.addProperty("bgUrl", "");
        o.addProperty("text", "每天陪伴一点点");
        o.addProperty("allDays", days);
        o.addProperty("cycleDays", days % 7);
        o.addProperty("isSignedToday", LocalDate.now().toString().equals(st.lastCheckInDay.get(userId)));
        o.addProperty("isNewUser", false);
        o.addProperty("bgId", 0);
        o.addProperty("textId", 0);
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String fromKey, String toKey) {
        if (from.has(fromKey) && !from.get(fromKey).isJsonNull()) to.add(toKey, from.get(fromKey));
    }
}
