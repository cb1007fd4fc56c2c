package com.selrelor.tv.commen;

/**
 * Event codes posted on the app's event bus; a receiver compares the code it gets against these
 * constants. Nothing here gives the constants values or payloads, so adding one is safe, but
 * renaming or reordering changes any name() or ordinal() a receiver or stored value relies on.
 */
public enum BusEventCode {
    /**
     * Several pairs below have near-identical meanings (two comment dismiss codes, two focus
     * codes, two rank popup codes); each is a separate constant and a receiver only reacts to the
     * exact one it checks.
     */
    CODE_PHONE_LOGIN_SUCCESS,//手机登录成功
    TOURIST_PHONE_LOGIN_SUCCESS,//游客登录手机成功
    TO_CREATE_FAGMENT,//我要创作
    TO_USERCENTER_FAGMENT,//我的中心
    TO_HOME_FAGMENT,//回到首页
    CODE_THIRD_RESPONSE_SUCCESS,//快速登录成功回来
    CODE_SHAREPOP_DISMISS,//分享dismiss
    CODE_SHAREPOP_VIDEOPLAY_DISMISS,//视频播放界面（发现列表）分享dismiss
    CODE_SHAREPOP_FINDSHARE_DISMISS,//找发现H的分享dismiss
    CODE_CHOICENESSMORE_DISMISS,//查看更多精彩
    CODE_VIDEOPLAYSSMORE_DISMISS,//查看更多精彩视频详情界面
    CODE_SHAREPOP_buxiangqing_DISMISS,//分享dismiss
    CODE_SHARE_SUCCESS,//分享成功
    CODE_FIND,//找发现
    CODE_FINDBANNER,
    CODE_DEL,//删除
    CODE_PAUSE,//内容暂停
    CODE_LIKE_WATCH_VIDEO,//喜欢影视
    CODE_LIKE_MINE_VIDEO,//喜欢个人收藏和播放
    CODE_OTHER_LOGIN,//其他手机登录
    CODE_LOGIN_ACTIVITY_FINISH,//登录界面退出
    CODE_OTHER_LOGIN_FAIL,//登陆失败
    /**
     * This visible/invisible pair, like the other paired show/hide codes, must be posted together,
     * or a bar left hidden by one code stays hidden.
     */
    BOTTOM_VISIBLENOANIMA,//底部可见
    BOTTOM_IVISIBLENOANIMA,//底部不可见
    CODE_BINGE_MANGE,//管理看的片
    CODE_BINGE_MANGE_ITEM,//管理看的条目
    CODE_BINGE_CANCEL_SUCCESS,//管理任务已取消
    CODE_BINGE_INSERT_SUCCESS,//管理任务已置顶
    CODE_VIDEOINFO,//更新视频播放界面
    CODE_VIDEOINFO_ONE,//更新视频播放界面一个数据
    CODE_COLLECTION_COUNT_UPDATE,//收藏数量变化
    CODE_HOT_COLLECTION_SUCCESS,
    CODE_HOT_COLLECTION_CANCEL_SUCCESS,
    CODE_COLLECTION_CANCEL_SUCCESS,
    CODE_REFRESHHOMEINFO_VIEW,//更新播放点赞页面
    CODE_CLEAR_COMMENT_VIEW,//关闭评论框等部分
    CODE_OPEN_MAIN_COMMENT_VIEW,//打开主评论
    CODE_CLEAR_MAIN_COMMENT_VIEW,//关闭主评论
    CODE_COMMENT_DISMISS,//评论dismiss
    CODE_COMMENT_DISMISS_NODOBLE,//评论dismiss
    CODE_HOMEINVO_DISMISS,//精选pop
    CODE_CHOICE_LIKE,//精选引导页点击喜欢视频
    CODE_CHOICE_TOCLICKLIKEBTN,//动画
    CODE_NEW_VIDEO,
    CODE_RANKING,
    CODE_SERIESDETAIL_VIDEO_DESTROY,//系列
    CODE_BLOCK_MONEY,//订阅锁刷新
    CODE_PROP_MONEY,//道具刷新
    CODE_MINERAL_MONEY,//道具刷新
    CODE_SHOWTOASTPOP_TRUE,//可看用代币
    CODE_SHOWTOASTPOP_FALSE,//可看免广告
    CODE_VIDEORESUME,
    CODE_BALANCE_CHANGE,//充值充值
    CODE_WX_RECHARGE_SUCCESS,//微信充值成功
    CODE_WX_RECHARGE_ERROR,//微信充值失败
    CODE_RECHARGE_SUCCESS,//充值成功
    CODE_ITEM_BUY_SUCCESS,//道具购买成功
    CODE_LOAD,//用户数据加载完成
    CODE_SAVE_SUCCESS,//修改用户数据成功
    CODE_UM_REGISTER_SUCCESS,//MQ注册成功
    CODE_MESSAGE_COUNT_UPDATE,//消息数量变化
    CODE_COMMENT_MESSAGE_COUNT_UPDATE,//评论消息数量变化
    CODE_LIKE_MESSAGE_COUNT_UPDATE,//点赞消息数量变化
    CODE_RECOMMEND_MESSAGE_COUNT_UPDATE,//推荐消息数量变化
    CODE_NOTIFICATION_MESSAGE_COUNT_UPDATE,//通知消息数量变化
    CODE_REWARD_MESSAGE_COUNT_UPDATE,//打赏消息数量变化
    CODE_NOTIFICATION_MESSAGE_NEW,//收到通知消息
    CODE_RECOMMEND_MESSAGE_NEW,//收到推送通知
    CODE_COMMENT_MESSAGE_NEW,//收到被评论消息
    CODE_LIKE_MESSAGE_NEW,//收到被点赞消息
    CODE_REWARD_MESSAGE_NEW,//收到被打赏消息
    CODE_NOTIFICATION_FRAGMENT,//进入通知界面，红点处理
    CODE_RECOMMEND_FRAGMENT,//进入推送通知界面，红点处理
    CODE_COMMENT_FRAGMENT,//进入被评论界面，红点处理
    CODE_LIKE_FRAGMENT,//进入被点赞界面，红点处理
    CODE_REWARD_FRAGMENT,//进入被打赏界面，红点处理
    CODE_PROFILE_LIKE,//打赏
    CODE_PROFILE_FOCUS,//关注
    CODE_WEIBO_BIND_SUCCESS,//绑定微博成功
    CODE_FOCUSE,//增加关注Mypop
    CODE_FOCUSE2,//增加关注Mypop
    CODE_HAVEVIEW,//暂停去除mypop框
    CODE_UPDATA_HOME,//点击精选top刷新首页精选
    CODE_PAUSE_HOME_VIDEO,//最新视频动画
    CODE_PAUSE_HOME_RESUM,//最新视频播放
    CODE_REFRESH_FOCUS,//关注头部版
    CODE_SEARCH_RECOMMEND_RESULT,
    CODE_SEARCH_RESULT,
    CODE_SEARCH_RESULT_HISTORY,
    CODE_SEARCH_SUGGEST,
    CODE_SEARCH_USER_PAGE,
    CODE_SEARCH_KEYBEAN,
    CODE_SHARE_OK,//分享完成刷新
    CODE_SHARE_ERROR,//错误原因报告pop
    SHAREPOP_DISMISS,//分享弹出
    HOME_PROCRON_CLEAR,//顶部栏
    CODE_PROFILE_AppBar,//策划AppBar
    CODE_POPCORN_ACHIEVE,//播放成就提示框
    CODE_LIKE_ADD,//增加喜欢数
    CODE_FOLLOW_ADD,//增加关注数
    CODE_FOLLOW_FOCUSS,//精选卡片判断关注
    CODE_RANK_POP_DISMISS,//播放成就提示框
    CODE_LEAVE_UP,//置顶提示框
    CODE_COMBO_SOUND,//聚光combo动画
    CODE_ProGress_SOUND,//聚光进度
    CODE_COVER_UPDATE,
    CODE_PROFILE_REFRESH,//刷新个人中心
    CODE_HOMEREFRESH_RESULT,//刷新结束
    CODE_VIDEOINIT_DISMISS,//播放结束
    CODE_MAIN_INDEX,//segment切换
    CODE_VIDEOPLAY_FOCUSE,//进入播放页关注
    CODE_ADV,//开始看广告
    CODE_ADV_WATCHED,//看完广告
    CODE_MONEY,// 金币爆炒
    CODE_REFRESHTOP,//赚币引导页提示框
    CODE_SHOWTOPTEXT,//赚币引导页文字变化
    CODE_TALENTGROWUP_ONKEY,//一键播放
    CODE_TALENTGROWUP_progressup,//进度
    CODE_REFRESHTOPData,//金币刷新
    CODE_review,// 广告播放结束
    CODE_home,//炒币备注
    CODE_REFRESH_feel,//反馈完成
    CODE_REFRESH_ATT,//我的中心关注数刷新
    CODE_REFRESH_MSGCOUNT,
    CODE_MAILMSG,//订阅消息
    CODE_REFRESH_MSGCOUNTM,
    CODE_REFRESH_MSGCOUNTMCOIN,
    /**
     * Codes from here on follow a different naming style; they are still members of the same enum
     * and are matched the same way.
     */
    CODE_REPLAY,

    HOMESHEFFTDIALOGSHOW,
    HOMESHEFFTDIALOGDISMISS,
    TIPLIDISMISS,
    MAINACTFINSH,
    REFRESHTIP,
    VIDEOPLAYPICKCOINFRAGMENTDISMISS,
    VIDEOPLAYACTSHOW,
    HOMESIGNINWATCHAD,
    NEWGIFT,
    HOMESIGNINGETH,
    HOMESIGNCLOSE,
    ADPTERNOTIFY,//刷新数据
    CODE_HOMEREFRESH_UPDATALOCK,
    CODE_HOME_NEWGIFTDISMISS,//新手爆米花引导页dismiss

    CODE_SIGN,//签到结束

    /**
     * The two page codes are only meaningful to whoever posts and receives them; the enum gives
     * them no value.
     */
    PAGEONE,//购买
    PAGETWO,//充值时微信登录
}
