// Stand-in for the Tencent QQ Open SDK's IUiListener (com.tencent.tauth). Not the real SDK: the
// Tencent and com.tencent.connect.UserInfo stand-ins answer through it.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
