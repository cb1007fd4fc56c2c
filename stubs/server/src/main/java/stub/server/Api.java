/*
 * The handlers of the server stand-in (StubServer): one per /fresh2 path the app's code calls,
 * grouped by area. Each answer is computed from State and the request, in the JSON shape the
 * app's beans parse: {"code": 0, "message": "success", "data": ...}. Errors carry a non-zero
 * code and data {"msg": ...} ([] on paths whose data is a list). Not the real backend.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.server.State.Comment;
import stub.server.State.User;
import stub.server.StubServer.Req;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

class Api {

    /** An error answer: code (non-zero) and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = 401, NOT_FOUND = 404, BAD_INPUT = 400, FORBIDDEN = 403,
            NO_HP = 1001, NO_DIAMOND = 1002, ALREADY = 1003, LOCKED = 1004, WRONG_CODE = 1005,
            TAKEN = 1006, NOT_BOUND = 1007, NEED_PHONE = 1008, NO_PROP = 1009, LIMIT = 1010;

    /** Paths (draft prefix removed) whose data is a JSON array: their errors carry data []. */
    static final Set<String> LIST_PATHS = new HashSet<>(Arrays.asList(
            "/video/crew", "/chapter/menu/attr", "/chapter/menu/store", "/chapter/achievement",
            "/msg/comment", "/msg/action", "/msg/sys", "/msg/notification", "/msg/award",
            "/user/test/draft", "/user/test/review", "/user/test/trailer", "/user/game/list", "/user/wallet/detail", "/user/ticket/list",
            "/user/skill", "/user/asset", "/rank/achv/award", "/rank/coin/award",
            "/discovery/actor", "/discovery/search/suggest", "/discovery/noob", "/discovery/tab", "/comment/list",
            "/zoe/game", "/zoe/like", "/zoe/fans", "/game/achievement/grade"));

    private static final Object NO_ROUTE = new Object();
    private final State st;
    private final Random random = new Random();

    Api(State st) {
        this.st = st;
    }

    /** The JSON answer, or null when no handler serves the path. */
    String dispatch(Req r) {
        if (r.path.startsWith("/parse/classes/")) return metrics(r);
        if (r.path.equals("/2/users/show.json")) return weibo(r);
        if (r.path.startsWith("/uploads/")) return upload(r);
        boolean draft = r.path.startsWith("/draft/");
        String key = draft ? r.path.substring("/draft".length()) : r.path;
        synchronized (st) {
            try {
                Object data = route(r, key, draft);
                if (data == NO_ROUTE) return null;
                return StubServer.GSON.toJson(m("code", 0, "message", "success", "data", data));
            } catch (Fail f) {
                Object data = LIST_PATHS.contains(key) || (key.equals("/zoe/follow") && !r.post())
                        ? new ArrayList<Object>() : m("msg", f.getMessage(), "status", 0);
                return StubServer.GSON.toJson(m("code", f.code, "message", f.getMessage(), "data", data));
            }
        }
    }

    private Object route(Req r, String key, boolean draft) {
        switch (key) {
            // start, login and account
            case "/": return m("name", "server stand-in");
            case "/user/init": return st.seed.get("launch");
            case "/SysConfig/getVersion": return st.seed.get("version");
            case "/discovery/tab": return st.seed.get("tabs");
            case "/user/login": return login(r);
            case "/user/launch": return loginData(need(r), "success");
            case "/User/getUserInfo": return userInfo(target(r));
            case "/user/home": return userHome(target(r));
            case "/user/update": return update(r, false);
            case "/user/douyin/account": return update(r, true);
            case "/user/bind": return bind(r);
            case "/user/unbind": return unbind(r);
            case "/util/verify_code": return sendCode(r.p("phone") != null ? r.p("phone") : r.p("mobile"));
            case "/user/sms/send": return changePhoneCode(r);
            case "/user/sms/valid": return changePhone(r);
            case "/user/certinfo": return certInfo(need(r));
            case "/user/cert": return certSubmit(r);
            // assets, sign-in, tasks, wallet
            case "/user/asset": return assets(need(r));
            case "/user/skill": return skills(need(r));
            case "/user/clockin/days": return clockinDays(need(r));
            case "/user/clockin": return clockin(need(r), r.pi("isDouble", 0) == 1);
            case "/user/coin/grow": return coinGrow(need(r));
            case "/user/coin/gather": return coinGather(need(r));
            case "/user/task/today": return tasksToday(need(r));
            case "/user/task/receive": return taskReceive(need(r), r.pi("taskId", -1));
            case "/user/task/count": return m("count", claimableTasks(need(r)).size());
            case "/user/worthcoin": return m("worthCoin", need(r).worthCoin);
            case "/user/wallet/balance": { User u = need(r); return m("balance", u.mineral, "mineral", u.mineral, "popcorn", u.popcorn); }
            case "/user/wallet/detail": return page(walletOf(need(r)), r, 20);
            case "/user/ticket/list": return st.seed.get("tickets");
            case "/user/popcorn": { User u = need(r); return m("popcorn", u.popcorn, "total", u.popcorn); }
            // works
            case "/user/game/list": return worksOf(need(r), false);
            case "/user/test/draft": return page(worksOf(need(r), true), r, 18);
            case "/user/test/review": return page(worksOf(need(r), false), r, 18);
            case "/user/test/trailer": return trailersOf(need(r));
            case "/user/subscribe": case "/discovery/subscibe": return subscribe(r, true);
            case "/user/favorite/cancel": return subscribe(r, false);
            // feeds and search
            case "/discovery": return feed(r);
            case "/discovery/role": return roleFeed(r.user);
            case "/discovery/role/isunclock": return m("isUnlock", roleUnlocked(r.user, game(r, false).get("id").getAsString()) ? 1 : 0);
            case "/discovery/refresh": return refresh(r);
            case "/discovery/actor": return actors(r.user);
            case "/discovery/follow": return followFeed(need(r));
            case "/discovery/noob": return need(r).noobReceived ? new ArrayList<Object>() : st.seed.get("noobGift");
            case "/recv/noob": return recvNoob(need(r));
            case "/discovery/searchkey": return m("crew", crewOfActors(), "keys", st.seed.get("searchKeys"));
            case "/discovery/search/suggest": return suggest(r);
            case "/discovery/search": return search(r);
            case "/game/hot": return m("games", hot(r.user), "offset", 0);
            case "/game/goon": return history(need(r), r.pi("offset", 0));
            case "/game/goon/remove": return historyRemove(r);
            case "/game/like": return like(r);
            case "/game/forward": return forward(r);
            case "/unlock": return unlock(r);
            // ranks
            case "/game/achievement/rank": return achievementRank(r);
            case "/game/achievement/grade": return st.seed.get("grades");
            case "/rank/coin": return coinRank(r);
            case "/rank/achv/award": return st.seed.getAsJsonObject("rankAwards").get("achv");
            case "/rank/coin/award": return st.seed.getAsJsonObject("rankAwards").get("coin");
            // playing a drama (the same handlers serve the /draft/... twins)
            case "/video/game": { JsonObject g = game(r, draft); return card(g, r.user); }
            case "/video/init": return videoInit(r, draft);
            case "/video/scene": return videoScene(r, draft);
            case "/video/next": return videoNext(r, draft);
            case "/video/rstr/option": return payOption(r, draft);
            case "/video/skip/use": return useSkill(r, draft, "skip");
            case "/video/tips/use": return useSkill(r, draft, "tips");
            case "/video/speedcard/use": return useSkill(r, draft, "speed");
            case "/video/coin": { User u = need(r); return m("coin", u.coin, "expire", u.infCoinExpire, "skills", u.skills); }
            case "/video/coin/reward": return speedReward(need(r));
            case "/video/pitch/coin": return pitch(r, draft);
            case "/video/crew": return crewFeeling(r, draft);
            case "/video/chapter": return chapters(r, draft);
            case "/chapter/buy/archive": return loadChapter(r, draft);
            case "/chapter/save/archive": return saveArchive(r, draft);
            case "/chapter/menu/achievement": return achievementMenu(r, draft);
            case "/chapter/menu/attr": return attributes(need(r), game(r, draft));
            case "/chapter/menu/store": return store(game(r, draft));
            case "/chapter/buy/prop": return buyProp(r, draft);
            case "/chapter/end": return chapterEnd(r, draft);
            case "/chapter/achievement": return achievementBarrage(game(r, draft));
            // comments
            case "/comment/list": return commentList(r);
            case "/comment/submit": return commentSubmit(r);
            case "/comment/action": return commentAction(r);
            case "/comment/total": return m("total", commentsOf(game(r, false).get("id").getAsString()).size());
            // message center
            case "/msg/comment": return page(commentMsgs(need(r), "comment"), r, 12);
            case "/msg/action": return page(actionMsgs(need(r), "action"), r, 12);
            case "/msg/sys": return page(sysMsgs(need(r), "sys"), r, 12);
            case "/msg/notification": return page(notifications(need(r)), r, 12);
            case "/msg/award": return awardsOf(need(r));
            case "/msg/award/count": return m("count", claimableAwards(need(r)));
            case "/msg/fresh/count": return freshCount(need(r));
            // shop and payments
            case "/shop/coin": return m("coins", st.seed.get("shopCoins"));
            case "/shop/diamond": return m("diamonds", st.seed.get("shopDiamonds"));
            case "/shop/power": return m("powers", st.seed.get("shopPowers"));
            case "/shop/buy/coin": return buyCoin(r);
            case "/shop/buy/power": return buyPower(r);
            case "/shop/ad/coin": return adCoin(need(r));
            case "/pay/gateway/wx": return pay(r, "wx");
            case "/pay/gateway/ali": return pay(r, "ali");
            // profile space
            case "/zoe/home": return profile(r);
            case "/zoe/game/count": return worksOf(profileUser(r), false).size();
            case "/zoe/follow/count": return profileUser(r).follows.size();
            case "/zoe/fans/count": return st.fans(profileUser(r).id).size();
            case "/zoe/like/count": return profileUser(r).likedGames.size();
            case "/zoe/game": return page(profileWorks(profileUser(r), r.user), r, 12);
            case "/zoe/like": return page(cards(profileUser(r).likedGames, r.user), r, 12);
            case "/zoe/fans": return page(people(st.fans(profileUser(r).id), r.user), r, 12);
            case "/zoe/follow": return r.post() ? follow(r) : page(people(users(profileUser(r).follows), r.user), r, 12);
            case "/zoe/fans/rank": return m("fans", page(fanRank(profileUser(r)), r, 12));
            case "/zoe/fans/my/rank": return m("rank", myFanRank(need(r), profileUser(r)));
            case "/zoe/bgimg": { User u = need(r); return m("bgImgList", u.bgImgList, "defaultList", st.seed.get("covers")); }
            case "/zoe/bgimg/upload": return coverUpload(r);
            case "/zoe/bgimg/del": return coverDelete(r);
            default: return NO_ROUTE;
        }
    }

    // ---------------------------------------------------------------- login and account

    private Object login(Req r) {
        String type = r.p("type");
        JsonObject info = infoOf(r);
        User u;
        if ("tourist".equals(type)) {
            if (!"on".equals(str(st.seed.getAsJsonObject("launch"), "touristLogin"))) throw new Fail(FORBIDDEN, "游客登录已关闭");
            u = st.newUser("tourist");
        } else if ("phone".equals(type)) {
            String phone = phoneParam(r);
            checkCode(phone, codeParam(r));
            u = find("phone", phone);
            if (u == null) {
                u = st.newUser("phone");
                u.phone = phone;
            }
        } else if ("qq".equals(type) || "weibo".equals(type) || "wechat".equals(type)) {
            String openId = thirdId(type, r, info);
            u = find(type, openId);
            if (u == null) {
                u = st.newUser(type);
                setThirdId(u, type, openId);
                String nick = str(info, "qq".equals(type) ? "nickname" : "weibo".equals(type) ? "name" : "nickname");
                if (nick != null && !nick.isEmpty()) u.nickname = nick;
                String avatar = str(info, "qq".equals(type) ? "figureurl_qq_2" : "weibo".equals(type) ? "avatar_hd" : "headimgurl");
                if (avatar != null && !avatar.isEmpty()) u.avatar = avatar;
                if ("weibo".equals(type)) u.weiboNick = u.nickname;
            }
        } else {
            throw new Fail(BAD_INPUT, "不支持的登录方式");
        }
        u.lastLoginMethod = type;
        u.lastLoginTime = st.now();
        return loginData(u, "登录成功");
    }

    /** UserLoginResModel.DataBean: {token, userInfo, msg}. */
    private Map<String, Object> loginData(User u, String msg) {
        return m("token", u.token, "userInfo", userInfo(u), "msg", msg);
    }

    /** UserLoginResModel.DataBean.UserInfoBean (the bean.UserData shape). */
    private Map<String, Object> userInfo(User u) {
        return m("id", u.id, "pid", Integer.parseInt(u.id), "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "bio", u.bio, "douyin", u.douyin, "userType", u.userType, "funcCodeList", u.funcCodeList,
                "phone", u.phone == null ? null : m("number", u.phone, "regionCode", u.regionCode),
                "isWechatBind", u.wechatOpenId != null, "isQQBind", u.qqOpenId != null, "isWeiboBind", u.weiboId != null,
                "weiboId", u.weiboId, "weiboNick", u.weiboNick, "level", u.level, "vip", vip(u), "vipExpire", u.vipExpire,
                "birthday", m("year", u.birthYear, "month", u.birthMonth, "date", u.birthDate),
                "location", m("province", u.province, "city", u.city), "lastLoginMethod", u.lastLoginMethod,
                "lastLoginTime", u.lastLoginTime, "createdAt", u.createdAt, "bgImgList", u.bgImgList,
                "achievementCount", st.achievementCount(u), "coinPlus", u.coinPlus, "expPlus", u.expPlus, "isTourist", u.tourist ? 1 : 0);
    }

    /** UserHomeModel.DataEntity plus the profile summary. */
    private Map<String, Object> userHome(User u) {
        Map<String, Object> h = userInfo(u);
        Map<String, Object> lv = levelInfo(u, false);
        h.put("exp", u.exp);
        h.put("expPercent", lv.get("expPercent"));
        h.put("nextExp", lv.get("nextExp"));
        h.put("coin", u.coin);
        h.put("diamond", u.diamond);
        h.put("achievementGrade", grade(st.achievementCount(u)));
        h.put("rank", rankIndex(byAchievements(), u));
        h.put("clockinDays", u.clockinDays);
        h.put("isClockin", st.today().equals(u.lastClockin) ? 1 : 0);
        return h;
    }

    private Object update(Req r, boolean douyinOnly) {
        User u = need(r);
        boolean changed = false;
        String v;
        if ((v = r.p("douyin")) != null) { u.douyin = v.trim(); changed = true; }
        if (!douyinOnly) {
            if ((v = r.p("nickname")) != null) {
                if (v.trim().isEmpty() || v.length() > 20) throw new Fail(BAD_INPUT, "昵称长度需为1-20个字");
                u.nickname = v.trim();
                changed = true;
            }
            if ((v = r.p("bio")) != null) {
                if (v.length() > 80) throw new Fail(BAD_INPUT, "签名太长了");
                u.bio = v;
                changed = true;
            }
            if ((v = r.p("avatar")) != null) { u.avatar = v; changed = true; }
            if ((v = r.p("gender")) != null) { u.gender = v; changed = true; }
            if ((v = r.p("birthday")) != null) { setBirthday(u, v); changed = true; }
            if ((v = r.p("location")) != null && v.startsWith("{")) {
                JsonObject o = JsonParser.parseString(v).getAsJsonObject();
                u.province = str(o, "province");
                u.city = str(o, "city");
                changed = true;
            }
            if ((v = r.p("province")) != null) { u.province = v; changed = true; }
            if ((v = r.p("city")) != null) { u.city = v; changed = true; }
        }
        if (!changed) throw new Fail(BAD_INPUT, "没有要修改的内容");
        return loginData(u, "修改成功");
    }

    private void setBirthday(User u, String v) {
        if (v.startsWith("{")) {
            JsonObject o = JsonParser.parseString(v).getAsJsonObject();
            u.birthYear = str(o, "year");
            u.birthMonth = str(o, "month");
            u.birthDate = str(o, "date");
            return;
        }
        String[] p = v.split("-");
        if (p.length != 3) throw new Fail(BAD_INPUT, "生日格式错误");
        u.birthYear = p[0];
        u.birthMonth = p[1];
        u.birthDate = p[2];
    }

    private Object bind(Req r) {
        User u = need(r);
        String type = r.p("type");
        if ("phone".equals(type) || type == null) {
            String phone = phoneParam(r);
            checkCode(phone, codeParam(r));
            User other = find("phone", phone);
            if (other != null && other != u) throw new Fail(TAKEN, "该手机号已绑定其他账号");
            u.phone = phone;
            if (r.p("regionCode") != null) u.regionCode = r.p("regionCode");
        } else if ("qq".equals(type) || "weibo".equals(type) || "wechat".equals(type)) {
            String id = thirdId(type, r, infoOf(r));
            User other = find(type, id);
            if (other != null && other != u) throw new Fail(TAKEN, "该账号已绑定其他用户");
            setThirdId(u, type, id);
            // the bind sends only the Weibo uid: the name is the stand-in Weibo account's (users/show.json)
            if ("weibo".equals(type)) u.weiboNick = str(st.seed.getAsJsonObject("weibo"), "name");
        } else {
            throw new Fail(BAD_INPUT, "不支持的绑定方式");
        }
        u.tourist = false;
        return loginData(u, "绑定成功");
    }

    private Object unbind(Req r) {
        User u = need(r);
        String type = r.p("type");
        if ("phone".equals(type)) {
            if (u.phone == null) throw new Fail(NOT_BOUND, "未绑定手机号");
            u.phone = null;
        } else if ("qq".equals(type) || "weibo".equals(type) || "wechat".equals(type)) {
            if (thirdIdOf(u, type) == null) throw new Fail(NOT_BOUND, "未绑定该账号");
            setThirdId(u, type, null);
            if ("weibo".equals(type)) u.weiboNick = null;
        } else {
            throw new Fail(BAD_INPUT, "不支持的解绑方式");
        }
        return loginData(u, "解绑成功");
    }

    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail(BAD_INPUT, "手机号格式错误");
        String code = String.format("%04d", random.nextInt(10000));
        st.smsCodes.put(phone, code);
        System.out.println("[server stand-in] verification code for " + phone + ": " + code);
        return m("msg", "验证码已发送", "status", 1);
    }

    /** Change of phone, step 1: a code to the new number (no number given: to the bound one). */
    private Object changePhoneCode(Req r) {
        User u = need(r);
        String phone = phoneParam(r) != null ? phoneParam(r) : phoneOf(u);
        User other = find("phone", phone);
        if (other != null && other != u) throw new Fail(TAKEN, "该手机号已绑定其他账号");
        return sendCode(phone);
    }

    /** Change of phone, step 2: the code verified, the number becomes the account's. */
    private Object changePhone(Req r) {
        User u = need(r);
        String phone = phoneParam(r) != null ? phoneParam(r) : phoneOf(u);
        User other = find("phone", phone);
        if (other != null && other != u) throw new Fail(TAKEN, "该手机号已绑定其他账号");
        checkCode(phone, codeParam(r));
        st.verifiedPhones.add(phone);
        u.phone = phone;
        if (r.p("regionCode") != null) u.regionCode = r.p("regionCode");
        return loginData(u, "更换成功");
    }

    private void checkCode(String phone, String code) {
        if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail(BAD_INPUT, "手机号格式错误");
        if (code == null || !code.equals(st.smsCodes.get(phone))) throw new Fail(WRONG_CODE, "验证码错误");
        st.smsCodes.remove(phone);
    }

    private String phoneOf(User u) {
        if (u.phone == null) throw new Fail(NEED_PHONE, "请先绑定手机号");
        return u.phone;
    }

    private static String phoneParam(Req r) {
        for (String k : new String[]{"phone", "mobile", "number"}) if (r.p(k) != null) return r.p(k);
        return null;
    }

    private static String codeParam(Req r) {
        for (String k : new String[]{"code", "verifyCode", "smsCode", "verify_code"}) if (r.p(k) != null) return r.p(k);
        return null;
    }

    private static JsonObject infoOf(Req r) {
        String info = r.p("info");
        if (info == null || !info.trim().startsWith("{")) return new JsonObject();
        return JsonParser.parseString(info).getAsJsonObject();
    }

    private static String thirdId(String type, Req r, JsonObject info) {
        String id = "weibo".equals(type) ? str(info, "id") : str(info, "openid");
        if (id == null && "wechat".equals(type) && r.p("code") != null) id = "wx-" + r.p("code");
        if (id == null || id.isEmpty()) throw new Fail(BAD_INPUT, "缺少第三方账号信息");
        return id;
    }

    private static String thirdIdOf(User u, String type) {
        return "qq".equals(type) ? u.qqOpenId : "weibo".equals(type) ? u.weiboId : u.wechatOpenId;
    }

    private static void setThirdId(User u, String type, String id) {
        if ("qq".equals(type)) u.qqOpenId = id;
        else if ("weibo".equals(type)) u.weiboId = id;
        else u.wechatOpenId = id;
    }

    private User find(String type, String id) {
        if (id == null) return null;
        for (User u : st.users.values()) if (id.equals("phone".equals(type) ? u.phone : thirdIdOf(u, type))) return u;
        return null;
    }

    private Object certInfo(User u) {
        Map<String, Object> c = m("phone", u.phone, "douyin", u.douyin, "weiboNick", u.weiboNick, "weiboId", u.weiboId,
                "gameCount", worksOf(u, false).size(), "status", u.certStatus, "remark", u.certRemark, "rejectCause", null,
                "updatedAt", u.certUpdatedAt, "funcCodeList", u.certCodes);
        c.put("staffTypes", st.seed.get("certTypes"));
        return c;
    }

    private Object certSubmit(Req r) {
        User u = need(r);
        if (u.phone == null) throw new Fail(NEED_PHONE, "请先绑定手机号");
        if (u.certStatus == 1) throw new Fail(ALREADY, "认证审核中");
        String codes = r.p("funcCodeList") != null ? r.p("funcCodeList") : r.p("funcCode") != null ? r.p("funcCode") : r.p("code");
        if (codes == null) throw new Fail(BAD_INPUT, "请选择认证类型");
        List<Integer> list = new ArrayList<>();
        Set<Integer> valid = new HashSet<>();
        for (JsonElement e : st.seed.getAsJsonArray("certTypes")) valid.add(e.getAsJsonObject().get("code").getAsInt());
        for (String s : codes.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (s.isEmpty()) continue;
            int c;
            try {
                c = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw new Fail(BAD_INPUT, "认证类型错误");
            }
            if (!valid.contains(c)) throw new Fail(BAD_INPUT, "认证类型错误");
            list.add(c);
        }
        if (list.isEmpty()) throw new Fail(BAD_INPUT, "请选择认证类型");
        u.certStatus = 1;
        u.certCodes = list;
        u.certRemark = r.p("remark");
        u.certUpdatedAt = st.now();
        return m("status", 1, "msg", "提交成功");
    }

    // ---------------------------------------------------------------- assets, sign-in, tasks

    private Object assets(User u) {
        int max = st.seed.get("hpMax").getAsInt(), regen = st.seed.get("hpRegenSeconds").getAsInt();
        long seconds = u.coin >= max || u.infCoinExpire > st.now() ? 0 : regen - (st.now() / 1000) % regen;
        return Arrays.asList(
                m("code", "mineral", "name", "喜剧币", "quantity", u.mineral, "seconds", 0),
                m("code", "coin", "name", "体力", "quantity", u.coin, "seconds", seconds, "expire", u.infCoinExpire),
                m("code", "diamond", "name", "钻石", "quantity", u.diamond, "seconds", 0));
    }

    private Object skills(User u) {
        List<Object> out = new ArrayList<>();
        JsonObject names = st.seed.getAsJsonObject("skillNames");
        for (Map.Entry<String, Integer> e : u.skills.entrySet())
            if (e.getValue() > 0) out.add(m("code", e.getKey(), "name", names.has(e.getKey()) ? names.get(e.getKey()).getAsString() : e.getKey(), "quantity", e.getValue()));
        return out;
    }

    /** Today's sign-in: status 1 when signed, day = today's place in the 7-day cycle, hp = its HP award. */
    private Object clockinDays(User u) {
        boolean signed = st.today().equals(u.lastClockin);
        int day = signed ? (u.clockinDays - 1) % 7 + 1 : u.clockinDays % 7 + 1;
        JsonArray award = st.seed.getAsJsonArray("clockinAwards").get(day - 1).getAsJsonArray();
        int hp = 0;
        for (JsonElement e : award) if ("coin".equals(str(e.getAsJsonObject(), "code"))) hp += a(e.getAsJsonObject(), "qty");
        return m("status", signed ? 1 : 0, "day", day, "hp", hp, "awardList", award, "clockinDays", u.clockinDays,
                "isDouble", st.today().equals(u.doubledClockin) ? 1 : 0);
    }

    private Object clockin(User u, boolean isDouble) {
        String today = st.today();
        boolean signed = today.equals(u.lastClockin);
        if (signed && (!isDouble || today.equals(u.doubledClockin)))
            throw new Fail(ALREADY, isDouble ? "今日已领取双倍奖励" : "今日已签到");
        if (!signed) {
            u.clockinDays++;
            u.lastClockin = today;
            trigger(u, "clockin");
        }
        JsonArray award = st.seed.getAsJsonArray("clockinAwards").get((u.clockinDays - 1) % 7).getAsJsonArray();
        int times = isDouble && !signed ? 2 : 1;
        if (isDouble) u.doubledClockin = today;
        List<Object> got = new ArrayList<>();
        for (JsonElement e : award) {
            int qty = e.getAsJsonObject().get("qty").getAsInt() * times;
            grant(u, str(e.getAsJsonObject(), "code"), qty);
            got.add(m("code", str(e.getAsJsonObject(), "code"), "qty", qty));
        }
        Map<String, Object> lv = signed ? levelInfo(u, false) : addExp(u, 5);
        return m("awardList", got, "levelInfo", lv, "clockinDays", u.clockinDays, "isDouble", isDouble ? 1 : 0);
    }

    /** OreModel: coins accrue at coinRadix per hour since the last gather (at most 100). */
    private Map<String, Object> coinGrow(User u) {
        if (u.gatherDate == 0) u.gatherDate = u.createdAt;
        int radix = 10 + u.coinPlus;
        long elapsed = Math.max(0, st.now() - u.gatherDate);
        double coin = Math.min(100.0, Math.floor(elapsed / 3600000.0 * radix * 100) / 100);
        return m("gatherDate", u.gatherDate, "coinPlus", u.coinPlus, "coinRadix", radix, "coin", coin,
                "second", 3600 - (elapsed / 1000) % 3600);
    }

    private Object coinGather(User u) {
        int got = (int) Math.floor((Double) coinGrow(u).get("coin"));
        if (got <= 0) throw new Fail(ALREADY, "暂无可收取的体力");
        u.coin += got;
        u.gatherDate = st.now();
        return m("coin", got, "total", u.coin);
    }

    private Object tasksToday(User u) {
        st.rollDay(u);
        List<Object> today = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            today.add(m("id", t.get("id").getAsInt(), "text", str(t, "text"), "description", str(t, "description"),
                    "way", t.get("way").getAsInt(), "status", taskStatus(u, t), "taskAwards", t.get("taskAwards")));
        }
        Map<String, Object> lv = levelInfo(u, false);
        return m("today", today, "userInfo", m("vip", vip(u), "vipExpire", u.vipExpire, "level", u.level, "exp", u.exp,
                "expPercent", lv.get("expPercent"), "coin", u.coin, "diamond", u.diamond));
    }

    /** 0 to do, 1 done and claimable, 2 claimed. */
    private int taskStatus(User u, JsonObject t) {
        int id = t.get("id").getAsInt();
        if (u.claimedToday.contains(id)) return 2;
        return u.doneToday.contains(str(t, "trigger")) ? 1 : 0;
    }

    private List<JsonObject> claimableTasks(User u) {
        st.rollDay(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("tasks")) if (taskStatus(u, e.getAsJsonObject()) == 1) out.add(e.getAsJsonObject());
        return out;
    }

    /** taskId 0 claims every finished task; an award-message id claims that message. The awards answer summed per code. */
    private Object taskReceive(User u, int taskId) {
        st.rollDay(u);
        List<JsonObject> claim = new ArrayList<>();
        JsonObject award = null;
        if (taskId == 0) {
            claim = claimableTasks(u);
            if (claim.isEmpty()) throw new Fail(ALREADY, "没有可领取的任务");
        } else {
            for (JsonElement e : st.seed.getAsJsonArray("tasks"))
                if (e.getAsJsonObject().get("id").getAsInt() == taskId) claim.add(e.getAsJsonObject());
            for (JsonObject a : st.awards) if (a.get("id").getAsInt() == taskId && u.id.equals(str(a, "to"))) award = a;
            if (claim.isEmpty() && award == null) throw new Fail(NOT_FOUND, "任务不存在");
            if (!claim.isEmpty() && taskStatus(u, claim.get(0)) != 1)
                throw new Fail(ALREADY, taskStatus(u, claim.get(0)) == 2 ? "已领取" : "任务未完成");
            if (award != null && a(award, "status") != 1) throw new Fail(ALREADY, "已领取");
        }
        Map<String, Integer> summed = new LinkedHashMap<>();
        int exp = 0;
        List<JsonElement> awardLists = new ArrayList<>();
        for (JsonObject t : claim) {
            u.claimedToday.add(t.get("id").getAsInt());
            awardLists.add(t.get("taskAwards"));
        }
        if (award != null) {
            award.addProperty("status", 2);
            awardLists.add(award.get("taskAwards"));
        }
        for (JsonElement list : awardLists)
            for (JsonElement e : list.getAsJsonArray()) {
                String code = str(e.getAsJsonObject(), "code");
                int qty = e.getAsJsonObject().get("qty").getAsInt();
                if ("exp".equals(code)) exp += qty;
                else grant(u, code, qty);
                summed.merge(code, qty, Integer::sum);
            }
        List<Object> got = new ArrayList<>();
        for (Map.Entry<String, Integer> e : summed.entrySet()) got.add(m("code", e.getKey(), "qty", e.getValue()));
        return m("status", 1, "taskAwards", got, "levelInfo", addExp(u, exp));
    }

    private List<Object> walletOf(User u) {
        List<Object> out = new ArrayList<Object>(u.wallet);
        Collections.reverse(out);
        return out;
    }

    /** Gives an award: coin = HP, diamond, mineral, exp, inf_coin = hours of unlimited HP (as the app shows them), skills, rmb (recorded only). */
    private void grant(User u, String code, int qty) {
        if ("coin".equals(code)) u.coin += qty;
        else if ("diamond".equals(code)) u.diamond += qty;
        else if ("mineral".equals(code)) u.mineral += qty;
        else if ("exp".equals(code)) addExp(u, qty);
        else if ("inf_coin".equals(code)) u.infCoinExpire = Math.max(u.infCoinExpire, st.now()) + qty * 3600000L;
        else if ("rmb".equals(code)) u.wallet.add(StubServer.GSON.toJsonTree(m("transactionType", "income", "propTitle", "现金奖励", "mineral", qty, "createdAt", st.now())).getAsJsonObject());
        else u.skills.put(code, (u.skills.containsKey(code) ? u.skills.get(code) : 0) + qty);
    }

    /** Adds experience and returns VideoEndModel.LevelInfoEntity-shaped level info. */
    private Map<String, Object> addExp(User u, int qty) {
        int before = u.level;
        u.exp += qty;
        JsonArray levels = st.seed.getAsJsonArray("levels");
        while (u.level < levels.size() && u.exp >= levels.get(u.level).getAsInt()) u.level++;
        Map<String, Object> lv = levelInfo(u, u.level > before);
        lv.put("addExp", qty);
        return lv;
    }

    private Map<String, Object> levelInfo(User u, boolean upgraded) {
        JsonArray levels = st.seed.getAsJsonArray("levels");
        int from = levels.get(Math.min(u.level, levels.size()) - 1).getAsInt();
        int next = u.level < levels.size() ? levels.get(u.level).getAsInt() : from;
        double percent = next == from ? 100 : Math.floor((u.exp - from) * 1000.0 / (next - from)) / 10;
        return m("level", u.level, "exp", u.exp, "nextExp", next, "expPercent", percent, "isUpgrade", upgraded ? 1 : 0,
                "coinPlus", u.coinPlus, "expPlus", u.expPlus);
    }

    private void trigger(User u, String what) {
        st.rollDay(u);
        u.doneToday.add(what);
    }

    private int vip(User u) {
        return u.vip == 1 && (u.vipExpire == 0 || u.vipExpire > st.now()) ? 1 : 0;
    }

    // ---------------------------------------------------------------- games, feeds, search

    /** A game as FindLikVideoModel.DataEntity.GamesEntity / bean.Game, for the given viewer (may be null). */
    private Map<String, Object> card(JsonObject g, User u) {
        String id = str(g, "id");
        Map<String, Object> c = m("id", Integer.parseInt(id), "title", str(g, "title"), "description", str(g, "description"),
                "type", str(g, "type"), "isTrailer", g.has("isTrailer") ? str(g, "isTrailer") : "off",
                "cover", str(g, "cover"), "owner", str(g, "owner"), "opId", str(g, "opId"),
                "material", material(str(g, "video"), "m" + id, str(g, "cover")));
        if (g.has("url")) c.put("url", str(g, "url"));
        List<Object> crew = new ArrayList<>();
        if (g.has("crew")) for (JsonElement e : g.getAsJsonArray("crew")) crew.add(crewEntry(e.getAsJsonObject()));
        c.put("crew", crew);
        JsonObject first = st.scene(g, str(g, "firstScene"));
        c.put("scene", first == null ? null : sceneMap(g, first, u));
        int endTotal = g.has("endings") ? g.getAsJsonArray("endings").size() : 0;
        Set<String> ends = u == null || !u.endings.containsKey(id) ? new HashSet<String>() : u.endings.get(id);
        int cleared = 0; // users who reached an ending of it (the cards' "N人已通关")
        for (User v : st.users.values()) if (v.endings.containsKey(id) && !v.endings.get(id).isEmpty()) cleared++;
        c.put("endTotal", endTotal);
        c.put("unlockCount", ends.size());
        c.put("achievementCount", cleared);
        c.put("achievementTotal", g.has("achievements") ? g.getAsJsonArray("achievements").size() : 0);
        c.put("viewNum", a(g, "viewNum"));
        c.put("likeNum", a(g, "likeNum"));
        c.put("favoriteNum", a(g, "subNum"));
        c.put("subNum", a(g, "subNum"));
        c.put("forwardNum", a(g, "forwardNum"));
        c.put("pitchCoin", a(g, "pitchCoin"));
        c.put("commentNum", commentsOf(id).size());
        c.put("isSub", u != null && u.subscribed.contains(id) ? 1 : 0);
        c.put("isFavorite", u != null && u.subscribed.contains(id) ? 1 : 0);
        c.put("isLike", u != null && u.likedGames.contains(id) ? 1 : 0);
        c.put("processTime", g.has("processTime") ? g.get("processTime").getAsLong() : 0L);
        c.put("gameLock", gameLock(g, u));
        c.put("isUnlock", roleUnlocked(u, id) ? 1 : 0);
        List<Object> viewers = new ArrayList<>();
        for (User v : st.users.values()) if (v.history.contains(id) && viewers.size() < 5) viewers.add(m("userId", v.id, "avatar", v.avatar, "nickname", v.nickname));
        c.put("viewUsers", viewers);
        return c;
    }

    private Map<String, Object> crewEntry(JsonObject c) {
        User p = st.user(str(c, "userId"));
        return m("userId", str(c, "userId"), "nickname", p == null ? "" : p.nickname, "avatar", p == null ? "" : p.avatar,
                "roleName", str(c, "roleName"), "funcCode", a(c, "funcCode"), "userType", p == null ? 0 : p.userType);
    }

    /**
     * GameLockEntity {status, code level|clocker|clockin|coin, value}, or null without a lock. Status as the app reads it:
     * 0 its condition not met, 1 can be unlocked now, 2 unlocked. A coin lock stays 0 until paid: the app weighs its HP.
     */
    private Map<String, Object> gameLock(JsonObject g, User u) {
        if (!g.has("lock")) return null;
        JsonObject l = g.getAsJsonObject("lock");
        String code = str(l, "code");
        long value = l.get("value").getAsLong();
        boolean met = u != null && ("level".equals(code) ? u.level >= value : "clockin".equals(code) ? u.clockinDays >= value
                : "clocker".equals(code) && st.now() >= value);
        return m("status", opened(u, str(g, "id")) ? 2 : met ? 1 : 0, "code", code, "value", value);
    }

    /** Paid for, or open in the home sequence (playable() lets it play without its lock). */
    private boolean opened(User u, String gameId) {
        return u != null && (u.unlocked.contains(gameId) || inRoleOrder(gameId) && roleUnlocked(u, gameId));
    }

    private Map<String, Object> material(String url, String id, String poster) {
        return m("id", id, "fileId", "f-" + id, "type", "video", "poster", poster, "cover", poster,
                "url", m("hls", url, "download", url == null ? null : url.replace(".m3u8", ".mp4")),
                "metaData", m("duration", 30, "width", 720, "height", 1280, "size", 1048576));
    }

    /** FindLikVideoModel...SceneEntity plus the question, the ending (if any) and option states. */
    private Map<String, Object> sceneMap(JsonObject g, JsonObject sc, User u) {
        String id = str(sc, "id");
        List<Object> options = new ArrayList<>();
        if (sc.has("options")) for (JsonElement e : sc.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            boolean paid = u != null && u.paidOptions.contains(str(o, "id"));
            options.add(m("id", str(o, "id"), "text", str(o, "text"), "word", str(o, "text"), "nextId", str(o, "nextId"),
                    "rstr", o.has("rstr") && !paid ? o.get("rstr") : null, "isPaid", paid ? 1 : 0));
        }
        String chapterTitle = null;
        if (g.has("chapters")) for (JsonElement e : g.getAsJsonArray("chapters"))
            if (a(e.getAsJsonObject(), "chapterId") == a(sc, "chapterId")) chapterTitle = str(e.getAsJsonObject(), "chapterTitle");
        Map<String, Object> s = m("id", id, "chapterId", a(sc, "chapterId"), "chapter", a(sc, "chapterId"), "chapterTitle", chapterTitle, "question", str(sc, "question"),
                "material", material(str(sc, "video"), "s" + id, str(g, "cover")), "options", options,
                "optType", options.isEmpty() ? 0 : 1, "optTimer", a(sc, "optTimer"), "nextId", str(sc, "nextId"),
                "preId", null, "parentId", null, "isPlay", 1, "jump", 0, "mineral", 0, "props", new ArrayList<Object>(), "addition", null,
                "isEnd", sc.has("end") ? 1 : 0, "end", sc.has("end") ? ending(g, str(sc, "end")) : null);
        return s;
    }

    private JsonObject ending(JsonObject g, String endId) {
        for (JsonElement e : g.getAsJsonArray("endings")) if (str(e.getAsJsonObject(), "id").equals(endId)) return e.getAsJsonObject();
        return null;
    }

    /** A game by the gameId param (id also accepted); drafts only on the /draft/... paths. */
    private JsonObject game(Req r, boolean draft) {
        String id = r.p("gameId") != null ? r.p("gameId") : r.p("id");
        JsonObject g = st.game(id);
        if (g == null || (!draft && g.has("draft") && g.get("draft").getAsBoolean())) throw new Fail(NOT_FOUND, "作品不存在");
        return g;
    }

    private List<JsonObject> online() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.games.values()) if (!g.has("draft") || !g.get("draft").getAsBoolean()) out.add(g);
        return out;
    }

    private List<Object> cards(Iterable<String> ids, User u) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) if (st.game(id) != null) out.add(card(st.game(id), u));
        return out;
    }

    private Object feed(Req r) {
        String tab = r.p("tabCode") == null ? "recommend" : r.p("tabCode");
        List<Object> games = new ArrayList<>();
        for (JsonObject g : online()) {
            boolean inTab = false;
            for (JsonElement t : g.has("tabs") ? g.getAsJsonArray("tabs") : new JsonArray()) inTab |= t.getAsString().equals(tab);
            if (inTab) games.add(card(g, r.user));
        }
        if (r.p("pageNO") != null) games = page(games, r, 10);
        return m("games", games);
    }

    /** The home feed: the role sequence, each game open once an ending of the previous one is reached. */
    private Object roleFeed(User u) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("roleOrder")) ids.add(e.getAsString());
        List<Object> games = cards(ids, u);
        // the sequence is these games' lock (as playable() rules), not their own gameLock
        for (Object c : games) ((Map<?, ?>) c).remove("gameLock");
        return m("games", games);
    }

    private boolean inRoleOrder(String gameId) {
        for (JsonElement e : st.seed.getAsJsonArray("roleOrder")) if (e.getAsString().equals(gameId)) return true;
        return false;
    }

    private boolean roleUnlocked(User u, String gameId) {
        JsonArray order = st.seed.getAsJsonArray("roleOrder");
        for (int i = 0; i < order.size(); i++)
            if (order.get(i).getAsString().equals(gameId)) {
                if (i == 0) return true;
                String prev = order.get(i - 1).getAsString();
                return u != null && u.endings.containsKey(prev) && !u.endings.get(prev).isEmpty();
            }
        return true;
    }

    private Object refresh(Req r) {
        Map<String, Object> c = card(game(r, false), r.user);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"likeNum", "pitchCoin", "achievementCount", "forwardNum", "viewNum", "endTotal", "gameLock", "unlockCount", "commentNum", "isUnlock", "isLike", "favoriteNum", "isFavorite"})
            out.put(k, c.get(k));
        return out;
    }

    private Object unlock(Req r) {
        User u = need(r);
        JsonObject g = game(r, false);
        String id = str(g, "id");
        if (!g.has("lock") || opened(u, id)) return m("status", 1, "coin", u.coin, "msg", "已解锁");
        JsonObject l = g.getAsJsonObject("lock");
        String code = str(l, "code");
        long value = l.get("value").getAsLong();
        if (r.p("code") != null && !r.p("code").equals(code)) throw new Fail(BAD_INPUT, "解锁方式不符");
        if ("level".equals(code)) {
            if (u.level < value) throw new Fail(LOCKED, "用户等级升至 " + value + " 级才可解锁该剧哦");
        } else if ("clockin".equals(code)) {
            if (u.clockinDays < value) throw new Fail(LOCKED, "第" + value + "天登录才能解锁该剧哦");
        } else if ("clocker".equals(code)) {
            if (st.now() < value) throw new Fail(LOCKED, "解锁时间到了才能解锁该剧哦");
        } else {
            if (u.coin < value) throw new Fail(NO_HP, "体力不足");
            u.coin -= (int) value;
        }
        u.unlocked.add(id);
        return m("status", 1, "code", code, "value", value, "coin", u.coin, "msg", "解锁成功");
    }

    private Object actors(User viewer) {
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) if (u.userType == 1) list.add(u);
        List<Object> out = new ArrayList<>();
        for (Object o : people(list, viewer)) {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) o;
            p.put("userType", String.valueOf(p.get("userType")));
            out.add(p);
        }
        return out;
    }

    private List<Object> crewOfActors() {
        List<Object> out = new ArrayList<>();
        for (User u : st.users.values())
            if (u.userType == 1) out.add(m("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "roleName", "",
                    "funcCode", u.funcCodeList.isEmpty() ? 0 : u.funcCodeList.get(0), "userType", u.userType));
        return out;
    }

    /** discoveryFollowModel: data {data: [{game, crew}]} for games made by users the viewer follows. */
    private Object followFeed(User u) {
        List<Object> items = new ArrayList<>();
        for (JsonObject g : online()) {
            User owner = st.user(str(g, "owner"));
            if (owner != null && u.follows.contains(owner.id) && !"adv".equals(str(g, "type")))
                items.add(m("game", card(g, u), "crew", m("userId", owner.id, "nickname", owner.nickname, "avatar", owner.avatar, "isFollow", 1)));
        }
        return m("data", items);
    }

    private Object recvNoob(User u) {
        if (u.noobReceived) throw new Fail(ALREADY, "新手礼包已领取");
        u.noobReceived = true;
        for (JsonElement e : st.seed.getAsJsonArray("noobGift")) grant(u, str(e.getAsJsonObject(), "code"), e.getAsJsonObject().get("qty").getAsInt());
        return m("status", 1, "awardList", st.seed.get("noobGift"), "coin", u.coin, "diamond", u.diamond);
    }

    private Object suggest(Req r) {
        String k = keyword(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject g : online()) if (str(g, "title").contains(k)) out.add(str(g, "title"));
        for (User u : st.users.values()) if (u.nickname != null && u.nickname.contains(k)) out.add(u.nickname);
        return out;
    }

    private Object search(Req r) {
        String k = keyword(r);
        List<Object> games = new ArrayList<>(), users = new ArrayList<>();
        for (JsonObject g : online())
            if (!"adv".equals(str(g, "type")) && (str(g, "title").contains(k) || str(g, "description").contains(k))) games.add(card(g, r.user));
        for (User u : st.users.values())
            if (u.nickname != null && u.nickname.contains(k))
                users.add(m("id", u.id, "pid", u.id, "nickname", u.nickname, "avatar", u.avatar, "userType", u.userType, "bio", u.bio, "funcCodeList", u.funcCodeList));
        return m("users", users, "games", games);
    }

    private static String keyword(Req r) {
        String k = r.p("keyword") != null ? r.p("keyword") : r.p("key") != null ? r.p("key") : r.p("keywords");
        if (k == null || k.trim().isEmpty()) throw new Fail(BAD_INPUT, "请输入搜索内容");
        return k.trim();
    }

    private List<Object> hot(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : online()) if (!"adv".equals(str(g, "type"))) list.add(g);
        Collections.sort(list, (x, y) -> a(y, "viewNum") - a(x, "viewNum"));
        List<Object> out = new ArrayList<>();
        for (JsonObject g : list) out.add(card(g, u));
        return out;
    }

    /** HistoryListBean data {games, offset}: 10 a page; offset is where the next page starts. */
    private Object history(User u, int offset) {
        List<Object> all = cards(u.history, u);
        int from = Math.min(Math.max(offset, 0), all.size()), to = Math.min(from + 10, all.size());
        return m("games", new ArrayList<>(all.subList(from, to)), "offset", to);
    }

    private Object historyRemove(Req r) {
        User u = need(r);
        String id = r.p("gameId");
        if (id == null || !u.history.remove(id)) throw new Fail(NOT_FOUND, "记录不存在");
        return m("status", 1, "msg", "删除成功");
    }

    private Object like(Req r) {
        User u = need(r);
        JsonObject g = game(r, false);
        String id = str(g, "id");
        String action = r.p("action");
        boolean like = action != null ? !"unlike".equals(action) && !"0".equals(action) : !u.likedGames.contains(id);
        if (like == u.likedGames.contains(id)) throw new Fail(ALREADY, like ? "已点赞" : "未点赞");
        if (like) {
            u.likedGames.add(id);
            notifyAction(str(g, "owner"), u.id, 20, null, id);
        } else {
            u.likedGames.remove(id);
        }
        g.addProperty("likeNum", a(g, "likeNum") + (like ? 1 : -1));
        return m("isLike", like ? 1 : 0, "likeNum", a(g, "likeNum"));
    }

    private Object forward(Req r) {
        JsonObject g = game(r, false);
        g.addProperty("forwardNum", a(g, "forwardNum") + 1);
        if (r.user != null) trigger(r.user, "share");
        return m("forwardNum", a(g, "forwardNum"), "status", 1);
    }

    private Object subscribe(Req r, boolean toggle) {
        User u = need(r);
        JsonObject g = game(r, false);
        String id = str(g, "id");
        boolean sub;
        if (!toggle) {
            if (!u.subscribed.contains(id)) throw new Fail(ALREADY, "未收藏");
            sub = false;
        } else {
            String want = r.p("isSub") != null ? r.p("isSub") : r.p("type");
            sub = want != null ? "1".equals(want) : !u.subscribed.contains(id);
            if (sub == u.subscribed.contains(id)) throw new Fail(ALREADY, sub ? "已订阅" : "未订阅");
        }
        if (sub) {
            u.subscribed.add(id);
            notifyAction(str(g, "owner"), u.id, 21, null, id);
        } else {
            u.subscribed.remove(id);
        }
        g.addProperty("subNum", a(g, "subNum") + (sub ? 1 : -1));
        return m("isSub", sub ? 1 : 0, "isFavorite", sub ? 1 : 0, "subNum", a(g, "subNum"), "favoriteNum", a(g, "subNum"));
    }

    // ---------------------------------------------------------------- ranks

    private List<User> byAchievements() {
        List<User> list = new ArrayList<>(st.users.values());
        Collections.sort(list, (x, y) -> st.achievementCount(y) - st.achievementCount(x));
        return list;
    }

    private static int rankIndex(List<User> ranked, User u) {
        return ranked.indexOf(u) + 1;
    }

    private String grade(int count) {
        String g = "";
        for (JsonElement e : st.seed.getAsJsonArray("grades"))
            if (count >= e.getAsJsonObject().get("count").getAsInt()) g = str(e.getAsJsonObject(), "grade");
        return g;
    }

    private Object achievementRank(Req r) {
        User me = need(r);
        List<User> ranked = byAchievements();
        List<Object> rows = new ArrayList<>();
        for (User u : ranked) rows.add(rankRow(u, ranked, "achievementCount", st.achievementCount(u)));
        return m("myGrade", rankRow(me, ranked, "achievementCount", st.achievementCount(me)), "gradeList", page(rows, r, 20));
    }

    private Object coinRank(Req r) {
        User me = need(r);
        List<User> ranked = new ArrayList<>(st.users.values());
        Collections.sort(ranked, (x, y) -> y.coin - x.coin);
        List<Object> rows = new ArrayList<>();
        for (User u : ranked) rows.add(rankRow(u, ranked, "coin", u.coin));
        return m("myGrade", rankRow(me, ranked, "coin", me.coin), "gradeList", page(rows, r, 20));
    }

    private Map<String, Object> rankRow(User u, List<User> ranked, String key, int value) {
        Map<String, Object> row = m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "funcCodeList", u.funcCodeList,
                "userType", u.userType, "rankIndex", rankIndex(ranked, u), "achievementGrade", grade(st.achievementCount(u)),
                "text", grade(st.achievementCount(u)));
        row.put(key, value);
        return row;
    }

    // ---------------------------------------------------------------- playing a drama

    private JsonObject playable(Req r, boolean draft, User u) {
        JsonObject g = game(r, draft);
        if ("adv".equals(str(g, "type")) || !g.has("scenes")) throw new Fail(BAD_INPUT, "该作品不能播放");
        String id = str(g, "id");
        if (g.has("draft") && g.get("draft").getAsBoolean() && !u.id.equals(str(g, "owner"))) throw new Fail(FORBIDDEN, "只能试玩自己的草稿");
        if (draft || u.unlocked.contains(id)) return g;
        // A game of the home sequence opens when the previous one is cleared; others by their lock.
        if (inRoleOrder(id)) {
            if (!roleUnlocked(u, id)) throw new Fail(LOCKED, "需通关上一关才可解锁");
        } else if (g.has("lock")) {
            throw new Fail(LOCKED, "作品未解锁");
        }
        return g;
    }

    private JsonObject currentScene(User u, JsonObject g, String sceneId) {
        String id = sceneId != null ? sceneId : u.progress.containsKey(str(g, "id")) ? u.progress.get(str(g, "id")) : str(g, "firstScene");
        JsonObject sc = st.scene(g, id);
        if (sc == null) throw new Fail(NOT_FOUND, "剧情不存在");
        return sc;
    }

    private void reach(User u, JsonObject g, JsonObject sc) {
        String gid = str(g, "id");
        u.progress.put(gid, str(sc, "id"));
        if (!u.reached.containsKey(gid)) u.reached.put(gid, new HashSet<String>());
        u.reached.get(gid).add(str(sc, "id"));
    }

    private Object videoInit(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        String id = str(g, "id");
        JsonObject sc = currentScene(u, g, r.p("sceneId"));
        reach(u, g, sc);
        if (!u.history.contains(id)) g.addProperty("viewNum", a(g, "viewNum") + 1);
        u.history.remove(id);
        u.history.add(0, id);
        trigger(u, "watch");
        return m("game", card(g, u), "scene", sceneMap(g, sc, u), "isAllowPlay", 1, "attr", attributes(u, g),
                "feeling", feelings(u, g), "chapters", g.has("chapters") ? g.get("chapters") : new JsonArray());
    }

    private Object videoScene(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        JsonObject sc = currentScene(u, g, r.p("sceneId"));
        reach(u, g, sc);
        return sceneMap(g, sc, u);
    }

    /** Choosing an option: applies its effects and moves to the next scene (ResponseDataBean + scene). */
    private Object videoNext(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        String gid = str(g, "id");
        JsonObject sc = currentScene(u, g, r.p("sceneId"));
        String optionId = r.p("optionId") != null ? r.p("optionId") : r.p("optId");
        JsonObject opt = null;
        String nextId;
        if (optionId != null) {
            for (JsonElement e : sc.has("options") ? sc.getAsJsonArray("options") : new JsonArray())
                if (str(e.getAsJsonObject(), "id").equals(optionId)) opt = e.getAsJsonObject();
            if (opt == null) throw new Fail(NOT_FOUND, "选项不存在");
            if (opt.has("rstr") && !u.paidOptions.contains(optionId)) throw new Fail(LOCKED, "该选项需要解锁");
            nextId = str(opt, "nextId");
        } else {
            nextId = str(sc, "nextId");
            if (nextId == null) throw new Fail(BAD_INPUT, "请选择一个选项");
        }
        JsonObject next = st.scene(g, nextId);
        if (next == null) throw new Fail(NOT_FOUND, "剧情不存在");
        List<Object> feeling = new ArrayList<>(), attr = new ArrayList<>(), achievement = new ArrayList<>();
        JsonObject add = opt != null && opt.has("addition") ? opt.getAsJsonObject("addition") : new JsonObject();
        if (add.has("feeling")) for (JsonElement e : add.getAsJsonArray("feeling")) {
            String who = str(e.getAsJsonObject(), "userId");
            int n = a(e.getAsJsonObject(), "number");
            String k = gid + ":" + who;
            u.favorability.put(k, (u.favorability.containsKey(k) ? u.favorability.get(k) : 0) + n);
            User p = st.user(who);
            feeling.add(m("userId", who, "number", String.valueOf(n), "menuName", p == null ? who : p.nickname));
        }
        if (add.has("attr")) for (JsonElement e : add.getAsJsonArray("attr")) {
            String name = str(e.getAsJsonObject(), "name");
            int n = a(e.getAsJsonObject(), "number");
            u.attrs.put(gid + ":" + name, attrValue(u, g, name) + n);
            attr.add(m("number", String.valueOf(n), "menuName", name));
        }
        if (add.has("achievement")) obtain(u, g, str(add, "achievement"), achievement);
        reach(u, g, next);
        Object end = null;
        if (next.has("end")) {
            String endId = str(next, "end");
            if (!u.endings.containsKey(gid)) u.endings.put(gid, new HashSet<String>());
            u.endings.get(gid).add(endId);
            for (JsonElement e : g.has("achievements") ? g.getAsJsonArray("achievements") : new JsonArray())
                if (endId.equals(str(e.getAsJsonObject(), "end"))) obtain(u, g, str(e.getAsJsonObject(), "id"), achievement);
            end = ending(g, endId);
        }
        return m("isAllowPlay", 1, "status", 1,
                "addition", m("feeling", feeling, "prop", new ArrayList<Object>(), "achievement", achievement, "attr", attr),
                "scene", sceneMap(g, next, u), "isEnd", end == null ? 0 : 1, "end", end);
    }

    private void obtain(User u, JsonObject g, String achId, List<Object> out) {
        String gid = str(g, "id");
        if (!u.achievements.containsKey(gid)) u.achievements.put(gid, new HashSet<String>());
        if (!u.achievements.get(gid).add(achId)) return;
        for (JsonElement e : g.getAsJsonArray("achievements"))
            if (str(e.getAsJsonObject(), "id").equals(achId)) {
                JsonObject x = e.getAsJsonObject();
                out.add(m("id", achId, "title", str(x, "title"), "img", str(x, "img"), "description", str(x, "description")));
            }
    }

    /** Pays an option's restriction: coin costs HP; share and ad are taken as done. */
    private Object payOption(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        String optionId = r.p("optionId") != null ? r.p("optionId") : r.p("optId");
        JsonObject opt = null;
        for (JsonElement s : g.getAsJsonArray("scenes"))
            for (JsonElement e : s.getAsJsonObject().has("options") ? s.getAsJsonObject().getAsJsonArray("options") : new JsonArray())
                if (str(e.getAsJsonObject(), "id").equals(optionId)) opt = e.getAsJsonObject();
        if (opt == null) throw new Fail(NOT_FOUND, "选项不存在");
        if (!opt.has("rstr")) throw new Fail(BAD_INPUT, "该选项无需解锁");
        JsonObject rstr = opt.getAsJsonObject("rstr");
        if (u.paidOptions.contains(optionId)) return m("status", 1, "coin", u.coin, "code", str(rstr, "code"), "qty", 0);
        int qty = a(rstr, "qty");
        if ("coin".equals(str(rstr, "code")) && u.infCoinExpire <= st.now()) {
            if (u.coin < qty) throw new Fail(NO_HP, "体力不足");
            u.coin -= qty;
        }
        if ("share".equals(str(rstr, "code"))) trigger(u, "share");
        if ("ad".equals(str(rstr, "code"))) trigger(u, "ad");
        u.paidOptions.add(optionId);
        return m("status", 1, "coin", u.coin, "code", str(rstr, "code"), "qty", qty);
    }

    private Object useSkill(Req r, boolean draft, String code) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        int have = u.skills.containsKey(code) ? u.skills.get(code) : 0;
        if (have <= 0) throw new Fail(NO_PROP, "道具不足");
        Map<String, Object> out = m("status", 1, "code", code);
        if ("tips".equals(code)) {
            String achId = r.p("achievementId") != null ? r.p("achievementId") : r.p("id");
            JsonObject ach = null;
            for (JsonElement e : g.has("achievements") ? g.getAsJsonArray("achievements") : new JsonArray())
                if (str(e.getAsJsonObject(), "id").equals(achId)) ach = e.getAsJsonObject();
            if (ach == null) throw new Fail(NOT_FOUND, "成就不存在");
            if (!u.tipsSeen.add(achId)) return m("status", 1, "code", code, "quantity", have, "tips", str(ach, "tips"));
            out.put("tips", str(ach, "tips"));
        }
        u.skills.put(code, have - 1);
        out.put("quantity", have - 1);
        return out;
    }

    private Object speedReward(User u) {
        st.rollDay(u);
        if (u.speedRewardToday) throw new Fail(ALREADY, "今日已领取");
        u.speedRewardToday = true;
        grant(u, "speed", 1);
        return m("status", 1, "code", "speed", "qty", 1, "quantity", u.skills.get("speed"));
    }

    private Object pitch(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = game(r, draft);
        int qty = r.pi("coin", r.pi("qty", 1));
        if (qty <= 0) throw new Fail(BAD_INPUT, "数量错误");
        if (u.coin < qty) throw new Fail(NO_HP, "体力不足");
        u.coin -= qty;
        g.addProperty("pitchCoin", a(g, "pitchCoin") + qty);
        return m("pitchCoin", a(g, "pitchCoin"), "coin", u.coin, "status", 1);
    }

    /** MenuActorListBean data: the crew with this user's favorability. */
    private Object crewFeeling(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = game(r, draft);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.has("crew") ? g.getAsJsonArray("crew") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            User p = st.user(str(c, "userId"));
            String k = str(g, "id") + ":" + str(c, "userId");
            out.add(m("number", u.favorability.containsKey(k) ? u.favorability.get(k) : 0, "initial", 0, "max", 100,
                    "name", str(c, "roleName"), "description", str(c, "roleName"), "img", p == null ? "" : p.avatar,
                    "funcCodeList", Collections.singletonList(a(c, "funcCode")), "nickname", p == null ? "" : p.nickname,
                    "userId", str(c, "userId"), "userType", p == null ? 0 : p.userType));
        }
        return out;
    }

    private List<Object> feelings(User u, JsonObject g) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.has("crew") ? g.getAsJsonArray("crew") : new JsonArray()) {
            String who = str(e.getAsJsonObject(), "userId");
            User p = st.user(who);
            Integer n = u.favorability.get(str(g, "id") + ":" + who);
            out.add(m("userId", who, "img", p == null ? "" : p.avatar, "number", n == null ? 0 : n));
        }
        return out;
    }

    private int attrValue(User u, JsonObject g, String name) {
        Integer v = u.attrs.get(str(g, "id") + ":" + name);
        if (v != null) return v;
        for (JsonElement e : g.has("attributes") ? g.getAsJsonArray("attributes") : new JsonArray())
            if (str(e.getAsJsonObject(), "name").equals(name)) return a(e.getAsJsonObject(), "initial");
        return 0;
    }

    /** AttributeListBean data. */
    private List<Object> attributes(User u, JsonObject g) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.has("attributes") ? g.getAsJsonArray("attributes") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            out.add(m("name", str(x, "name"), "number", attrValue(u, g, str(x, "name")), "initial", a(x, "initial"),
                    "max", a(x, "max"), "showAnimation", 0));
        }
        return out;
    }

    /** LoadDataBean data {chapters, archives}: a chapter is open once one of its scenes was reached. */
    private Object chapters(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = game(r, draft);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.has("chapters") ? g.getAsJsonArray("chapters") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            out.add(m("chapterId", a(c, "chapterId"), "chapterTitle", str(c, "chapterTitle"), "chapterImg", str(c, "chapterImg"),
                    "sceneId", str(c, "sceneId"), "loadCost", a(c, "loadCost"), "isUnlock", chapterOpen(u, g, a(c, "chapterId")) ? 1 : 0));
        }
        List<Map<String, Object>> saved = u.archives.get(str(g, "id"));
        return m("chapters", out, "archives", saved == null ? new ArrayList<Object>() : saved);
    }

    private boolean chapterOpen(User u, JsonObject g, int chapterId) {
        Set<String> seen = u.reached.get(str(g, "id"));
        if (seen == null) return false;
        for (String s : seen) if (st.scene(g, s) != null && a(st.scene(g, s), "chapterId") == chapterId) return true;
        return false;
    }

    /** Loads a chapter (costs loadCost HP) and moves the progress to its first scene. */
    private Object loadChapter(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        int chapterId = r.pi("chapterId", -1);
        JsonObject ch = null;
        for (JsonElement e : g.has("chapters") ? g.getAsJsonArray("chapters") : new JsonArray())
            if (a(e.getAsJsonObject(), "chapterId") == chapterId) ch = e.getAsJsonObject();
        if (ch == null) throw new Fail(NOT_FOUND, "章节不存在");
        if (!chapterOpen(u, g, chapterId)) throw new Fail(LOCKED, "尚未解锁该章节");
        int cost = a(ch, "loadCost");
        if (u.infCoinExpire <= st.now()) {
            if (u.coin < cost) throw new Fail(NO_HP, "体力不足");
            u.coin -= cost;
        }
        JsonObject sc = st.scene(g, str(ch, "sceneId"));
        reach(u, g, sc);
        return m("status", 1, "coin", u.coin, "scene", sceneMap(g, sc, u));
    }

    private Object saveArchive(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        JsonObject sc = currentScene(u, g, r.p("sceneId"));
        String gid = str(g, "id");
        if (!u.archives.containsKey(gid)) u.archives.put(gid, new ArrayList<Map<String, Object>>());
        List<Map<String, Object>> list = u.archives.get(gid);
        if (list.size() >= 3) list.remove(0);
        list.add(m("chapterId", a(sc, "chapterId"), "sceneId", str(sc, "id"), "createdAt", st.now()));
        return m("status", 1, "archives", list);
    }

    /** VideoAchivementModel / AchievementDataBean: the game's achievements with this user's state. */
    private Object achievementMenu(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = game(r, draft);
        String gid = str(g, "id");
        Set<String> mine = u.achievements.containsKey(gid) ? u.achievements.get(gid) : new HashSet<String>();
        List<Object> normal = new ArrayList<>(), end = new ArrayList<>(), special = new ArrayList<>();
        for (JsonElement e : g.has("achievements") ? g.getAsJsonArray("achievements") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            String id = str(x, "id");
            int count = 0;
            for (User o : st.users.values()) if (o.achievements.containsKey(gid) && o.achievements.get(gid).contains(id)) count++;
            Map<String, Object> item = m("id", Integer.parseInt(id), "title", str(x, "title"), "description", u.tipsSeen.contains(id) ? str(x, "tips") : str(x, "description"),
                    "img", str(x, "img"), "count", count, "obtain", mine.contains(id) ? 1 : 0, "tipsStatus", u.tipsSeen.contains(id) ? 1 : str(x, "tips") != null && !mine.contains(id) ? 2 : 0,
                    "tips", u.tipsSeen.contains(id) ? str(x, "tips") : null, "type", "end".equals(str(x, "type")) ? 2 : "special".equals(str(x, "type")) ? 3 : 1);
            ("end".equals(str(x, "type")) ? end : "special".equals(str(x, "type")) ? special : normal).add(item);
        }
        return m("obtainCount", mine.size(), "normal", m("count", normal.size(), "list", normal), "end", m("count", end.size(), "list", end),
                "special", special, "top", new ArrayList<Object>(),
                "myGrade", m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "achievementCount", st.achievementCount(u),
                        "achievementGrade", grade(st.achievementCount(u)), "rankIndex", rankIndex(byAchievements(), u)));
    }

    private Object store(JsonObject g) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.has("store") ? g.getAsJsonArray("store") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            out.add(m("id", str(x, "id"), "title", str(x, "title"), "description", str(x, "description"), "img", str(x, "img"),
                    "price", str(x, "price"), "code", str(x, "code")));
        }
        return out;
    }

    private Object buyProp(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = game(r, draft);
        String id = r.p("propId") != null ? r.p("propId") : r.p("id");
        for (JsonElement e : g.has("store") ? g.getAsJsonArray("store") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            if (!str(x, "id").equals(id)) continue;
            int price = a(x, "price");
            if (u.coin < price) throw new Fail(NO_HP, "体力不足");
            u.coin -= price;
            grant(u, str(x, "code"), 1);
            return m("status", 1, "coin", u.coin, "code", str(x, "code"), "quantity", u.skills.get(str(x, "code")));
        }
        throw new Fail(NOT_FOUND, "道具不存在");
    }

    /** VideoEndModel data at an ending: rewards the first time per ending, and lists the endings. */
    private Object chapterEnd(Req r, boolean draft) {
        User u = need(r);
        JsonObject g = playable(r, draft, u);
        String gid = str(g, "id");
        JsonObject sc = currentScene(u, g, r.p("sceneId"));
        if (!sc.has("end")) throw new Fail(LOCKED, "尚未到达结局");
        String endId = str(sc, "end");
        List<Object> awards = new ArrayList<>();
        Map<String, Object> lv;
        int award = a(ending(g, endId), "award");
        if (u.endRewarded.add(gid + ":" + endId)) {
            if (award > 0) {
                grant(u, "coin", award);
                awards.add(m("code", "coin", "qty", award));
            }
            awards.add(m("code", "exp", "qty", 20));
            lv = addExp(u, 20);
        } else {
            lv = levelInfo(u, false);
        }
        List<Object> ends = new ArrayList<>();
        int serial = 0, lockCount = 0;
        Set<String> mine = u.endings.containsKey(gid) ? u.endings.get(gid) : new HashSet<String>();
        for (JsonElement e : g.getAsJsonArray("endings")) {
            JsonObject x = e.getAsJsonObject();
            int count = 0;
            for (User o : st.users.values()) if (o.endings.containsKey(gid) && o.endings.get(gid).contains(str(x, "id"))) count++;
            if (!mine.contains(str(x, "id"))) lockCount++;
            ends.add(m("id", Integer.parseInt(str(x, "id")), "title", str(x, "title"), "count", count, "serialNum", ++serial,
                    "isCurrent", str(x, "id").equals(endId) ? 1 : 0, "obtain", mine.contains(str(x, "id")) ? 1 : 0, "img", str(x, "img")));
        }
        return m("clickAwardCoin", award, "levelInfo", lv, "lockCount", lockCount, "taskAwards", awards, "end", ends);
    }

    private Object achievementBarrage(JsonObject g) {
        String gid = str(g, "id");
        List<Object> out = new ArrayList<>();
        for (User u : st.users.values())
            if (u.achievements.containsKey(gid))
                for (String id : u.achievements.get(gid))
                    for (JsonElement e : g.getAsJsonArray("achievements"))
                        if (str(e.getAsJsonObject(), "id").equals(id))
                            out.add(m("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "title", str(e.getAsJsonObject(), "title"),
                                    "img", str(e.getAsJsonObject(), "img"), "text", u.nickname + " 获得成就「" + str(e.getAsJsonObject(), "title") + "」"));
        return out;
    }

    // ---------------------------------------------------------------- comments

    private List<Comment> commentsOf(String gameId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments) if (c.gameId.equals(gameId)) out.add(c);
        Collections.sort(out, (x, y) -> Long.compare(y.createdAt, x.createdAt));
        return out;
    }

    /** GetCommentListRes.DataBean. */
    private Map<String, Object> commentMap(Comment c, User viewer) {
        User a = st.user(c.userId);
        Comment reply = c.replyId == null ? null : st.comment(c.replyId);
        User ra = reply == null ? null : st.user(reply.userId);
        return m("id", c.id, "gameId", c.gameId, "sceneId", c.sceneId, "userId", c.userId, "nickname", a == null ? "" : a.nickname,
                "avatar", a == null ? "" : a.avatar, "userType", a == null ? 0 : a.userType, "funcCodeList", a == null ? null : a.funcCodeList,
                "content", c.content, "createdAt", c.createdAt, "likeNum", c.likes.size(),
                "isLike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "replyId", c.replyId,
                "replyNickname", ra == null ? null : ra.nickname, "replyContent", reply == null ? null : reply.content,
                "isSelf", viewer != null && viewer.id.equals(c.userId) ? 1 : 0);
    }

    private Object commentList(Req r) {
        JsonObject g = game(r, false);
        List<Comment> list = commentsOf(str(g, "id"));
        String focus = r.p("commentId");
        if (focus != null && !focus.isEmpty() && !"0".equals(focus)) {
            Comment c = st.comment(focus);
            if (c != null && list.remove(c)) list.add(0, c);
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : list) out.add(commentMap(c, r.user));
        return page(out, r, 20);
    }

    private Object commentSubmit(Req r) {
        User u = need(r);
        JsonObject g = game(r, false);
        String content = r.p("content");
        if (content == null || content.trim().isEmpty()) throw new Fail(BAD_INPUT, "评论内容不能为空");
        if (content.length() > 500) throw new Fail(BAD_INPUT, "评论内容太长了");
        String replyId = r.p("replyId");
        if (replyId != null && (replyId.isEmpty() || "0".equals(replyId))) replyId = null;
        if (replyId != null && st.comment(replyId) == null) throw new Fail(NOT_FOUND, "回复的评论不存在");
        Comment c = new Comment();
        c.id = st.newId();
        c.gameId = str(g, "id");
        c.sceneId = r.p("sceneId");
        c.userId = u.id;
        c.replyId = replyId;
        c.content = content;
        c.createdAt = st.now();
        st.comments.add(c);
        trigger(u, "comment");
        Map<String, Object> out = commentMap(c, u);
        out.put("total", commentsOf(c.gameId).size());
        return out;
    }

    private Object commentAction(Req r) {
        User u = need(r);
        Comment c = st.comment(r.p("commentId"));
        if (c == null) throw new Fail(NOT_FOUND, "评论不存在");
        String action = r.p("action");
        if ("delete".equals(action)) {
            JsonObject g = st.game(c.gameId);
            if (!u.id.equals(c.userId) && (g == null || !u.id.equals(str(g, "owner")))) throw new Fail(FORBIDDEN, "只能删除自己的评论");
            st.comments.remove(c);
            for (Comment x : st.comments) if (c.id.equals(x.replyId)) x.replyId = null;
            return m("status", 1, "total", commentsOf(c.gameId).size());
        }
        if ("like".equals(action)) {
            if (!c.likes.add(u.id)) throw new Fail(ALREADY, "已点赞");
            notifyAction(c.userId, u.id, 10, c.id, c.gameId);
        } else if ("unlike".equals(action)) {
            if (!c.likes.remove(u.id)) throw new Fail(ALREADY, "未点赞");
        } else {
            throw new Fail(BAD_INPUT, "不支持的操作");
        }
        return m("status", 1, "likeNum", c.likes.size(), "isLike", c.likes.contains(u.id) ? 1 : 0);
    }

    // ---------------------------------------------------------------- message center

    private void notifyAction(String to, String from, int type, String commentId, String gameId) {
        if (to == null || to.equals(from)) return;
        st.actions.add(m("to", to, "from", from, "type", type, "commentId", commentId, "gameId", gameId, "createdAt", st.now()));
    }

    private void gameKeys(Map<String, Object> row, String gameId) {
        JsonObject g = gameId == null ? null : st.game(gameId);
        row.put("gameId", gameId == null ? 0 : Integer.parseInt(gameId));
        row.put("gameTitle", g == null ? null : str(g, "title"));
        row.put("gameCover", g == null ? null : str(g, "cover"));
        row.put("gameIsTrailer", g == null ? null : g.has("isTrailer") ? str(g, "isTrailer") : "off");
    }

    private void person(Map<String, Object> row, User p) {
        row.put("userId", p == null ? null : p.id);
        row.put("nickname", p == null ? "" : p.nickname);
        row.put("avatar", p == null ? "" : p.avatar);
        row.put("userType", p == null ? 0 : p.userType);
        row.put("funcCodeList", p == null ? new ArrayList<Integer>() : p.funcCodeList);
    }

    /** CommentCenterDataBean rows: comments on my works (type 1) and replies to my comments (type 3). */
    private List<Object> commentMsgs(User u, String list) {
        List<Object> out = new ArrayList<>();
        List<Comment> all = new ArrayList<>(st.comments);
        Collections.sort(all, (x, y) -> Long.compare(y.createdAt, x.createdAt));
        for (Comment c : all) {
            if (c.userId.equals(u.id)) continue;
            Comment origin = c.replyId == null ? null : st.comment(c.replyId);
            JsonObject g = st.game(c.gameId);
            boolean toMe = origin != null ? origin.userId.equals(u.id) : g != null && u.id.equals(str(g, "owner"));
            if (!toMe) continue;
            Map<String, Object> row = m("id", c.id, "content", c.content, "originContent", origin == null ? null : origin.content,
                    "originNickname", origin == null ? null : u.nickname, "type", origin == null ? 1 : 3, "createdAt", c.createdAt);
            person(row, st.user(c.userId));
            gameKeys(row, c.gameId);
            out.add(row);
        }
        u.readAt.put(list, st.now());
        return out;
    }

    /** LikeCenterDataBean rows (type 10 comment liked, 20 work liked, 21 favorited, 30 followed). */
    private List<Object> actionMsgs(User u, String list) {
        List<Object> out = new ArrayList<>();
        for (int i = st.actions.size() - 1; i >= 0; i--) {
            Map<String, Object> a = st.actions.get(i);
            if (!u.id.equals(asString(a.get("to")))) continue;
            Map<String, Object> row = m("commentId", asString(a.get("commentId")), "type", Integer.parseInt(asString(a.get("type"))),
                    "createdAt", Long.parseLong(asString(a.get("createdAt"))));
            person(row, st.user(asString(a.get("from"))));
            gameKeys(row, asString(a.get("gameId")));
            out.add(row);
        }
        u.readAt.put(list, st.now());
        return out;
    }

    /** SystemNotificationDataBean rows (type 4 a new fan, 5 a trailer, others plain notices). */
    private List<Object> sysMsgs(User u, String list) {
        List<Object> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(st.sysMsgs);
        Collections.sort(all, (x, y) -> Long.compare(y.get("createdAt").getAsLong(), x.get("createdAt").getAsLong()));
        for (JsonObject s : all) {
            if (!"*".equals(str(s, "to")) && !u.id.equals(str(s, "to"))) continue;
            User fan = st.user(str(s, "fansId"));
            out.add(m("type", a(s, "type"), "title", str(s, "title"), "content", str(s, "content"), "gameId", str(s, "gameId"),
                    "fansId", str(s, "fansId"), "avatar", fan == null ? null : fan.avatar, "nickname", fan == null ? null : fan.nickname,
                    "createdAt", s.get("createdAt").getAsLong(), "funcCodeList", fan == null ? new ArrayList<Integer>() : fan.funcCodeList,
                    "userType", fan == null ? 0 : fan.userType));
        }
        u.readAt.put(list, st.now());
        return out;
    }

    /** NotificationCenterDataBean rows. */
    private List<Object> notifications(User u) {
        List<Object> out = new ArrayList<>();
        for (int i = st.notifications.size() - 1; i >= 0; i--) {
            JsonObject n = st.notifications.get(i);
            JsonObject g = st.game(str(n, "gameId"));
            out.add(m("id", g == null ? 0 : Integer.parseInt(str(g, "id")), "title", str(n, "title"), "description", str(n, "description"),
                    "isTrailer", g != null && g.has("isTrailer") ? str(g, "isTrailer") : "off", "cover", g == null ? null : str(g, "cover"),
                    "material", g == null ? null : material(str(g, "video"), "m" + str(g, "id"), str(g, "cover")),
                    "createdAt", n.get("createdAt").getAsLong()));
        }
        u.readAt.put("notification", st.now());
        return out;
    }

    private Object awardsOf(User u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : st.awards) if (u.id.equals(str(a, "to"))) out.add(a);
        return out;
    }

    private int claimableAwards(User u) {
        int n = 0;
        for (JsonObject a : st.awards) if (u.id.equals(str(a, "to")) && a(a, "status") == 1) n++;
        return n;
    }

    /** Unread counts per message list since each list was last read. */
    private Object freshCount(User u) {
        long c = 0, a = 0, s = 0;
        for (Comment x : st.comments) {
            if (x.userId.equals(u.id) || x.createdAt <= read(u, "comment")) continue;
            Comment origin = x.replyId == null ? null : st.comment(x.replyId);
            JsonObject g = st.game(x.gameId);
            if (origin != null ? origin.userId.equals(u.id) : g != null && u.id.equals(str(g, "owner"))) c++;
        }
        for (Map<String, Object> x : st.actions)
            if (u.id.equals(asString(x.get("to"))) && Long.parseLong(asString(x.get("createdAt"))) > read(u, "action")) a++;
        for (JsonObject x : st.sysMsgs)
            if (("*".equals(str(x, "to")) || u.id.equals(str(x, "to"))) && x.get("createdAt").getAsLong() > read(u, "sys")) s++;
        int award = claimableAwards(u);
        return m("comment", c, "action", a, "sys", s, "award", award, "count", c + a + s + award);
    }

    private static long read(User u, String list) {
        Long t = u.readAt.get(list);
        return t == null ? 0 : t;
    }

    // ---------------------------------------------------------------- shop and payments

    private JsonObject item(String array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : st.seed.getAsJsonArray(array)) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** Buys HP (coin) with diamonds: ShopSuccessBean-like {type, num} plus the new totals. */
    private Object buyCoin(Req r) {
        User u = need(r);
        String ticket = r.p("ticket") != null ? r.p("ticket") : r.p("ticketKey");
        JsonObject it = item("shopCoins", "ticket", ticket);
        if (it == null) throw new Fail(NOT_FOUND, "商品不存在");
        int price = a(it, "diamond");
        if (price == 0) throw new Fail(BAD_INPUT, "请观看视频领取");
        if (u.diamond < price) throw new Fail(NO_DIAMOND, "钻石不足");
        u.diamond -= price;
        u.coin += a(it, "coin");
        return m("status", 1, "type", 1, "num", a(it, "coin"), "coin", u.coin, "diamond", u.diamond);
    }

    private Object buyPower(Req r) {
        User u = need(r);
        String code = r.p("code") != null ? r.p("code") : r.p("ticket");
        JsonObject it = item("shopPowers", "code", code);
        if (it == null) throw new Fail(NOT_FOUND, "商品不存在");
        int n = Math.max(1, r.pi("num", 1));
        int price = a(it, "diamond") * n;
        if (u.diamond < price) throw new Fail(NO_DIAMOND, "钻石不足");
        u.diamond -= price;
        grant(u, code, n);
        return m("status", 1, "type", 2, "num", n, "code", code, "quantity", u.skills.get(code), "diamond", u.diamond);
    }

    private Object adCoin(User u) {
        st.rollDay(u);
        if (u.adToday >= st.seed.get("adDailyLimit").getAsInt()) throw new Fail(LIMIT, "今日次数已用完");
        // below hpMax the ad fills HP up to it; at hpMax or more it adds adCoin
        int max = st.seed.get("hpMax").getAsInt();
        int add = u.coin < max ? max - u.coin : st.seed.get("adCoin").getAsInt();
        u.adToday++;
        u.coin += add;
        trigger(u, "ad");
        return m("coin", u.coin, "adCoin", add, "count", u.adToday);
    }

    /** Creates an unpaid order and answers what the client SDK needs; nothing here ever marks it paid. */
    private Object pay(Req r, String channel) {
        User u = need(r);
        String ticket = r.p("ticketKey") != null ? r.p("ticketKey") : r.p("ticket");
        JsonObject it = item("shopDiamonds", "ticket", ticket);
        JsonObject vip = st.seed.getAsJsonObject("vipTicket");
        if (it == null && ticket != null && ticket.equals(str(vip, "ticket"))) it = vip;
        if (it == null) throw new Fail(NOT_FOUND, "商品不存在");
        String orderId = "ord" + st.newId();
        String rmb = it.get("rmb").getAsString();
        st.orders.add(m("orderId", orderId, "userId", u.id, "ticket", ticket, "rmb", rmb, "channel", channel, "status", "unpaid", "createdAt", st.now()));
        String nonce = Long.toHexString(random.nextLong());
        long ts = st.now() / 1000;
        if ("wx".equals(channel)) {
            String prepay = "wx" + orderId;
            // WeChat Pay signs the sorted parameters with the merchant API key appended before
            // hashing. This MD5 has no key, so the sign cannot be checked against any real
            // merchant.
            String sign = md5("appid=wxstubappid&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
            return m("appid", "wxstubappid", "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign, "orderId", orderId);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String biz = "{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + rmb + "\",\"subject\":\"" + ticket + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String body = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + f.format(new Date(st.now())) + "&version=1.0";
        // Alipay expects an RSA2 signature, meaning SHA256withRSA in Base64, over URL-encoded
        // values. This orderString declares RSA2, yet it carries an MD5 hex digest over values
        // that are not encoded.
        return body + "&sign=" + md5(body);
    }

    // ---------------------------------------------------------------- profile space

    /** The user named by the userId param (the first one: getData appends the caller's after it). */
    private User profileUser(Req r) {
        String id = r.p("userId");
        User u = st.user(id);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return u;
    }

    /** userId param when it names a user, else the caller. */
    private User target(Req r) {
        User t = st.user(r.p("userId"));
        return t != null ? t : need(r);
    }

    private Object profile(Req r) {
        User t = profileUser(r);
        return m("id", t.id, "pid", Integer.parseInt(t.id), "nickname", t.nickname, "avatar", t.avatar, "vip", vip(t), "level", t.level,
                "funcCodeList", t.funcCodeList, "bio", t.bio, "isFollow", r.user != null && r.user.follows.contains(t.id) ? 1 : 0,
                "weiboId", t.weiboId, "douyin", t.douyin, "userType", t.userType, "gender", t.gender, "bgImgList", t.bgImgList,
                "fansNum", st.fans(t.id).size(), "followNum", t.follows.size());
    }

    private List<User> users(Iterable<String> ids) {
        List<User> out = new ArrayList<>();
        for (String id : ids) if (st.user(id) != null) out.add(st.user(id));
        return out;
    }

    /** ActorDataBean-shaped rows. */
    private List<Object> people(List<User> list, User viewer) {
        List<Object> out = new ArrayList<>();
        for (User p : list)
            out.add(m("userId", p.id, "id", p.id, "nickname", p.nickname, "avatar", p.avatar, "bio", p.bio, "userType", p.userType,
                    "funcCodeList", p.funcCodeList, "isFollow", viewer != null && viewer.follows.contains(p.id) ? 1 : 0));
        return out;
    }

    private Object follow(Req r) {
        User u = need(r);
        User t = profileUser(r);
        if (t == u) throw new Fail(BAD_INPUT, "不能关注自己");
        boolean on = r.pi("isFollow", 1) == 1;
        if (on == u.follows.contains(t.id)) throw new Fail(ALREADY, on ? "已关注" : "未关注");
        if (on) {
            u.follows.add(t.id);
            notifyAction(t.id, u.id, 30, null, null);
        } else {
            u.follows.remove(t.id);
        }
        return m("msg", on ? "关注成功" : "已取消关注", "isFollow", on ? 1 : 0, "fansNum", st.fans(t.id).size());
    }

    /** ProfileSpaceActorFanModel fans: in follow order, with each fan's rank. */
    private List<Object> fanRank(User t) {
        List<Object> out = new ArrayList<>();
        int rank = 0;
        for (User f : st.fans(t.id))
            out.add(m("userId", f.id, "funcCodeList", f.funcCodeList, "avatar", f.avatar, "nickname", f.nickname,
                    "userType", String.valueOf(f.userType), "rank", ++rank));
        return out;
    }

    private int myFanRank(User me, User t) {
        return st.fans(t.id).indexOf(me) + 1;
    }

    /** WorksDataBean rows of a user's drafts or online works. */
    private List<Object> worksOf(User u, boolean drafts) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : st.games.values()) {
            boolean isDraft = g.has("draft") && g.get("draft").getAsBoolean();
            if (!u.id.equals(str(g, "owner")) || isDraft != drafts || "adv".equals(str(g, "type"))) continue;
            List<String> ops = new ArrayList<>();
            if (g.has("opMaterialIds")) for (JsonElement e : g.getAsJsonArray("opMaterialIds")) ops.add(e.getAsString());
            out.add(m("id", str(g, "id"), "title", str(g, "title"), "description", str(g, "description"), "cover", str(g, "cover"),
                    "process", g.has("process") ? str(g, "process") : "online", "isTrailer", g.has("isTrailer") ? str(g, "isTrailer") : "off",
                    "createdAt", g.has("processTime") ? g.get("processTime").getAsLong() : 0L, "updatedAt", g.has("processTime") ? g.get("processTime").getAsLong() : 0L,
                    "subNum", a(g, "subNum"), "online", drafts ? 0 : 1, "opMaterialIds", ops));
        }
        return out;
    }

    /** WorksListBean rows (WorksDataBean) of the user's online works that are trailers. */
    private List<Object> trailersOf(User u) {
        List<Object> out = new ArrayList<>();
        for (Object w : worksOf(u, false)) if ("on".equals(((Map<?, ?>) w).get("isTrailer"))) out.add(w);
        return out;
    }

    /** ProfileWorkListModel rows. */
    private List<Object> profileWorks(User t, User viewer) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : online()) if (t.id.equals(str(g, "owner")) && !"adv".equals(str(g, "type"))) out.add(card(g, viewer));
        return out;
    }

    private Object coverUpload(Req r) {
        User u = need(r);
        byte[] picture = null;
        for (String k : new String[]{"url", "bgImg", "img", "file", "image"}) if (r.files.get(k) != null) picture = r.files.get(k);
        if (picture == null) throw new Fail(BAD_INPUT, "请选择图片");
        if (u.bgImgList.size() >= 5) throw new Fail(LIMIT, "最多上传5张封面");
        String path = "/uploads/cover-" + st.newId() + ".jpg";
        st.pictures.put(path, picture);
        st.submissions.add(m("kind", "cover", "userId", u.id, "file", path, "size", picture.length));
        String url = r.base + path;
        u.bgImgList.add(url);
        return m("bgImgList", u.bgImgList, "url", url);
    }

    private Object coverDelete(Req r) {
        User u = need(r);
        String url = r.p("url") != null ? r.p("url") : r.p("bgImg");
        int index = r.pi("index", -1);
        if (url == null && index >= 0 && index < u.bgImgList.size()) url = u.bgImgList.get(index);
        if (url == null || !u.bgImgList.remove(url)) throw new Fail(NOT_FOUND, "封面不存在");
        return m("bgImgList", u.bgImgList);
    }

    // ---------------------------------------------------------------- metrics and weibo

    private String metrics(Req r) {
        // Parse Server treats a GET on /parse/classes/<name> as a query that answers with a
        // results list. Only a POST creates an object and answers objectId and createdAt. Here
        // every method records the body and gets a new objectId. Form bodies, which Parse does not
        // take, are also accepted here.
        String className = r.path.substring("/parse/classes/".length());
        Object body;
        if (r.body.trim().startsWith("{")) {
            try {
                body = JsonParser.parseString(r.body);
            } catch (RuntimeException e) {
                body = r.body;
            }
        } else {
            Map<String, Object> form = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) form.put(e.getKey(), e.getValue().get(0));
            body = form;
        }
        String objectId = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 10);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String createdAt = f.format(new Date(st.now()));
        st.metrics.add(m("className", className, "method", r.method, "body", body, "objectId", objectId, "createdAt", createdAt));
        return StubServer.GSON.toJson(m("objectId", objectId, "createdAt", createdAt));
    }

    /** Files put by the cloud-storage stand-in: recorded (path, size); the answer names their URL. */
    private String upload(Req r) {
        synchronized (st) {
            st.submissions.add(m("kind", "upload", "path", r.path, "method", r.method, "size", r.body.length(), "createdAt", st.now()));
        }
        return StubServer.GSON.toJson(m("code", 0, "message", "success", "data", m("url", r.base + r.rawPath)));
    }

    /** Weibo's users/show for any token: the signed-in test account. */
    private String weibo(Req r) {
        JsonObject w = st.seed.getAsJsonObject("weibo");
        // Weibo's users/show returns an error for a missing or invalid access_token. Here any
        // token, even none, yields the seeded account. Without a uid, the id is made from the
        // token's hash code.
        String uid = r.p("uid") != null ? r.p("uid") : "wb" + Math.abs((r.p("access_token") + "").hashCode());
        return StubServer.GSON.toJson(m("id", uid, "idstr", uid, "name", str(w, "name"), "screen_name", str(w, "name"),
                "gender", str(w, "gender"), "avatar_hd", str(w, "avatar_hd"), "location", str(w, "location")));
    }

    // ---------------------------------------------------------------- helpers

    private static User need(Req r) {
        if (r.user == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return r.user;
    }

    /** One page: pageNO (from 1) of size pageSize (or the path's default). */
    private static List<Object> page(List<Object> all, Req r, int size) {
        int n = Math.max(1, r.pi("pageNO", r.pi("page", 1)));
        int s = Math.max(1, r.pi("pageSize", size));
        int from = Math.min((n - 1) * s, all.size()), to = Math.min(from + s, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String asString(Object o) {
        if (o == null) return null;
        if (o instanceof JsonElement) return ((JsonElement) o).isJsonNull() ? null : ((JsonElement) o).getAsString();
        return String.valueOf(o);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
