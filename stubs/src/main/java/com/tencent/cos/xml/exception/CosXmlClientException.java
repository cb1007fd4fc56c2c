// Stand-in for the Tencent COS SDK's CosXmlClientException (com.tencent.cos.xml.exception). Not
// the real SDK: the local failure (for example an unreadable source file) of a stand-in upload.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
