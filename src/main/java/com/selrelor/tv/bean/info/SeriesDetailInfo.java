/*
 * Describes a two-column SQL table with id as primary key and a nullable data column, with name
 * constants for use in queries.
 */
package com.selrelor.tv.bean.info;

public class SeriesDetailInfo {
    public static final String TABLE_NAME = "SeriesDetailInfo";
    public static final String idStr = "id";
    public String id;
    public static final String dataStr = "data";
    public String data;
    public static final String CREATE_TABLE = " create table if not exists SeriesDetailInfo(id varchar(255) primary key ,data varchar(255) null);";
}
