// Stand-in for the Tencent QQ Open SDK's Constants (com.tencent.connect.common). Not the real
// SDK: only the request codes the project compares with, as distinct values.
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_OLD_SHARE = 11103;
}
