/*
 * Shows the user's cover images one per page, with an index label such as 2/5, and lets the user
 * delete the visible cover or upload a picture from the gallery. getCoverList loads the list.
 * Delete and upload both go through postCover, whose response carries the whole new list, so
 * showCovers replaces covers and the pager content each time. covers is the shared state: the
 * delete button reads the entry at the pager's current position, and showIndex reads its size.
 * After a successful delete or upload, a CODE_COVER_UPDATE event is posted on EventBus.
 */
package com.selrelor.tv.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.CoverListBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.userCenter.CoverPageAdapter;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人空间封面：COVER_LIST 的 data.bgImgList 逐页显示；删除当前一张（COVER_DELETE，url），
 * 或从相册选一张上传（COVER_UPLOAD，bgImg 为复制到缓存目录的图片文件，以文件上传）。
 * 每次改动后发 CODE_COVER_UPDATE，个人空间页据此刷新。
 */
public class CoverActivity extends BaseActivity {

    /**
     * onActivityResult checks this request code to recognise the gallery result.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;

    private Activity mContext;
    private ViewPager mVpCover;
    private TextView mTvIndex;
    private TextView mTvEmpty;
    private CoverPageAdapter coverPageAdapter;
    /**
     * Mirrors the pager's pages. Each server response replaces it rather than appending to it.
     */
    private ArrayList<String> covers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvUpload = (TextView) findViewById(R.id.tv_cover_upload);
        TextView mTvDelete = (TextView) findViewById(R.id.tv_cover_delete);
        mVpCover = (ViewPager) findViewById(R.id.vp_cover);
        mTvIndex = (TextView) findViewById(R.id.tv_cover_index);
        mTvEmpty = (TextView) findViewById(R.id.tv_cover_empty);
        coverPageAdapter = new CoverPageAdapter(mContext);
        mVpCover.setAdapter(coverPageAdapter);

        mRlBack.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        getCoverList();
    }

    @Override
    public void setListener() {
        mVpCover.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the index label in step with swipes.
                showIndex();
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cover_upload:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.tv_cover_delete:
                // This guard keeps covers.get from being called on an empty list.
                if (covers.size() == 0) {
                    MToast.makeShortText("还没有封面");
                } else {
                    PostRequest<String> request = OkGo.<String>post(ConstantValue.COVER_DELETE);
                    // The URL of the page on screen identifies the cover to remove. For example,
                    // with three covers and the pager on its second page, covers.get(1) is sent.
                    request.params("url", covers.get(mVpCover.getCurrentItem()));
                    postCover(request);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data URI, does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The content URI is copied to a real file because the bgImg parameter is passed
                // as a File.
                File file = copyToCache(data.getData());
                PostRequest<String> request = OkGo.<String>post(ConstantValue.COVER_UPLOAD);
                // Passing a File makes OkGo send the request as a multipart file upload.
                request.params("bgImg", file);
                postCover(request);
            } catch (IOException e) {
                e.printStackTrace();
                // Any open, read or write failure during the copy ends here with a toast, and no
                // request is sent.
                MToast.makeShortText("图片读取失败");
            }
        }
    }

    /**
     * 把选中的图片复制到缓存目录
     */
    private File copyToCache(Uri uri) throws IOException {
        // The timestamp in the name gives each pick its own file in the app's cache directory, so
        // an earlier copy is not overwritten.
        File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The streams are closed in finally, so they are closed even when the copy loop
            // throws.
            in.close();
            out.close();
        }
        return file;
    }

    private String getToken() {
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean.getToken();
    }

    /**
     * 获取封面列表
     */
    private void getCoverList() {
        OkGo.<String>get(ConstantValue.COVER_LIST)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A non-zero code shows the server message and keeps the current covers.
                        CoverListBean bean = CoverListBean.getBean(response.body());
                        if (bean.code == 0) {
                            showCovers(bean.data.bgImgList);
                        } else {
                            MToast.makeShortText(bean.message);
                        }
                    }
                });
    }

    /**
     * 删除或上传：两者都回 data.bgImgList
     */
    private void postCover(PostRequest<String> request) {
        // Adds the tag, cache settings and auth headers to a request that already carries its url
        // or bgImg parameter, so both actions share one response path.
        request.tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CoverListBean bean = CoverListBean.getBean(response.body());
                        if (bean.code == 0) {
                            showCovers(bean.data.bgImgList);
                            // The event is posted only on success, after the new list is already
                            // shown here.
                            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COVER_UPDATE));
                        } else {
                            MToast.makeShortText(bean.message);
                        }
                    }
                });
    }

    private void showCovers(ArrayList<String> list) {
        // A null list becomes empty, so the size checks here, in showIndex and in onClick stay
        // valid.
        covers = list == null ? new ArrayList<String>() : list;
        // Clearing before adding replaces the pages rather than appending to them.
        coverPageAdapter.clear();
        coverPageAdapter.addContent(covers);
        mTvEmpty.setVisibility(covers.size() == 0 ? View.VISIBLE : View.GONE);
        showIndex();
    }

    private void showIndex() {
        // With no covers the label is blank instead of showing 1/0.
        if (covers.size() == 0) {
            mTvIndex.setText("");
        } else {
            // getCurrentItem is zero-based, hence the +1. For example, position 0 of 3 covers
            // shows 1/3.
            mTvIndex.setText((mVpCover.getCurrentItem() + 1) + "/" + covers.size());
        }
    }
}
