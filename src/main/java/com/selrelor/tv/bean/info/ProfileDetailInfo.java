/*
 * Describes the ProfileDetailInfo SQL table: id is the primary key, code and data are nullable
 * text columns, and each column name has a constant beside its field.
 */
package com.selrelor.tv.bean.info;

public class ProfileDetailInfo {
    public static final String TABLE_NAME = "ProfileDetailInfo";
    public static final String idStr = "id";
    public String id;
    public static final String codeStr = "code";
    public String code;
    public static final String dataStr = "data";
    public String data;
    public static final String CREATE_TABLE = " create table if not exists ProfileDetailInfo(id varchar(255) primary key ,code varchar(255) null ,data varchar(255) null);";
}
