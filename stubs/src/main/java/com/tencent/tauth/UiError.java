// Stand-in for the Tencent QQ Open SDK's UiError (com.tencent.tauth). Not the real SDK: the
// error value passed to IUiListener#onError.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
