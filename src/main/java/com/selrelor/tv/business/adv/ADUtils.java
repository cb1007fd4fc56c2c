/*
 * Holds three public static strings that any code can read or reassign, since none is final.
 */
package com.selrelor.tv.business.adv;

public class ADUtils {
    public static String CODID = "YOUR_CODE_ID";
    public static String UserID = "YOUR_USER_ID";
    public static String APPID ="YOUR_APP_ID";

}
