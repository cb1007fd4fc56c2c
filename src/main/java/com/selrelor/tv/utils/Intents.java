/*
 * Starts app screens from a Context: each helper builds an explicit Intent for one activity,
 * attaches that screen's extras and calls startActivity immediately. The extra keys and value
 * types are the contract with the receiving activities, so renaming a key here means renaming it
 * where it is read. Only seriesDetailActivity and loginActivity add FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when the Context is not an Activity.
 */
package com.selrelor.tv.utils;

import android.content.Context;
import android.content.Intent;

import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.activity.LoginActivity;
import com.selrelor.tv.activity.PhoneCodeActivity;
import com.selrelor.tv.activity.ProfileSpaceActivity;
import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.activity.WebActivity;
import com.selrelor.tv.activity.activitymodel.PhoneCodeActivityModel;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.SearchKeyBean;
import com.selrelor.tv.business.search.SearchResultActivity;
import com.selrelor.tv.business.setting.ChooseCityActivity;
import com.selrelor.tv.business.setting.UpdateDouyinActivity;
import com.selrelor.tv.business.setting.UpdateNicknameActivity;
import com.selrelor.tv.business.setting.UpdateSloganActivity;

import java.util.ArrayList;

import xzh.com.addresswheel_master.model.AddressDtailsEntity;

/**
 * @ClassName: Intents
 * @Description: 存放一些Intent的跳转, 减少Acitvity大量代码存储
 */
public class Intents {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * helpers.
     */
    private Intents() {

    }


    /**
     * This is the generic launcher: it carries no extras and sets no flags.
     */
    public static void startActivity(Context mContext, Class<?> mClass) {
        Intent intent = new Intent(mContext, mClass);
        mContext.startActivity(intent);
    }

    public static void updateNicknameActivity(Context mContext, String name) {
        Intent intent = new Intent(mContext, UpdateNicknameActivity.class);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    public static void updateDouyinActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, UpdateDouyinActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    public static void updateSloganActivity(Context mContext, String slogan) {
        Intent intent = new Intent(mContext, UpdateSloganActivity.class);
        intent.putExtra("slogan", slogan);
        mContext.startActivity(intent);
    }

    public static void chooseCityActivity(Context mContext, AddressDtailsEntity.ProvinceEntity bean) {
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        intent.putExtra("bean", bean);
        mContext.startActivity(intent);
    }

    public static void seriesDetailActivity(Context mContext, IntentToGameBean intentToGameBean) {
        Intent intent = new Intent(mContext, SeriesDetailActivity.class);
        // NEW_TASK lets this helper be called from non-Activity contexts such as an application
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IntentToGameBean", intentToGameBean);
        mContext.startActivity(intent);
    }

    public static void profileActivity(Context mContext, String id, ArrayList<Integer> code, String image, String name, String userType,
                                       int page, String comefrom, String dramId) {
        // Every argument goes in under its own key. The code list travels as an Integer ArrayList
        // extra, and page as an int.
        Intent intent = new Intent(mContext, ProfileSpaceActivity.class);
        intent.putExtra("id", id);
        intent.putIntegerArrayListExtra("code", code);
        intent.putExtra("image", image);
        intent.putExtra("name", name);
        intent.putExtra("userType", userType);
        intent.putExtra("page", page);
        intent.putExtra("comefrom", comefrom);
        intent.putExtra("dramId", dramId);
        mContext.startActivity(intent);
    }


    public static void profileActivity(Context mContext, String id, ArrayList<Integer> code, String image, String name, String userType, int page) {
        Intent intent = new Intent(mContext, ProfileSpaceActivity.class);
        intent.putExtra("id", id);
        intent.putIntegerArrayListExtra("code", code);
        intent.putExtra("image", image);
        intent.putExtra("name", name);
        intent.putExtra("userType", userType);
        intent.putExtra("page", page);
        // This shorter overload stores the literal text "null", not a null reference, for comefrom
        // and dramId. Receivers therefore get a non-null string and must compare against that
        // text.
        intent.putExtra("comefrom", "null");
        intent.putExtra("dramId", "null");
        mContext.startActivity(intent);
    }

    public static void bindPhone(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // This opens the same LoginActivity as changePhone and differs only in which boolean extra
        // is set to true.
        intent.putExtra("access_page_data_key", true);
        mContext.startActivity(intent);
    }

    public static void changePhone(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("changePhoneNew", true);
        mContext.startActivity(intent);
    }

    public static void loginActivity(Context mContext) {
        Intent intent = new Intent(mContext, GuidanceActivity.class);
        // setFlags replaces any existing flags. CLEAR_TASK together with NEW_TASK empties the
        // current task, so GuidanceActivity becomes the root and Back cannot return to earlier
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    public static void phoneCodeActivity(Context mContext, PhoneCodeActivityModel model) {
        Intent intent = new Intent(mContext, PhoneCodeActivity.class);
        // This reuses the key "access_page_data_key" that bindPhone sets to a boolean, but here it
        // carries a PhoneCodeActivityModel object.
        intent.putExtra("access_page_data_key", model);
        mContext.startActivity(intent);
    }

    public static void webActivity(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    public static void searchResultActivity(Context mContext, String keyword, SearchKeyBean keyBean) {
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        // Both the raw keyword and the SearchKeyBean are sent, so the result screen receives them
        // under separate keys.
        intent.putExtra("keyword", keyword);
        intent.putExtra("keyBean", keyBean);
        mContext.startActivity(intent);
    }
}
