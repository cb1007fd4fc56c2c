/*
 * Static accessors that keep login, tip, first-launch and logout flags and cached JSON-style
 * strings in the app's shared preferences through AppSharedPreferences. Each get/set pair uses one
 * fixed key, and each getter returns its default until the matching setter has run. The class also
 * turns the age and sex arrays into option lists for selection views.
 */
package com.selrelor.tv.commen;

import com.selrelor.tv.bean.netmodel.VideoModel;
import com.selrelor.tv.db.AppSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserState {


    /**
     * getAgeList makes one option per entry, so this one-entry array yields a one-item list.
     */
    public static String[] age = {"进入闪剧"};
    public static String[] sex = {"男", "女"};

    public static boolean getLoginStatus() {
        // Defaults to false, so a fresh install that never called setLoginStatus reads as logged
        // out.
        return AppSharedPreferences.getBoolean("LoginStatus", false);
    }

    public static void setLoginStatus(boolean isLogin) {
        AppSharedPreferences.editorPutBoolean("LoginStatus", isLogin);
    }

    public static boolean getTipStatus() {
        return AppSharedPreferences.getBoolean("TipStatus", false);
    }

    public static void setTipStatus(boolean isShow) {
        AppSharedPreferences.editorPutBoolean("TipStatus", isShow);
    }

    public static boolean getTipDownStatus() {
        return AppSharedPreferences.getBoolean("TipDownStatus", false);
    }

    public static void setTipDownStatus(boolean isShow) {
        AppSharedPreferences.editorPutBoolean("TipDownStatus", isShow);
    }

    public static String getUserInfo() {
        // Returns an empty string until setUserInfo has stored a value, so callers can test for
        // that instead of null.
        return AppSharedPreferences.getString("userInfo", "");
    }

    public static void setUserInfo(String userInfo) {
        AppSharedPreferences.editorPutString("userInfo", userInfo);
    }

    public static String getApkInfo() {
        return AppSharedPreferences.getString("apkInfo", "");
    }

    public static void setApkInfo(String apkInfo) {
        AppSharedPreferences.editorPutString("apkInfo", apkInfo);
    }

    public static void setUserCenterInfo(String userCenterInfo) {
        AppSharedPreferences.editorPutString("userCenterInfo", userCenterInfo);
    }

    public static String getUserCenterInfo() {
        return AppSharedPreferences.getString("userCenterInfo", "");
    }

    //判断是否是第一次打开App
    public static boolean getOpenAppFlag() {
        // Defaults to true: every read reports a first launch until setOpenAppFlag(false) has been
        // stored.
        return AppSharedPreferences.getBoolean("is_the_first_time_open_app", true);
    }

    //保存是否是第一次打开App
    public static void setOpenAppFlag(boolean isFirstTimeOpen) {
        AppSharedPreferences.editorPutBoolean("is_the_first_time_open_app", isFirstTimeOpen);
    }

    //判断是否是退出登录
    public static boolean getLoginOutFlag() {
        return AppSharedPreferences.getBoolean("is_loginout", false);
    }

    //保存是否是退出登录
    public static void setLoginOutFlag(boolean isFirstTimeOpen) {
        // The argument is stored under the logout key that getLoginOutFlag reads, whatever its
        // name.
        AppSharedPreferences.editorPutBoolean("is_loginout", isFirstTimeOpen);
    }

    //年龄数据
    public static List<VideoModel.DataEntity.FragmentEntity.OptionsEntity> getAgeList() {
        // Builds a new list on every call, with only the word set on each entry and in array
        // order, so callers may change it freely.
        List<VideoModel.DataEntity.FragmentEntity.OptionsEntity> mDatas = new ArrayList<>();
        VideoModel.DataEntity.FragmentEntity.OptionsEntity videoTextSelectBean;
        for (int i = 0; i < age.length; i++) {
            videoTextSelectBean = new VideoModel.DataEntity.FragmentEntity.OptionsEntity();
            videoTextSelectBean.setWord(age[i]);
            mDatas.add(videoTextSelectBean);
        }
        return mDatas;
    }

    //性别数据
    public static List<VideoModel.DataEntity.FragmentEntity.OptionsEntity> getSexList() {
        List<VideoModel.DataEntity.FragmentEntity.OptionsEntity> mDatas = new ArrayList<>();
        VideoModel.DataEntity.FragmentEntity.OptionsEntity videoTextSelectBean;
        // Same loop as getAgeList; with the two-entry sex array this returns two options in array
        // order.
        for (int i = 0; i < sex.length; i++) {
            videoTextSelectBean = new VideoModel.DataEntity.FragmentEntity.OptionsEntity();
            videoTextSelectBean.setWord(sex[i]);
            mDatas.add(videoTextSelectBean);
        }
        return mDatas;
    }

}
