/*
 * Defines the SeriesDetailListInfo table with an id primary key and a nullable data column.
 * CREATE_TABLE uses if not exists, so running it when the table already exists changes nothing.
 */
package com.selrelor.tv.bean.info;

public class SeriesDetailListInfo {
    public static final String TABLE_NAME = "SeriesDetailListInfo";
    public static final String idStr = "id";
    public String id;
    public static final String dataStr = "data";
    public String data;
    public static final String CREATE_TABLE = " create table if not exists SeriesDetailListInfo(id varchar(255) primary key ,data varchar(255) null);";
}
