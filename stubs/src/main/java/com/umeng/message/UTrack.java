// Stand-in for the Umeng Push SDK's UTrack (com.umeng.message). Not the real SDK: only the alias
// callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
