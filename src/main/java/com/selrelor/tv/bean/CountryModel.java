/*
 * Serializable description of one country: numeric code, English and Chinese names with pinyin
 * forms, locale, a hot-list flag, a flag image name and a phone digit count. All of these are
 * exposed through getters and setters.
 */
package com.selrelor.tv.bean;

import java.io.Serializable;

/**
 * 国家codemodel
 */
public class CountryModel implements Serializable {
    /**
     * Held as an int, so any leading zeros in a code are not kept.
     */
    private int code;
    private String en;
    private String locale;
    private String zh;
    private String zh_pinyin;
    private String zh_pinyin_initial;
    private int type;// 1表示热门城市，0表示全部城市
    private String flag_pic_name;// 国家sprit图上的名字
    private int phone_number;//国家手机号码数

    /**
     * Creates a new instance and copies all nine fields by assignment. Every field is a primitive
     * or an immutable String, so changing the copy through its setters never affects this
     * instance.
     */
    public CountryModel copy() {
        CountryModel countryModel = new CountryModel();
        countryModel.code = code;
        countryModel.en = en;
        countryModel.locale = locale;
        countryModel.zh = zh;
        countryModel.zh_pinyin = zh_pinyin;
        countryModel.zh_pinyin_initial = zh_pinyin_initial;
        countryModel.type = type;
        countryModel.flag_pic_name = flag_pic_name;
        countryModel.phone_number = phone_number;
        return countryModel;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getZh_pinyin() {
        return zh_pinyin;
    }

    public void setZh_pinyin(String zh_pinyin) {
        this.zh_pinyin = zh_pinyin;
    }

    public String getZh_pinyin_initial() {
        return zh_pinyin_initial;
    }

    public void setZh_pinyin_initial(String zh_pinyin_initial) {
        this.zh_pinyin_initial = zh_pinyin_initial;
    }

    /**
     * No setter validates its input; type is noted as 1 or 0, but any int is stored.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {

        return type;
    }

    public void setFlag_pic_name(String flag_pic_name) {
        this.flag_pic_name = flag_pic_name;
    }
    
    public String getFlag_pic_name() {
        return flag_pic_name;
    }

    public int getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(int phone_number) {
        this.phone_number = phone_number;
    }
    
}
