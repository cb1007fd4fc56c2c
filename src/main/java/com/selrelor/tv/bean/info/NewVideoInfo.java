/*
 * Defines a SQL table keyed by dramaId with a nullable worksId column, plus column-name constants
 * and matching fields for one row.
 */
package com.selrelor.tv.bean.info;

public class NewVideoInfo {
    public static final String TABLE_NAME = "NewVideoInfo";
    public static final String dramaIdStr = "dramaId";
    public String dramaId;
    public static final String worksIdStr = "worksId";
    public String worksId;
    public static final String CREATE_TABLE = " create table if not exists NewVideoInfo(dramaId varchar(255) primary key ,worksId varchar(255) null);";

}
