/*
 * Builds a share sheet, as a PopupWindow subclass, whose buttons pick a target and hand the
 * content chosen by shareType to a ShareUtils instance created for each popup. The constructor
 * inflates the layout, wires every button to onClick and sets the title; setShareBean later
 * supplies the drama and refreshes the title. Each click starts the share and then dismisses. The
 * single dismiss listener both calls the optional OnDismissCallBack and posts the dismiss event on
 * EventBus.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享弹窗：微信、朋友圈、QQ、QQ空间、微博、复制链接，分享本身交给 ShareUtils。
 * shareType 决定分享的内容：3 分享一部剧（setShareBean 给的 ShareBean），2 分享“成为制作人”页面，
 * 其它分享 App 下载页。shareFrom 是打开弹窗的页面（续看记录 0，成为制作人 3），分享本身不用它。
 * The caller shows it with showAtLocation; a target or cancel closes it. Every dismissal calls the
 * OnDismissCallBack and posts SHAREPOP_DISMISS, on which the callers hide their grey cover.
 */
public class SharePop2 extends PopupWindow implements View.OnClickListener {

    /**
     * These values are compared with shareType; any other value selects the app-download content.
     */
    private static final int TYPE_MAKER = 2;
    private static final int TYPE_DRAMA = 3;
    /**
     * The MAKER constants travel together as the url, title and tip of the H5 share calls.
     */
    private static final String MAKER_URL = "https://www.app.example/maker/maker.html";
    private static final String MAKER_TITLE = "成为制作人";
    private static final String MAKER_TIP = "闪剧编辑器，让互动视频制作如此简单";
    /**
     * The APP constants are the download-page content that Weibo and copy use for the default
     * share type.
     */
    private static final String APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";
    private static final String APP_TITLE = "闪剧，好玩的互动剧";
    private static final String APP_TIP = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";

    private ShareUtils shareUtils;
    private int shareType;
    private int shareFrom;
    private ShareBean shareBean;
    private TextView mTvTitle;
    private OnDismissCallBack onDismissCallBack;

    public SharePop2(Activity context, ShareIUiCallBackListener qqShareListener, int shareType, int shareFrom) {
        super(context);
        this.shareType = shareType;
        this.shareFrom = shareFrom;
        // One ShareUtils per popup, built with the caller's QQ listener; every share action below
        // goes through it.
        shareUtils = new ShareUtils(context, qqShareListener);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_share2, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // mTvTitle must be found before toSetTitle runs at the end of the constructor.
        mTvTitle = (TextView) view.findViewById(R.id.tv_pop_share2_title);
        view.findViewById(R.id.tv_pop_share2_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_qzone).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_pop_share2_cancel).setOnClickListener(this);

        // PopupWindow keeps one dismiss listener, so a later setOnDismissListener call on this
        // popup would replace this one and stop both the callback and the EventBus post;
        // setOnDismissCallBack adds behaviour without that loss.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissCallBack != null) {
                    onDismissCallBack.onDismiss();
                }
                // The event is posted after the callback, on every dismissal, including Back and
                // outside touches.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.SHAREPOP_DISMISS));
            }
        });
        toSetTitle();
    }

    public void setShareBean(ShareBean shareBean) {
        // The bean is read only when shareType is the drama type; setting it re-runs toSetTitle so
        // the title picks up its share title.
        this.shareBean = shareBean;
        toSetTitle();
    }

    /**
     * "分享《title》到" for a drama with its ShareBean, "分享到" otherwise.
     */
    public void toSetTitle() {
        // For example, shareType 3 with share title "X" gives 分享《X》到, while type 2 falls back to
        // the string resource even when a bean is set.
        if (shareType == TYPE_DRAMA && shareBean != null && shareBean.getShare_title() != null) {
            mTvTitle.setText("分享《" + shareBean.getShare_title() + "》到");
        } else {
            mTvTitle.setText(R.string.views_own_share_title);
        }
    }

    /**
     * The Weibo handler of this popup's ShareUtils; the activity passes share results to it.
     */
    public WbShareHandler getWbShare() {
        return shareUtils.getWbShare();
    }

    public void setOnDismissCallBack(OnDismissCallBack onDismissCallBack) {
        this.onDismissCallBack = onDismissCallBack;
    }

    @Override
    public void onClick(View v) {
        // Each target branches on shareType into the drama bean, the MAKER constants or the
        // default app-download content.
        switch (v.getId()) {
            case R.id.tv_pop_share2_wechat:
                toWeiXin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_pop_share2_moments:
                toWeiXin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_pop_share2_qq:
                if (shareType == TYPE_DRAMA) {
                    shareUtils.shareToQQ(shareBean);
                } else if (shareType == TYPE_MAKER) {
                    shareUtils.shareToQQH5(MAKER_URL, MAKER_TITLE, MAKER_TIP);
                } else {
                    shareUtils.shareToQQ2();
                }
                break;
            case R.id.tv_pop_share2_qzone:
                if (shareType == TYPE_DRAMA) {
                    shareUtils.shareToQZone(shareBean);
                } else if (shareType == TYPE_MAKER) {
                    shareUtils.shareToQZoneH5(MAKER_URL, MAKER_TITLE, MAKER_TIP);
                } else {
                    shareUtils.shareToQZone2();
                }
                break;
            case R.id.tv_pop_share2_weibo:
                if (shareType == TYPE_DRAMA) {
                    shareUtils.shareToWeibo(shareBean);
                } else if (shareType == TYPE_MAKER) {
                    shareUtils.shareToWeibo2();
                } else {
                    shareUtils.shareToWeiboH5(APP_URL, APP_TITLE, APP_TIP);
                }
                break;
            case R.id.tv_pop_share2_copy:
                if (shareType == TYPE_DRAMA) {
                    shareUtils.toFuZhi(shareBean);
                } else if (shareType == TYPE_MAKER) {
                    shareUtils.toFuZhiH5(MAKER_URL);
                } else {
                    shareUtils.toFuZhiH5(APP_URL);
                }
                break;
            default:
                break;
        }
        // Reached for every button, including cancel, which has no case of its own; the share call
        // above runs before the window closes.
        dismiss();
    }

    /**
     * WeChat chat and Moments share this dispatch and differ only in the scene constant passed on.
     */
    private void toWeiXin(int scene) {
        if (shareType == TYPE_DRAMA) {
            shareUtils.toWeiXin(scene, shareBean);
        } else if (shareType == TYPE_MAKER) {
            shareUtils.toWeiXinH5(scene, MAKER_URL, MAKER_TITLE, MAKER_TIP);
        } else {
            shareUtils.toWeiXin2(scene);
        }
    }

    /**
     * Optional; runs on each dismissal, before the EventBus event is posted.
     */
    public interface OnDismissCallBack {
        void onDismiss();
    }
}
