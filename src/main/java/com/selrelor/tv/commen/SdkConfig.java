/*
 * Holds two fixed SDK identifier strings in one place for shared use.
 */
package com.selrelor.tv.commen;

public class SdkConfig {
      public static final String MTAAPPID = "YOUR_MTA_APP_ID";//线上
      public static final String MTAAPPKEY = "YOUR_MTA_APP_KEY";//线上
}
