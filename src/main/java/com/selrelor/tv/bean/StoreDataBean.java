package com.selrelor.tv.bean;

public class StoreDataBean {
    /**
     * id : 01853f58-5319-4a58-b9c5-864cfccb6547
     * title : string
     * description : string
     * img : string
     * price : 0
     */

    public String id;
    public String title;
    public String description;
    public String img;
    /**
     * The sample shows a number, but this is a String; Gson turns a JSON number into its text.
     */
    public String price;
}
