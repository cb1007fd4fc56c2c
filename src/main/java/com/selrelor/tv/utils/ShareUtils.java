/*
 * Builds share requests for WeChat, QQ, Qzone and Weibo, and copies share links to the clipboard.
 * The constructor creates the three SDK handles once. Each share method then fills a platform
 * message from one of four sources and hands it to that SDK: a ShareBean (a link built from the
 * bean's nickname, avatar and work id, plus text from the getMsg helpers), fixed app-promotion
 * text, a caller-supplied H5 link and text, or a local image path. The WeChat bean share downloads
 * the bean's picture on a new thread via getImage, crops it with centerSquareScaleBitmap, then
 * returns to the UI thread to send. QQ and Qzone calls store their arguments in the static params
 * Bundle and post the SDK call through ThreadManager's main handler.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Toast;

import com.hudongju.jrtt.R;
import com.lzy.okgo.utils.HttpUtils;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.interfaces.HttpCallBackListener;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.qq.QQUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Holds one Activity-bound set of SDK handles; construct it with an Activity, since the Weibo
 * handler and every QQ and Qzone call cast mContext to Activity.
 */
public class ShareUtils {
    /**
     * Used for resources, the clipboard service and toasts, and cast to Activity for the Weibo
     * handler and the QQ and Qzone calls.
     */
    Context mContext;
    /**
     * WeChat handle from WXUtils; each WeChat method finishes by passing its request to sendReq on
     * it.
     */
    private IWXAPI api;
    /**
     * QQ SDK handle used by the QQ and Qzone methods, each time from a runnable posted through
     * ThreadManager's main handler.
     */
    private Tencent mTencent;
    /**
     * registerApp runs on it once in the constructor, before any shareMessage call; it is also
     * exposed through getWbShare.
     */
    private WbShareHandler shareHandler;
    /**
     * Holds the last link built or passed in; its initial value is only the prefix, and bean-based
     * methods reset it to that prefix before appending. toWeiXin's UI runnable reads this field
     * when it runs, after the download, not when toWeiXin was called.
     */
    private String share_url = "https://share.example/?nickname=";

    /**
     * Errors are printed and swallowed. If context is not an Activity, the cast throws after api
     * and mTencent are already set, so the WeChat and QQ handles exist but shareHandler stays
     * null.
     */
    public ShareUtils(Context context) {
        try {
            this.mContext = context;
            api = WXUtils.getWXApi(context);
            mTencent = QQUtils.getQQApi(context);
            shareHandler = new WbShareHandler((Activity) context);
            shareHandler.registerApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup, plus the listener that receives QQ and Qzone results. It is assigned after the
     * Activity cast, so a non-Activity context leaves it null as well as shareHandler.
     */
    public ShareUtils(Context context, ShareIUiCallBackListener iUiCallBackListener) {
        try {
            this.mContext = context;
            api = WXUtils.getWXApi(context);
            mTencent = QQUtils.getQQApi(context);
            shareHandler = new WbShareHandler((Activity) context);
            shareHandler.registerApp();
            qqShareListener = iUiCallBackListener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exposes the Weibo handler to callers; it is null when the constructor's Activity cast
     * failed.
     */
    public WbShareHandler getWbShare() {
        return shareHandler;
    }


    //微信分享
    public void toWeiXin(final int mTargetScene, final ShareBean bean) {
        // Checks run in order: a null bean shows the share-info error toast, then a missing WeChat
        // app shows the not-installed toast. Only when both pass does the 60-pixel thumbnail
        // download start, and the request is sent later from its callback.
        try {
            if (bean != null) {
                if (PhoneState.isWeixinAvilible(mContext)) {
                    // Reset to the prefix first so repeated calls do not keep appending to the
                    // previous link.
                    share_url = "https://share.example/?nickname=";
                    share_url = share_url + bean.getShare_nickname() +
                            "&avatar=" + bean.getShare_avatar() + "&gameId="
                            + bean.getShare_works_id();
                    int edgeLength = 60;
                    // getImage works on a background thread and delivers a square bitmap
                    // edgeLength pixels wide, or null when the image cannot be decoded or cropped.
                    getImage(bean.getShare_pic(), edgeLength, new HttpCallBackListener() {
                        @Override
                        public void onFinish(final Bitmap bitmap) {
                            // onFinish arrives on getImage's worker thread, so message building
                            // and sendReq move to the UI thread.
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = share_url;
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    // The WXSceneSession scene gets the bean title plus the
                                    // getMsg1 summary; any other scene value uses the getMsg2 text
                                    // for both title and description.
                                    if (mTargetScene == SendMessageToWX.Req.WXSceneSession) {
                                        msg.title = bean.getShare_title();
                                        msg.description = getMsg1(bean);
                                    } else {
                                        msg.title = getMsg2(bean);
                                        msg.description = getMsg2(bean);
                                    }
                                    msg.thumbData = Util.bmpToByteArray(bitmap, true);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    req.scene = mTargetScene;
                                    api.sendReq(req);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }

                    });
                } else {
                    MToast.makeShortText("未安装微信，请安装后重试！");
                }
            } else {
                MToast.makeShortText("分享信息有误！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the fixed app-download page with fixed title and description, using the bundled share
     * icon as thumbnail; only the WeChat-installed check can stop it.
     */
    public void toWeiXin2(final int mTargetScene) {
        try {
            if (PhoneState.isWeixinAvilible(mContext)) {
                share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = share_url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "闪剧，好玩的互动剧";
                msg.description = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.appicon_share);
                // createScaledBitmap stretches the icon to exactly THUMB_SIZE by THUMB_SIZE
                // without keeping its aspect ratio.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                bmp.recycle();
                api.sendReq(req);
            } else {
                MToast.makeShortText("未安装微信，请安装后重试！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as toWeiXin2, but with the caller's link, title and description; shareurl is
     * stored into share_url before use.
     */
    public void toWeiXinH5(final int mTargetScene, String shareurl, String title, String tip) {
        try {
            if (PhoneState.isWeixinAvilible(mContext)) {
                share_url = shareurl;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = share_url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = tip;
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.appicon_share);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                bmp.recycle();
                api.sendReq(req);
            } else {
                MToast.makeShortText("未安装微信，请安装后重试！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edge in pixels of the square thumbnails the WeChat methods make from the bundled icon or a
     * local file; as an instance field it is set during construction, before any method reads it.
     */
    private final int THUMB_SIZE = 150;

    // 微信分享本地图片
    public void toWeiXinLocalPic(int mTargetScene, String localImg) {
        // A missing file shows a long toast and returns before any bitmap is decoded. Otherwise
        // the full image goes to WeChat by path, and a 150 by 150 copy, stretched regardless of
        // the photo's proportions, becomes the thumbnail.
        try {
            if (PhoneState.isWeixinAvilible(mContext)) {
                File file = new File(localImg);
                if (!file.exists()) {
                    Toast.makeText(mContext, "需要分享的图片不存在", Toast.LENGTH_LONG).show();
                    return;
                }

                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(localImg);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // decodeFile returns null for a file that exists but is not a decodable image;
                // createScaledBitmap then throws and the outer catch prints it, so nothing is
                // sent.
                Bitmap bmp = BitmapFactory.decodeFile(localImg);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
            } else {
                MToast.makeShortText("未安装微信，请安装后重试！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request id from the type and System.currentTimeMillis(); for example, type "img" at
     * millisecond 1234 gives "img1234", and a null type yields the bare number. Two calls in the
     * same millisecond with the same type get equal ids.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //QQ分享
    public void shareToQQ(ShareBean bean) {

        // A null bean returns silently, without the toast toWeiXin shows. Link and text match the
        // WeChat chat-scene share, but the image goes to QQ as the bean's picture URL rather than
        // a downloaded thumbnail.
        if (bean != null) {
            try {
                share_url = "https://share.example/?nickname=";
                share_url = share_url + bean.getShare_nickname() +
                        "&avatar=" + bean.getShare_avatar() + "&gameId="
                        + bean.getShare_works_id();
                // Replaces the shared static Bundle; the posted runnable reads the field when it
                // executes, so it sends the most recently assigned Bundle.
                params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", bean.getShare_title());
                params.putString("summary", getMsg1(bean));
                params.putString("targetUrl", share_url);
                params.putString("imageUrl", bean.getShare_pic());
                params.putString("cflag", "其它附加功能");
                // The SDK call is deferred through ThreadManager's main handler, and mContext is
                // cast to Activity inside the runnable, which runs outside this try block.
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //QQ分享本地图片
    public void shareToQQLocalPic(String localPic) {

        // A missing file shows the long toast and returns before params is touched; otherwise the
        // path is sent as imageLocalUrl with request type 5 and no title or link.
        try {
            File file = new File(localPic);
            if (!file.exists()) {
                Toast.makeText(mContext, "需要分享的图片不存在", Toast.LENGTH_LONG).show();
                return;
            }

            params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", localPic);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //QQ分享
    public void shareToQQ2() {
        // Fixed app-promotion share to QQ with a remote icon URL as the image; no bean is needed,
        // and each call rebuilds params and resets share_url.
        try {
            share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "闪剧，好玩的互动剧");
            params.putString("summary", "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。");
            params.putString("targetUrl", share_url);
            params.putString("imageUrl", "http://app.example/images/appicon_share.png");
            params.putString("cflag", "其它附加功能");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caller-supplied link, title and summary with the fixed remote icon; there is no null check,
     * so null arguments go into the Bundle as given.
     */
    public void shareToQQH5(String shareurl, String title, String tip) {
        try {
            share_url = shareurl;
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", tip);
            params.putString("targetUrl", share_url);
            params.putString("imageUrl", "http://app.example/images/appicon_share.png");
            params.putString("cflag", "其它附加功能");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微博分享
    public void shareToWeibo(final ShareBean bean) {
        // Weibo gets a text object whose getMsg3 body already ends with the link and whose
        // actionUrl is the same link. It also gets the bundled share image decoded from resources,
        // not the bean's picture.
        if (bean != null) {
            try {
                share_url = "https://share.example/?nickname=";
                share_url = share_url + bean.getShare_nickname() + "&avatar=" + bean.getShare_avatar() + "&gameId="
                        + bean.getShare_works_id();
                // 1. 初始化微博的分享消息
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                //分享文字
                TextObject textObject = new TextObject();
                textObject.text = getMsg3(bean, share_url);
                textObject.actionUrl = share_url;
                weiboMessage.textObject = textObject;

                //分享图片
                ImageObject imageObject = new ImageObject();
                // Decoded at full resource size on the calling thread; the SDK receives the bitmap
                // itself, not a URL.
                Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_hfive);
                imageObject.setImageObject(bitmap2);
                weiboMessage.imageObject = imageObject;

                // Relies on the handler registered in the constructor; when the constructor's cast
                // failed, shareHandler is null and the resulting exception lands in this catch.
                shareHandler.shareMessage(weiboMessage, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //微博分享
    public void shareToWeibo2() {
        // Shares a fixed web page object with a fresh GUID identifier, fixed title and default
        // text, and the bundled icon as thumbnail; no text or image object is attached.
        try {
            share_url = "http://app.example/maker/maker.html";
            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.generateGUID();
            mediaObject.title = "闪剧编辑器，让互动视频制作如此简单 http://app.example/maker/maker.html\n";
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.appicon_share);
            mediaObject.setThumbImage(bitmap);
            mediaObject.actionUrl = share_url;
            mediaObject.defaultText = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";
            weiboMessage.mediaObject = mediaObject;

            shareHandler.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微博分享
    public void shareToWeiboH5(String shareurl, String title, String tip) {
        // Attaches all three Weibo parts at once (a web page, a text and an image object), each
        // using the caller's title, tip and link. The appicon_256 resource is decoded twice, once
        // as thumbnail and once as image.
        try {
            share_url = shareurl;
            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.generateGUID();
            mediaObject.title = title;
            mediaObject.description = tip;
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.appicon_256);
            mediaObject.setThumbImage(bitmap);
            mediaObject.actionUrl = share_url;
            mediaObject.defaultText = tip;
            weiboMessage.mediaObject = mediaObject;

            TextObject textObject = new TextObject();
            textObject.title = title;
            textObject.text = tip;
            textObject.actionUrl = share_url;
            weiboMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();
            Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.appicon_256);
            imageObject.setImageObject(bitmap2);
            weiboMessage.imageObject = imageObject;

            shareHandler.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微博分享本地图片
    public void shareToWeiboLocalPic(String localPic) {

        // A missing file toasts and returns. Otherwise the image is stretched to exactly 300 by
        // 600 pixels, regardless of its own proportions, and handed to Weibo, and the decoded
        // original is recycled right after.
        try {
            File file = new File(localPic);
            if (!file.exists()) {
                Toast.makeText(mContext, "需要分享的图片不存在", Toast.LENGTH_LONG).show();
                return;
            }

            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            ImageObject imageObject = new ImageObject();
            Bitmap bmp = BitmapFactory.decodeFile(localPic);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 600, true);
            bmp.recycle();

            imageObject.setImageObject(thumbBmp);
            weiboMessage.imageObject = imageObject;

            shareHandler.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //分享到QQ空间
    public void shareToQZone(ShareBean bean) {

        // Qzone counterpart of shareToQQ: same link and title, but the short getMsgQQ summary,
        // with the bean's picture URL placed in a one-element string list.
        if (bean != null) {
            try {
                share_url = "https://share.example/?nickname=";
                share_url = share_url + bean.getShare_nickname() +
                        "&avatar=" + bean.getShare_avatar() + "&gameId="
                        + bean.getShare_works_id();
                params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", bean.getShare_title());
                params.putString("summary", getMsgQQ(bean));
                params.putString("targetUrl", share_url);
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(bean.getShare_pic());
                params.putStringArrayList("imageUrl", imgUrlList);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses shareToQzone instead of shareToQQ, with the same listener.
                        mTencent.shareToQzone((Activity) mContext, params, qqShareListener);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //分享本地图片
    public void shareToQZoneLocalPic(String localImg) {

        // Posts the local file through publishToQzone with request type 3 and a fixed summary,
        // passing the path in the imageUrl list; a missing file toasts and returns first.
        try {
            File file = new File(localImg);
            if (!file.exists()) {
                Toast.makeText(mContext, "需要分享的图片不存在", Toast.LENGTH_LONG).show();
                return;
            }
            params = new Bundle();
            params.putInt("req_type", 3);
            params.putString("summary", "说说正文");
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(localImg);
            params.putStringArrayList("imageUrl", imgUrlList);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.publishToQzone((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //分享到QQ空间
    public void shareToQZone2() {

        // Fixed promotion share to Qzone, the list-based form of shareToQQ2's parameters.
        try {
            share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "闪剧，好玩的互动剧");
            params.putString("summary", "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。");
            params.putString("targetUrl", share_url);
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add("http://app.example/images/appicon_share.png");
            params.putStringArrayList("imageUrl", imgUrlList);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQzone((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //分享到QQ空间
    public void shareToQZoneH5(String shareurl, String title, String tip) {

        // Caller-supplied link, title and summary to Qzone, with the fixed remote icon in a
        // one-element list.
        try {
            share_url = shareurl;
            params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", tip);
            params.putString("targetUrl", share_url);
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add("http://app.example/images/appicon_share.png");
            params.putStringArrayList("imageUrl", imgUrlList);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQzone((Activity) mContext, params, qqShareListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //复制到剪切板
    public void toFuZhi(ShareBean bean) {
        // Copies only the built link, not the share text; a null bean does nothing and shows no
        // toast.
        if (bean != null) {
            try {
                share_url = "https://share.example/?nickname=";
                share_url = share_url + bean.getShare_nickname() + "&avatar="
                        + bean.getShare_avatar() + "&gameId="
                        + bean.getShare_works_id();
                // ClipData gets the fixed label "Label", and setPrimaryClip replaces whatever the
                // clipboard held before.
                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                cm.setPrimaryClip(mClipData);
                MToast.makeShortText("复制成功，去粘贴吧！");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    //复制到剪切板
    public void toFuZhiH5(String shareurl) {
        // Copies the given link unchanged and also stores it in share_url.
        try {
            share_url = shareurl;
            ClipboardManager cm = (ClipboardManager) mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("Label", share_url);
            cm.setPrimaryClip(mClipData);
            MToast.makeShortText("复制成功，去粘贴吧！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ and Qzone result listener; only the second constructor sets it, otherwise every QQ and
     * Qzone call passes null.
     */
    ShareIUiCallBackListener qqShareListener;
    /**
     * Static, so all ShareUtils instances share one Bundle; each QQ and Qzone method assigns a new
     * Bundle to it right before posting its runnable.
     */
    private static Bundle params;


    /**
     * Builds the @-mention summary from the role name, the title in book-title marks and the view
     * count; a null getter value is concatenated as the text "null".
     */
    private String getMsg1(ShareBean bean) {
        return "@" + bean.getRolename() + " 出新闪剧《" + bean.getShare_title() + "》！有" + bean.getViewnum() + "人看过，你也来看吧！";
    }

    /**
     * Returns the same text as getMsg1; toWeiXin uses it as both title and description for scenes
     * other than WXSceneSession.
     */
    private String getMsg2(ShareBean bean) {
        return "@" + bean.getRolename() + " 出新闪剧《" + bean.getShare_title() + "》！有" + bean.getViewnum() + "人看过，你也来看吧！";
    }

    private String getMsg3(ShareBean bean, String shareurl) {
        return "#" + bean.getShare_title()
                + "#@" + bean.getRolename() + " 出新闪剧《" + bean.getShare_title() + "》啦！有"
                + bean.getViewnum() + "人正看过，你也来看吧~"
                + shareurl;
    }

    /**
     * Short Qzone summary carrying only the role-name mention.
     */
    private String getMsgQQ(ShareBean bean) {
        return "@" + bean.getRolename() + " 出新闪剧啦！";
    }


    /**
     * Starts a new Thread on each call; both callbacks run on that thread, and onFinish receives
     * null when the stream does not decode.
     */
    public void getImage(final String path, final int edgeLength,
                         final HttpCallBackListener urlListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;
                try {
                    // A malformed path reports onError and returns before any connection is
                    // opened.
                    imageUrl = new URL(path);
                } catch (MalformedURLException e) {
                    if (urlListener != null) {
                        urlListener.onError(e);
                    }
                    e.printStackTrace();
                    return;
                }
                try {
                    Bitmap bitmap;
                    HttpURLConnection conn = (HttpURLConnection) imageUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and
                    // centerSquareScaleBitmap then returns null as well.
                    bitmap = BitmapFactory.decodeStream(is);
                    bitmap = centerSquareScaleBitmap(bitmap, edgeLength);
                    if (urlListener != null) {
                        urlListener.onFinish(bitmap);
                    }
                    // The stream is closed after the listener has run.
                    is.close();
                } catch (IOException e) {
                    if (urlListener != null) {
                        urlListener.onError(e);
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Scales each side independently toward 80 pixels; for example, a 400 by 200 bitmap gets
     * factors 0.2 and 0.4. With needRecycler true the input is recycled after the copy, so callers
     * must not draw it afterwards.
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycler) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 80; //缩略图大小
        int newHeight = 80;
        float scaleWidth = ((float) newWidth) / width;         //计算缩放比例
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();                          //取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);

        // The source region starts at the bitmap's centre point and spans 80 by 80 source pixels
        // before the matrix scales it.
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, width / 2, height / 2, newWidth, newHeight, matrix, true); //得到新的图片

        if (needRecycler) bitMap.recycle();
        return newBitMap;
    }

    /**
     * Scale the center square of a bitmap.
     *
     * @param bitmap sourceBitmap
     * @param edgeLength edge length of the resulting square
     * @return the square bitmap, or null on failure
     */
    public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // If either side is already at most edgeLength, the original bitmap is returned unscaled,
        // so the result is square only when both sides exceed edgeLength.
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }


}
