// Stand-in for the Umeng Push SDK's IUmengRegisterCallback (com.umeng.message). Not the real SDK:
// PushAgent#register answers through it.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
