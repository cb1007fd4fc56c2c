/*
 * Shows the signed-in user's certification status and contact fields, lists the certification
 * types they can request, and submits a new request. onCreate runs initView, initData and
 * setListener in that order, so the adapter exists before getCertInfo's callback fills it and
 * before setListener attaches its click handler. getCertInfo loads the info. showCertInfo stores
 * the held codes in selectedList and hands them to the adapter, and the item listener then refuses
 * to pick any held code. submit sends the held codes plus the new picks, then clears the picks and
 * reloads the info so the status reflects the new request.
 */
package com.selrelor.tv.business.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.StaffTypeAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.StaffTypeBean;
import com.selrelor.tv.bean.UserCertificationBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证：显示当前认证信息（USER_CERTINFO），选择认证类型（StaffTypeAdapter）后提交
 * （USER_CERTINFO_SUBMIT，funcCodeList 为已有类型加新选类型，逗号分隔）。
 */
public class CertificationActivity extends BaseActivity {

    private Activity mContext;
    private TextView mTvStatus;
    private TextView mTvPhone;
    private TextView mTvDouyin;
    private TextView mTvWeibo;
    private TextView mTvWorks;
    private StaffTypeAdapter staffTypeAdapter;
    /**
     * Codes already held (data.funcCodeList); they show a disabled check and cannot be picked.
     */
    private ArrayList<Integer> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvSubmit = (TextView) findViewById(R.id.tv_certification_submit);
        mTvStatus = (TextView) findViewById(R.id.tv_certification_status);
        mTvPhone = (TextView) findViewById(R.id.tv_certification_phone);
        mTvDouyin = (TextView) findViewById(R.id.tv_certification_douyin);
        mTvWeibo = (TextView) findViewById(R.id.tv_certification_weibo);
        mTvWorks = (TextView) findViewById(R.id.tv_certification_works);
        RecyclerView mRvStaff = (RecyclerView) findViewById(R.id.rv_certification_staff);
        mRvStaff.setLayoutManager(new GridLayoutManager(mContext, 2));
        staffTypeAdapter = new StaffTypeAdapter(mContext);
        mRvStaff.setAdapter(staffTypeAdapter);

        // Both views use this activity as their listener, so their clicks arrive in onClick below
        // and are told apart by view id.
        mRlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        getCertInfo();
    }

    @Override
    public void setListener() {
        staffTypeAdapter.setOnItemClickListener(new StaffTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StaffTypeBean bean, int position) {
                // Held codes are skipped, so tapping a type the user already holds changes
                // nothing; any other code goes to the adapter's choice list.
                if (!selectedList.contains(bean.code)) {
                    staffTypeAdapter.setChooseList(bean.code);
                }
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
            case R.id.tv_certification_submit:
                // Only new picks count here: an empty choice list blocks submit even when the user
                // already holds codes.
                if (staffTypeAdapter.getChooseList().size() == 0) {
                    MToast.makeShortText("请选择认证类型");
                } else {
                    submit();
                }
                break;
        }
    }

    private String getToken() {
        // Parses the stored login JSON on every call, so a token refreshed by submitUserInfo is
        // picked up by the next request.
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean.getToken();
    }

    /**
     * 获取认证信息；data.staffTypes 是可选的认证类型
     */
    private void getCertInfo() {
        // Like every request in these screens, it is tagged with this activity and sends the
        // client marker and bearer token headers.
        OkGo.<String>get(ConstantValue.USER_CERTINFO)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        UserCertificationBean bean = UserCertificationBean.getBean(body);
                        // A non-zero code shows the server message and leaves the status fields
                        // and the type list as they were.
                        if (bean.code != 0) {
                            MToast.makeShortText(bean.message);
                            return;
                        }
                        // showCertInfo runs first, so the adapter has the held codes before its
                        // content is replaced.
                        showCertInfo(bean.data);
                        try {
                            // The type list is taken from the raw body as a JSON string and parsed
                            // with a TypeToken, so Gson builds StaffTypeBean elements.
                            String staffTypes = new JSONObject(body).getJSONObject("data").optString("staffTypes");
                            ArrayList<StaffTypeBean> beans = new Gson().fromJson(staffTypes, new TypeToken<ArrayList<StaffTypeBean>>() {
                            }.getType());
                            // The adapter is cleared before adding, so a reload after submit
                            // replaces the list instead of duplicating it.
                            staffTypeAdapter.clean();
                            staffTypeAdapter.addContent(beans);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showCertInfo(UserCertificationBean.UserCertificationData data) {
        // A missing funcCodeList becomes an empty list, so the contains check in setListener and
        // the size test below never see null.
        selectedList = data.funcCodeList == null ? new ArrayList<Integer>() : data.funcCodeList;
        staffTypeAdapter.setSelectedList(selectedList);
        // status 1 is "under review"; otherwise a reject cause means the last request failed, and
        // held codes mean the user is certified.
        if (data.status == 1) {
            mTvStatus.setText("审核中");
        } else if (!TextUtils.isEmpty(data.rejectCause)) {
            mTvStatus.setText("未通过：" + data.rejectCause);
        } else if (selectedList.size() > 0) {
            mTvStatus.setText("已认证");
        } else {
            mTvStatus.setText("未认证");
        }
        mTvPhone.setText(TextUtils.isEmpty(data.phone) ? "未绑定" : data.phone);
        mTvDouyin.setText(TextUtils.isEmpty(data.douyin) ? "未填写" : data.douyin);
        mTvWeibo.setText(TextUtils.isEmpty(data.weiboNick) ? "未绑定" : data.weiboNick);
        // gameCount is appended to an empty string so setText gets text; an int argument would be
        // taken as a resource id.
        mTvWorks.setText(data.gameCount + "");
    }

    /**
     * 提交认证申请
     */
    private void submit() {
        // A new list is built so selectedList, which the adapter also holds, is not changed. For
        // example, held [1, 3] plus chosen [5] sends funcCodeList "1,3,5".
        ArrayList<Integer> codes = new ArrayList<>(selectedList);
        codes.addAll(staffTypeAdapter.getChooseList());
        OkGo.<String>post(ConstantValue.USER_CERTINFO_SUBMIT)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + getToken())
                .params("funcCodeList", TextUtils.join(",", codes))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 0) {
                                // On success the server's data.msg is shown and the choice list is
                                // emptied so the same picks are not sent again. The info is then
                                // reloaded to show the new status.
                                MToast.makeShortText(jsonObject.getJSONObject("data").getString("msg"));
                                staffTypeAdapter.getChooseList().clear();
                                getCertInfo();
                            } else {
                                // On failure the picks are kept, so the user can retry without
                                // choosing again.
                                MToast.makeShortText(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
