/*
 * Collects the app's shared constants in one class: server URLs, a few URLs on other hosts,
 * integer result codes, share texts and plain key strings. Most URLs are built by appending a path
 * to SERVER_IP, and many come in pairs where the draft form adds a /draft segment before the same
 * path. Every member except TABLE_NAME is final. The String constants made only from literals and
 * other such constants are compile-time constants, which Java copies into each class that reads
 * them, so a changed value reaches a caller only once that caller is recompiled.
 */
package com.selrelor.tv.commen;

/**
 * Holds static members and nothing else, read through the class name; it has no instance state and
 * no methods.
 */
public class ConstantValue {

    /**
     * This is the one non-final field, so it is not a compile-time constant and readers see its
     * current value rather than a copy. It starts as null, and any read before code assigns it
     * gets null.
     */
    public static String TABLE_NAME = null;


    /**
     * This is a full literal, not built from SERVER_IP, although its text equals DISCOVER_ROLE
     * plus /isunclock. Changing SERVER_IP leaves this value unchanged, so the two must be edited
     * together.
     */
    public  static final String DISCOVERY_ROLE_ISUNCLIOCK ="https://service.example/fresh2/discovery/role/isunclock";//是否解锁作者
    /**
     * The TD_ URLs sit on a host separate from SERVER_IP and share one path prefix, differing only
     * in the last segment. Changing SERVER_IP does not move them.
     */
    public  static final String TD_PHONE ="https://metrics.example/parse/classes/ds_startup_environment_douyin";
    public  static final String TD_VIDEO_END ="https://metrics.example/parse/classes/ds_player_end_douyin";
    public  static final String TD_SHARE ="https://metrics.example/parse/classes/ds_player_share_douyin";
    public  static final String TD_REPLAY ="https://metrics.example/parse/classes/ds_user_replay_douyin";
    public  static final String TD_PLAYEEXIT ="https://metrics.example/parse/classes/ds_player_exit_douyin";
    public  static final String TD_HOME_VIEWVIDEO ="https://metrics.example/parse/classes/ds_op_history_douyin";
    public  static final String TD_DS_AD_DOUYIN ="https://metrics.example/parse/classes/ds_user_ad_douyin";
    public  static final String TD_VIDEO_USERFOLLOW ="https://metrics.example/parse/classes/ds_user_follow_douyin";
    public  static final String TDURL ="";

    public final static int NEWBOOB= 1000166;

    /**
     * This is a plain text key, not a URL, and its value is the lower-cased constant name.
     */
    public final static String NEXGAMEID= "nexgameid";
    /**
     * Despite their names, these three hold digit strings, not URLs. They are separate from
     * VIDEO_URL1 to VIDEO_URL3 below, which hold short key texts.
     */
    public final static String VIDEOVALUE_URL1 = "7447398156431285230";
    public final static String VIDEOVALUE_URL2 = "7447398156441617659";
    public final static String VIDEOVALUE_URL3 = "7447398156417262877";
    /**
     * This holds the same text as SHARETIP; editing one leaves the other unchanged.
     */
    public final static String SHAREAPKTITLE = "闪剧，好玩的互动剧";
    public final static String SHAREAPKTIP = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";
    public final static String shareTitle = "快来成为闪剧制作人吧";
    public final static String shareContent = "闪剧编辑器，让互动视频制作如此简单";
    /**
     * This is a full literal on another host, so it is independent of SERVER_IP, as are h5Url and
     * H5SHAREURL.
     */
    public final static String SHAREAPKURL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";
    public final static String h5Url = "http://site.example/app_maker/maker.html";
    public final static String H5SHAREAPKTIP = "我有工具和教程，就等有才华的你！";
    public final static String H5SHAREAPKTITLE = "闪剧制作中心 | 新一代互动剧制作平台";
    public final static String H5SHAREURL = "https://studio.example/v3";
    public static final String IS_LOGINOUT = "is_loginout";
    /**
     * Integer result codes start here. Keep any new code distinct from every other int code in
     * this class, since two equal codes cannot be told apart by value.
     */
    public static final int ACHIEVEMENT_LIST_RESULT = 20013;
    public static final int ATTRIBUTE_LIST_RESULT = 20014;
    public static final int STORE_LIST_RESULT = 20011;
    public static final int FEELING_LIST_RESULT = 20010;
    public static final int BALANCE_LIST_RESULT = 20001;
    public static final int WORKS_ACTION_RESULT = 10007;
    public static final int WORKS_LIST_RESULT = 20027;

    public static final int SERIES_WATCH_RESULT = 10020;
    public static final int BINGE_RESULT = 10030;
    public static final int COMMENT_CENTER_LIST_RESULT = 20017;
    public static final int LIKE_CENTER_LIST_RESULT = 20018;
    public static final int NOTIFICATION_CENTER_LIST_RESULT = 20019;
    public static final int SYSTEM_NOTIFICATION_CENTER_LIST_RESULT = 20020;
    public static final int HOT_ACTOR_LIST_RESULT = 20023;
    public static final int USER_SUBSCRIBE_RESULT = 20024;
    public static final int SEARCH_SUGGEST_RESULT = 20025;
    public static final int GET_VIDEO_PINLUNNUM_RESULT = 10028;
    public static final int WORKS_SUBSCRIBE_LIST_RESULT = 20029;
    public static final int WORKS_DRAFT_LIST_RESULT = 20028;
    public static final int ACHIEVEMENT_RANK_LIST_RESULT = 20031;
    public static final int WORKS_ONLINE_LIST_RESULT = 20030;

    /**
     * Its name pairs it with HOMESUB, but nothing in the code links the two; the pairing rests
     * only on the names.
     */
    public static final int HOMESUB_RESULT = 10035;

    /**
     * Every field below that appends a path to this base must stay declared after it, because Java
     * rejects a simple-name forward reference in a static initializer. Concatenations with it are
     * constant expressions, so their values are fixed at compile time. For example, LOAD_LIST is
     * this base followed by /video/chapter.
     */
    public static final String SERVER_IP =  "https://service.example/fresh2";

    //成就档名列表
    public static final String ACHIEVEMENT_LIST =SERVER_IP+"/chapter/menu/achievement";
    //成就档名列表
    public static final String ACHIEVEMENT_LIST_DRAFT =SERVER_IP+"/draft/chapter/menu/achievement";



    // 弹幕
    public static final String FEELING_LIST =SERVER_IP+"/video/crew";
    //弹幕草稿
    public static final String FEELING_LIST_DRAFT =SERVER_IP+"/draft/video/crew";

    // 属性档名列表   // true 草稿
    public static final String ATTRIBUTE_LIST =SERVER_IP+"/chapter/menu/attr";
    /**
     * This is the draft twin of ATTRIBUTE_LIST and follows the pattern of each _DRAFT field here:
     * the same path with /draft inserted right after the base. For example, ATTRIBUTE_LIST ends in
     * /chapter/menu/attr and this one ends in /draft/chapter/menu/attr.
     */
    public static final String ATTRIBUTE_LIST_DRAFT =SERVER_IP+"/draft/chapter/menu/attr";

    // true 草稿
    //获取章节节点列表
    public static final String LOAD_LIST =SERVER_IP+"/video/chapter";
    /**
     * This is the draft twin of LOAD_LIST, with the same path under /draft.
     */
    public static final String LOAD_LIST_DRAFT =SERVER_IP+"/draft/video/chapter";

    // 存档购买
    // true 草稿
    public static final String BUY_SAVE =SERVER_IP+"/chapter/buy/archive";
    /**
     * This is the draft twin of BUY_SAVE; BUY_STORE and BUY_STORE_DRAFT below follow the same
     * pattern.
     */
    public static final String BUY_SAVE_DRAFT =SERVER_IP+"/draft/chapter/buy/archive";
    // true 草稿
    public static final String BUY_STORE =SERVER_IP+"/chapter/buy/prop";
    // true 草稿
    public static final String BUY_STORE_DRAFT =SERVER_IP+"/draft/chapter/buy/prop";
    //存档Save
    // true 草稿
    public static final String SAVE_SUBMIT =SERVER_IP+"/chapter/save/archive";
    /**
     * This is the draft twin of SAVE_SUBMIT, with the same path under /draft.
     */
    public static final String SAVE_SUBMIT_DRAFT =SERVER_IP+"/draft/chapter/save/archive";
    //商城道具
    // true 草稿
    public static final String STORE_LIST =SERVER_IP+"/chapter/menu/store";
    /**
     * This is the draft twin of STORE_LIST, with the same path under /draft.
     */
    public static final String STORE_LIST_DRAFT =SERVER_IP+"/draft/chapter/menu/store";


    // 科研者信息
    public static final String USER_ASSET =SERVER_IP+"/user/asset";
    //绑定手机号
    public static final String BIND_PHONE= SERVER_IP+"/user/bind";
    //解绑手机号
    public static final String UNBIND= SERVER_IP+"/user/unbind";
    /**
     * The submit URL below ends in /user/cert, not in this path with a suffix, so the two paths
     * must be edited separately.
     */
    public static final String USER_CERTINFO = SERVER_IP+"/user/certinfo";
    public static final String USER_CERTINFO_SUBMIT = SERVER_IP+"/user/cert";

    /**
     * This is the draft twin of SCOUT_CHAPTER_ACHIEVEMENT, declared further down, with the same
     * path under /draft.
     */
    public  static final String DRAFT_SCOUT_CHAPTER_ACHIEVEMENT = SERVER_IP+"/draft/chapter/achievement";
    // 修改手机号码验证码确认
    public  static final String CHANGE_PHONE_CODE_CONFIRM = SERVER_IP+"/user/sms/valid";
    // 修改手机号码验证码
    public  static final String CHANGE_PHONE_CODE = SERVER_IP+"/user/sms/send";

    /**
     * It has the same path as GAME_ACHIEVEMENT_RANK. Both need the same edit if they are to keep
     * pointing at one endpoint.
     */
    public static final String ACHIEVEMENT_RANK_LIST =SERVER_IP+"/game/achievement/rank";

    //用户领取喜剧币
    public static final String RANK_COIN_AWARD =SERVER_IP+"/rank/coin/award";
    //用户领取动量
    public static final String RANK_ACHV_AWARD =SERVER_IP+"/rank/achv/award";
    //动量榜列表
    public static final String RANK_COIN =SERVER_IP+"/rank/coin";

    /**
     * The USER_SUBSCRIBE_RESULT code matches this by name only.
     */
    public static final String USER_SUBSCRIBE =SERVER_IP+"/user/subscribe";


    //成就档名列表
    public static final String ACHIEVEMENT_GRADE_LIST =SERVER_IP+"/game/achievement/grade";

    /**
     * These four message lists match the COMMENT_, SYSTEM_NOTIFICATION_, NOTIFICATION_ and
     * LIKE_CENTER_LIST_RESULT codes only by name. LIKE_CENTER_LIST points at the /msg/action path.
     */
    public  static final String COMMENT_CENTER_LIST = SERVER_IP+"/msg/comment";
    public  static final String SYSTEM_NOTIFICATION_CENTER_LIST = SERVER_IP+"/msg/sys";
    public  static final String NOTIFICATION_CENTER_LIST = SERVER_IP+"/msg/notification";
    public  static final String LIKE_CENTER_LIST = SERVER_IP+"/msg/action";
    /**
     * These two user coin paths are separate from the wallet paths used by BALANCE_LIST and
     * BALANCE_TOTAL.
     */
    public  static final String USER_COIN_GROW = SERVER_IP+"/user/coin/grow";
    public  static final String USER_WORTHCOIN = SERVER_IP+"/user/worthcoin";
    // 领取作品奖励
    public  static final String MSG_AWARD = SERVER_IP+"/msg/award";
    //获取喜剧币账户列表
    public static final String BALANCE_LIST =SERVER_IP+"/user/wallet/detail";
    //获取喜剧币总数
    public static final String BALANCE_TOTAL =SERVER_IP+"/user/wallet/balance";
    /**
     * Unlike most list URLs here, this path ends in an explicit /list segment.
     */
    public static final String TICKET_LIST =SERVER_IP+"/user/ticket/list";
    public static final String GET_POPCORNTOTAL =SERVER_IP+"/user/popcorn";
    public static final String GET_USERLUANCH =SERVER_IP+"/user/launch";


    //草稿获取练习视频片段
    public static final String DRAFT_SERIESDETAIL_WATCH =SERVER_IP+"/draft/video/game";
    //草稿游戏启动录制
    public static final String DRAFT_SERIESDETAIL_VIDEOINIT =SERVER_IP+"/draft/video/init";
    //获取作品列表
    public static final String WORKS_SELF_LIST =SERVER_IP+"/user/game/list";
    //获取用户草稿作品列表
    public static final String WORKS_DRAFT_LIST =SERVER_IP+"/user/test/draft";
    //获取用户上线作品列表
    public static final String WORKS_ONLINE_LIST =SERVER_IP+"/user/test/review";
    //获取订阅作品列表
    public static final String WORKS_SUBSCRIBE_LIST =SERVER_IP+"/user/test/trailer";
    //完结草稿列表
    public static final String DRAFT_SERIES_END =SERVER_IP+"/draft/chapter/end";
    //购物券购买地址
    public static final String SHOP_COIN =SERVER_IP+"/shop/coin";
    //钻石购买地址
    public static final String SHOP_DIAMOND=SERVER_IP+"/shop/diamond";
    //道具购买地址
    public static final String SHOP_PROP =SERVER_IP+"/shop/power";
    //微信支付地址
    public static final String WECHAT_PAY =SERVER_IP+"/pay/gateway/wx";
    //支付宝支付地址
    public static final String ALI_PAY =SERVER_IP+"/pay/gateway/ali";
    /**
     * Its text extends MSG_AWARD with /count but is written out in full, so editing MSG_AWARD does
     * not carry over to it.
     */
    public static final String MSG_AWARD_COUNT =SERVER_IP+"/msg/award/count";
    //完结
    public static final String SERIES_END = SERVER_IP+"/chapter/end";
    //订阅、关注
    public static final String HOMESUB =  SERVER_IP+"/discovery/subscibe";
    /**
     * It holds the same path as HOMESUB, so callers of either reach one endpoint unless one of
     * them is edited.
     */
    public static final String SUBSCRIBE =  SERVER_IP+"/discovery/subscibe";
    //游戏分享
    public static final String SERIES_SHARE =  SERVER_IP+"/game/forward";
    // 动态列表
    public static final String DISCCOVERY_NOOB =  SERVER_IP+"/discovery/noob";
    //动态领视频
    public static final String recv_noob =  SERVER_IP+"/recv/noob";
    //成就弹幕
    public static final String SCOUT_CHAPTER_ACHIEVEMENT =  SERVER_IP+"/chapter/achievement";
    //成就
    public static final String GAME_ACHIEVEMENT_RANK =  SERVER_IP+"/game/achievement/rank";
    //关注列表
    public static final String FOCUS_LIST =  SERVER_IP+"/discovery/follow";
    //私信消息数
    public static final String FRESH_MESSAGE_COUNT = SERVER_IP+"/msg/fresh/count";
    //点赞
    public static final String CHAPTER_LIKE = SERVER_IP+"/game/like";
    //取消收藏
    public static final String BINGE_CANCEL = SERVER_IP+"/user/favorite/cancel";
    /**
     * GAME_REMOVE further down repeats this path and appends /remove as its own literal.
     */
    public static final String VIEWED_LIST = SERVER_IP+"/game/goon";
    /**
     * It sits beside VIEWED_LIST under the same /game prefix.
     */
    public static final String HISTORY_HOT = SERVER_IP+"/game/hot";
    //发布评论
    public static final String GET_VIDEO_COMMENT_SUBMIT = SERVER_IP+"/comment/submit";
    //发布回复
    public static final String GET_VIDEO_COMMENT_ACTION = SERVER_IP+"/comment/action";
    //获取评论列表
    public static final String GET_VIDEO_COMMENT_LIST = SERVER_IP+"/comment/list";
    //评论总数
    public static final String GET_VIDEO_PINLUNNUM = SERVER_IP+"/comment/total";
    //清除历史记录
    public static final String GAME_REMOVE = SERVER_IP+"/game/goon/remove";
    //用户任务列表
    public static final String USER_TASK_TODAY = SERVER_IP+"/user/task/today";
    //用户任务领取
    public static final String USER_TASK_RECEIVE = SERVER_IP+"/user/task/receive";
    //用户任务红点
    public static final String USER_TASK_COUNT = SERVER_IP+"/user/task/count";
    //开始看背景视频
    public static final String GET_VIDEO_FRAGMENT_START = SERVER_IP+"/video/scene";
    //草稿开始看背景视频
    public static final String DRAFT_GET_VIDEO_FRAGMENT_START = SERVER_IP+"/draft/video/scene";
    //下一个背景视频
    public static final String GET_VIDEO_FRAGMENT_END = SERVER_IP+"/video/next";
    //草稿下一个背景视频
    public static final String DRAFT_GET_VIDEO_FRAGMENT_END = SERVER_IP+"/draft/video/next";
    /**
     * The three draft use URLs each have a non-draft twin directly below with the same path minus
     * /draft. Both POWER constants map to the rstr/option path, not a path named power.
     */
    public static final String DRAFT_VIDEO_TIPS_USE = SERVER_IP+"/draft/video/tips/use";
    public static final String DRAFT_VIDEO_SKIP_USE = SERVER_IP+"/draft/video/skip/use";
    public static final String DRAFT_VIDEO_POWER_USE = SERVER_IP+"/draft/video/rstr/option";
    /**
     * This is the non-draft twin of DRAFT_VIDEO_POWER_USE.
     */
    public static final String VIDEO_POWER_USE = SERVER_IP+"/video/rstr/option";
    public static final String VIDEO_SKIP_USE = SERVER_IP+"/video/skip/use";
    public static final String VIDEO_TIPS_USE = SERVER_IP+"/video/tips/use";
    //观看券
    public static final String VIDEO_COIN = SERVER_IP+"/video/coin";
    /**
     * It shares the /user/clockin prefix with USER_CLOCKIN, which is declared further down.
     */
    public static final String USER_CLOCKIN_DAYS = SERVER_IP+"/user/clockin/days";
    public static final String UPDATE_DOUYIN = SERVER_IP+"/user/douyin/account";
    /**
     * This is a plain text key among the URLs, not an address.
     */
    public static final String TDTIME = "tdtime";
    //增加购物券
    public static final String VIDEO_pitch_coin = SERVER_IP+"/video/pitch/coin";
    //增加购物券
    public static final String DRAFT_VIDEO_pitch_coin = SERVER_IP+"/draft/video/pitch/coin";
    /**
     * Its path sits under /video/speedcard, apart from the /video/coin/reward path used by
     * SERIES_SPEEDCARDREWARD.
     */
    public static final String TO_USER_SPEED_CARD = SERVER_IP+"/video/speedcard/use";
    //领取道具
    public static final String SERIES_SPEEDCARDREWARD = SERVER_IP+"/video/coin/reward";
    //购买道具
    public static final String SHOP_BUY_PROP = SERVER_IP+"/shop/buy/power";
    //激励广告
    public static final String SHOP_AD_COIN = SERVER_IP+"/shop/ad/coin";
    /**
     * It is a purchase path under /shop/buy, distinct from the listing path in SHOP_COIN.
     */
    public static final String SHOP_BUY_COIN = SERVER_IP+"/shop/buy/coin";
    //用户签到
    public static final String USER_CLOCKIN = SERVER_IP+"/user/clockin";
    //积分
    public static final String SCOUT_ORE_GATHER = SERVER_IP+"/user/coin/gather";
    public final static String DISCOVERYTAB = SERVER_IP + "/discovery/tab";
    public final static String GAME_UNLOCK = SERVER_IP + "/unlock";
    public static final String SEARCH_RECOMMEND = SERVER_IP+"/discovery/searchkey";
    /**
     * This path uses capitalised segments, unlike most others. Keep the case exactly, since the
     * URI standard treats paths as case-sensitive; the same applies to getUserInfo.
     */
    public final static String GETVERSION = SERVER_IP + "/SysConfig/getVersion";
    //验证码
    public final static String GETCODE = SERVER_IP + "/util/verify_code";
    /**
     * It shares the base with GETCODE above.
     */
    public final static String LOGIN_VALIDATE = SERVER_IP + "/user/login";
    //搜索提示
    public static final String SEARCH_SUGGEST= SERVER_IP+"/discovery/search/suggest";
    //搜索提交
    public static final String SEARCH_SUBMIT= SERVER_IP+"/discovery/search";
    //首页消息
    public final static String HOMEREFRESH = SERVER_IP + "/discovery/refresh";
    //首页消息
    public final static String HOME = SERVER_IP + "/discovery";
    //热门演员
    public final static String HOT_ACTOR = SERVER_IP + "/discovery/actor";
    //获取详情
    public final static String MINE_INFO = SERVER_IP + "/user/home";
    /**
     * The user paths here and below all hang off the base's /user prefix, except getUserInfo,
     * which uses /User.
     */
    public final static String GET_USERINIT = SERVER_IP + "/user/init";
    public final static String UPDATE_USER_INFO = SERVER_IP + "/user/update";
    public final static String SERIESDETAIL_VIDEOINIT = SERVER_IP + "/video/init";
    public final static String SERIESDETAIL_WATCH = SERVER_IP + "/video/game";
    /**
     * The capital U in /User must stay as written, because the path is case-sensitive and differs
     * from the /user prefix used elsewhere.
     */
    public final static String getUserInfo = SERVER_IP + "/User/getUserInfo";
    //创建关注
    public final static String PROFILE_TOFOCUSOPTION = SERVER_IP + "/zoe/follow";
    //作品
    public final static String PROFILE_WORKLIST = SERVER_IP + "/zoe/game";
    //喜欢
    public final static String PROFILE_LIKELIST = SERVER_IP + "/zoe/like";
    //粉丝
    public final static String PROFILE_FANSLIST = SERVER_IP + "/zoe/fans";
    //关注
    public final static String PROFILE_FOCUSLIST = SERVER_IP + "/zoe/follow";
    //明星粉丝列表
    public final static String PROFILE_ACTORFAN = SERVER_IP + "/zoe/fans/rank";

    //封面列表
    public final static String COVER_LIST = SERVER_IP + "/zoe/bgimg";
    //封面删除
    public final static String COVER_DELETE = SERVER_IP + "/zoe/bgimg/del";
    //封面上传
    public final static String COVER_UPLOAD = SERVER_IP + "/zoe/bgimg/upload";


    //个人信息
    public final static String PROFILE_INFO = SERVER_IP + "/zoe/home";


    /**
     * The count URLs add /count to the matching list path. For example, PROFILE_FANSLIST ends in
     * /zoe/fans, so this one ends in /zoe/fans/count.
     */
    public final static String PROFILE_FENSINUM = SERVER_IP + "/zoe/fans/count";

    //作品信息
    public final static String PROFILE_WORKNUM = SERVER_IP + "/zoe/game/count";

    /**
     * This is PROFILE_LIKELIST's path plus /count.
     */
    public final static String PROFILE_LIKENUM = SERVER_IP + "/zoe/like/count";

    /**
     * This is PROFILE_FOCUSLIST's path plus /count. That path is also shared with
     * PROFILE_TOFOCUSOPTION.
     */
    public final static String PROFILE_FOCUSNUM = SERVER_IP + "/zoe/follow/count";


    public static final String DISCOVER_ROLE= SERVER_IP+"/discovery/role";



    /**
     * Its path extends /zoe/fans with /my/rank, which differs from PROFILE_ACTORFAN's
     * /zoe/fans/rank.
     */
    public final static String TO_GETRANK =SERVER_IP + "/zoe/fans/my/rank";
    /**
     * These are plain text keys, not URLs. NEWGUIDEINDEX's value is its own name in the same case.
     */
    public final static String LVINFO ="lvinfo";
    public final static String NEWGUIDEINDEX ="NEWGUIDEINDEX";
    public static final String DES_KEY = "YOUR_DES_KEY";
    /**
     * The key text is the lower-cased constant name.
     */
    public final static String IS_THE_FIRST_TIME_OPEN_APP = "is_the_first_time_open_app";
    //用户性别
    public static final String USER_SEX ="USER_SEX" ;
    //是否第一次进入
    public static final String ISFRISTENTERVIDEO ="ISFRISTENTERVIDEO" ;


    //第一次使用倍速卡
    public final static String FRISTSPEEDCARD = "FRISTSPEEDCARD";
    //题词卡
    public final static String TIPVIDEOCOIN= "TIPVIDEOCOIN";
    /**
     * The key texts here differ from the constant names, for example favoriteNum under
     * VIDEO_FOLLOWNUM. Code that uses the literal text must match the value, not the name.
     */
    public final static String VIDEO_FOLLOWNUM= "favoriteNum";
    public final static String VIDEO_FORWARDNUM= "forwardNum";
    public final static String VIDEO_ISFOLLOW= "isFavorite";
    //视频URL缓存
    public final static String VIDEO_URL1= "videourl1";
    //视频URL缓存
    public final static String VIDEO_URL2 = "videourl2";
    //视频URL缓存
    public final static String VIDEO_URL3 = "videourl3";
    //喜剧币
    public static final String HPNUM = "HPNUM";
    //欢啪币
    public static final String COINNUM = "HPNUM";
    /**
     * These keys hold their own constant names as values.
     */
    public static final String GEMNUM = "GEMNUM";
    public static final String SHARENUM = "SHARENUM";
    //tab竖值
    public static final int tabNormalSize = 30;
    /**
     * This key's value is its own name.
     */
    public static final String TABJSON = "TABJSON";
    //分享网络链接
    public final static String SHAREURL= "https://share.example/?nickname=";
    /**
     * This int code sits among the strings and, like the result codes above, must stay distinct
     * from every other int code here.
     */
    public final static int SERIES_VIDEO_INIT= 10022;
    /**
     * This holds the same text as SHAREAPKTITLE; the two are edited independently.
     */
    public final static String SHARETIP = "闪剧，好玩的互动剧";
    //动态视频开关
    public static final String VIDEOOPEN="videoopen";

    public static final String TAG = "JXAU";
    /**
     * This is a plain lower-case key text.
     */
    public static final String EXPIRE="expire";
    /**
     * It is a full literal on another host, independent of SERVER_IP.
     */
    public static final  String SHAREAPKPIC = "http://site.example/images/appicon_share.png";

    /**
     * These codes, too, must stay distinct from all other int codes in the class.
     */
    public static final int DISCOVERY_RESULT =10005;
    public static final int HOMEREFRESH_RESULT = 10009;
    /**
     * 100090 is a separate value from HOMEREFRESH_RESULT's 10009, so a check for one does not
     * match the other.
     */
    public static final int HOMEREFRESH_RESULT_ISUNCLOCK = 100090;
    /**
     * This equals the platform's connectivity-change broadcast action string and must keep that
     * exact text to match it.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * The prefix is the literal text packageName and is not replaced at runtime. Senders and
     * receivers must use this exact string.
     */
    public static final String USERINFO_CHANGE_ACTION = "packageName.userinfo_change_action";
    public static final String LOGIN_SUCCESSFULLY = "packageName.login_successfully_action";
    /**
     * The database name and DBVERSION below are plain constants; nothing in this class ties them
     * together beyond their position.
     */
    public static final String DB_NAME = "selrelor.db";
    /**
     * This is a plain lower-case key text.
     */
    public static final String ACTION = "action";
    public static final int DBVERSION = 2;
    public static final int VIDEO_APP_ID = 1256261959;
    public static final int USER_LOGIN = 10002;
    public static final int GET_APPINFO = 100017;
    public static final int GET_LAUNCH = 100015;
    public static final int USER_LOGIN_THIRD = 10004;
    /**
     * This is the only negative code in the class, so it cannot clash with any of the positive
     * result codes.
     */
    public static final int SERVER_ABNORMAL = -100000;
    public static final int GETCODE_RESULT =10001;
    /**
     * It lies apart from the profile range 11003 to 11013 and from the consume codes 11020 to
     * 11022.
     */
    public static final int RESULT_END =11030;
    /**
     * The RESULT_PROFILE_ codes fill 11003 through 11013 with no gaps, but the declaration order
     * does not follow numeric order. Check the whole block before picking a new value; for
     * example, 11004 is declared after 11005.
     */
    public static final int RESULT_PROFILE_INFO =11003;
    public static final int RESULT_PROFILE_FOCUSNUM =11005;
    public static final int RESULT_PROFILE_LIKENUM =11004;
    public static final int RESULT_PROFILE_FOCUSLIST =11012;
    public static final int RESULT_PROFILE_WORKLIST =11010;
    public static final int RESULT_PROFILE_LIKELIST =11009;
    public static final int RESULT_PROFILE_FANSLIST =11011;
    public static final int RESULT_PROFILE_ACTORFANSLIST =11013;
    public static final int RESULT_PROFILE_FENSINUM =11008;
    public static final int RESULT_PROFILE_TOFOCUSOPTION =11007;
    public static final int RESULT_PROFILE_WORKNUM =11006;
    /**
     * It differs from RESULT_PROFILE_FOCUSLIST (11012), so the two focus-list results are not
     * interchangeable by value.
     */
    public static final int RESULT_FOCUSLIST =10039;
    /**
     * These three consume codes are consecutive, running from 11020 to 11022.
     */
    public static final int SERIES_CONSUME_RESULT_MINERAL =11020;
    public static final int SERIES_CONSUME_RESULT_BLOCK =11021;
    public static final int SERIES_CONSUME_RESULT_PROP =11022;
}
