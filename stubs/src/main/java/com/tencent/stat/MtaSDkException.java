// Stand-in for the Tencent MTA analytics SDK's MtaSDkException (com.tencent.stat). Not the real
// SDK: declared by StatService#startStatService, which never throws it.
package com.tencent.stat;

public class MtaSDkException extends Exception {

    public MtaSDkException(String message) {
        super(message);
    }
}
