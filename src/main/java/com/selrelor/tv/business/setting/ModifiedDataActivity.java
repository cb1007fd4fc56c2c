/*
 * Shows the user's profile fields from the cached user-center JSON and opens an editor for each
 * one. Nickname, bio, Douyin ID and phone open other screens. Gender and birthday are picked in
 * dialogs and saved directly through update. Location goes through a province dialog and then
 * ChooseCityActivity. Saves go through submitUserInfo, which on success stores the new user-center
 * JSON and posts UpdatePortraitInfoEvent. This screen is registered on EventBus from onCreate to
 * onDestroy and refills every field from the cache when that event arrives.
 */
package com.selrelor.tv.business.setting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.UserData;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStreamReader;
import java.util.List;

import xzh.com.addresswheel_master.model.AddressDtailsEntity;

/**
 * 编辑资料：头像、昵称、签名、性别、生日、地区、手机号、抖音号，数据来自 userCenterInfo（UserData）
 */
public class ModifiedDataActivity extends BaseActivity {

    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are filled, so an UpdatePortraitInfoEvent from any later
        // save reaches onEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_modified_data);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        userData = new Gson().fromJson(UserState.getUserCenterInfo(), UserData.class);
        // When nothing usable is cached, a blank UserData is used, so the field reads below and in
        // onClick do not meet a null userData.
        if (userData == null) {
            userData = new UserData();
        }
        // Gender is stored as Male or Female and shown as 男 or 女; any other value shows blank.
        // Birthday and location are shown only when present, and a missing phone shows 未绑定.
        GlideUtils.setNetCircleImage(this, userData.avatar, (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(userData.nickname);
        ((TextView) findViewById(R.id.tv_bio)).setText(userData.bio);
        ((TextView) findViewById(R.id.tv_gender)).setText("Male".equals(userData.gender) ? "男" : "Female".equals(userData.gender) ? "女" : "");
        ((TextView) findViewById(R.id.tv_birthday)).setText(userData.birthday == null ? ""
                : userData.birthday.year + "-" + userData.birthday.month + "-" + userData.birthday.date);
        ((TextView) findViewById(R.id.tv_location)).setText(userData.location == null ? ""
                : userData.location.province + " " + userData.location.city);
        ((TextView) findViewById(R.id.tv_phone)).setText(userData.phone == null ? "未绑定" : userData.phone.number);
        ((TextView) findViewById(R.id.tv_douyin)).setText(userData.douyin);
    }

    @Override
    public void setListener() {
        // Each row, plus the back button, is routed to onClick and told apart by view id.
        int[] ids = {R.id.rl_back, R.id.rl_nickname, R.id.rl_bio, R.id.rl_gender, R.id.rl_birthday,
                R.id.rl_location, R.id.rl_phone, R.id.rl_douyin};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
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
            case R.id.rl_nickname:
                Intents.updateNicknameActivity(this, userData.nickname);
                break;
            case R.id.rl_bio:
                Intents.updateSloganActivity(this, userData.bio);
                break;
            case R.id.rl_douyin:
                Intents.updateDouyinActivity(this, userData.douyin);
                break;
            case R.id.rl_phone:
                // A phone with a non-blank number leads to the change-phone flow; otherwise the
                // bind flow opens.
                if (userData.phone != null && !TextUtils.isEmpty(userData.phone.number)) {
                    Intents.changePhone(this);
                } else {
                    Intents.bindPhone(this);
                }
                break;
            case R.id.rl_gender:
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 (男) is sent as Male and item 1 (女) as Female.
                        update("gender", which == 0 ? "Male" : "Female");
                    }
                }).show();
                break;
            case R.id.rl_birthday:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. For example, picking 5
                        // March 2001 sends 2001-3-5. The dialog opens at year 2000, month 0, day
                        // 1.
                        update("birthday", year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, 2000, 0, 1).show();
                break;
            case R.id.rl_location:
                chooseProvince();
                break;
        }
    }

    /**
     * 省份来自 assets/address.json，选中后进入 ChooseCityActivity 选择城市
     */
    private void chooseProvince() {
        try {
            // The province list is read from the bundled asset as UTF-8 on every tap.
            AddressDtailsEntity address = new Gson().fromJson(new InputStreamReader(getAssets().open("address.json"), "UTF-8"), AddressDtailsEntity.class);
            final List<AddressDtailsEntity.ProvinceEntity> provinces = address.getProvinces();
            String[] names = new String[provinces.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = provinces.get(i).getName();
            }
            new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes names, and names was built in the same order as provinces, so
                    // this opens the tapped province.
                    Intents.chooseCityActivity(ModifiedDataActivity.this, provinces.get(which));
                }
            }).show();
        } catch (Exception e) {
            // Any read or parse failure is only logged, and no dialog is shown.
            e.printStackTrace();
        }
    }

    private void update(String key, String value) {
        // null is passed as onSaved so this screen stays open; the refresh comes through onEvent.
        UpdateNicknameActivity.submitUserInfo(this, ConstantValue.UPDATE_USER_INFO, null, key, value);
    }

    @Subscribe
    public void onEvent(UpdatePortraitInfoEvent event) {
        // Re-reads the cache that submitUserInfo has just written and refills every field.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
