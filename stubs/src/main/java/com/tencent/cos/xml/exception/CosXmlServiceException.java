// Stand-in for the Tencent COS SDK's CosXmlServiceException (com.tencent.cos.xml.exception). Not
// the real SDK: there is no service behind the stand-in, so it is never created; onFail passes
// null for it.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
