/*
 * Uses the same three-column layout, with id as primary key and nullable code and data, for the
 * ProfileDetailListInfo table. The if not exists clause in CREATE_TABLE makes running it again
 * change nothing once the table exists.
 */
package com.selrelor.tv.bean.info;

public class ProfileDetailListInfo {
    public static final String TABLE_NAME = "ProfileDetailListInfo";
    public static final String idStr = "id";
    public String id;
    public static final String codeStr = "code";
    public String code;
    public static final String dataStr = "data";
    public String data;
    public static final String CREATE_TABLE = " create table if not exists ProfileDetailListInfo(id varchar(255) primary key ,code varchar(255) null ,data varchar(255) null);";
}
