/*
 * Describes one toast to show: a type, background and icon resource ids, an image URL, a message,
 * a number text, and counters for menu, toast, combo and a value id. All state is private and
 * reached only through plain getters and setters. The class itself holds no logic.
 */
package com.selrelor.tv.bean;

public class ToastBean {
    /**
     * type : 0
     * bgid : R.mipmap.toast_full_bg
     * imgurl : string
     * mipmapid : R.mipmap.logo
     * msg : 关注了你
     * num :
     * menunum : 23
     * toastnum : 34
     */

    private int type;
    /**
     * bgid and mipmapid hold int resource ids, as the sample values naming R.mipmap entries show,
     * not URLs.
     */
    private int bgid;
    private String imgurl;
    private int mipmapid;
    private String msg;
    /**
     * num is a String while the other counts are ints, and the sample shows it empty.
     */
    private String num;
    private int menunum;
    private int toastnum;
    /**
     * combo has no sample in the field comment and, like every int here, starts at zero.
     */
    private int combo;



    private int valueId;

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }


    public int getBgid() {
        return bgid;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getMipmapid() {
        return mipmapid;
    }

    public void setMipmapid(int mipmapid) {
        this.mipmapid = mipmapid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMenunum() {
        return menunum;
    }

    public void setMenunum(int menunum) {
        this.menunum = menunum;
    }

    public int getToastnum() {
        return toastnum;
    }

    public void setToastnum(int toastnum) {
        this.toastnum = toastnum;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    @Override
    public String toString() {
        // Prints every field, but lists toastnum before menunum.
        return "ToastBean{" +
                "type=" + type +
                ", bgid=" + bgid +
                ", imgurl='" + imgurl + '\'' +
                ", mipmapid=" + mipmapid +
                ", msg='" + msg + '\'' +
                ", num='" + num + '\'' +
                ", toastnum=" + toastnum +
                ", menunum=" + menunum +
                ", combo=" + combo +
                ", valueId=" + valueId +
                '}';
    }
}
