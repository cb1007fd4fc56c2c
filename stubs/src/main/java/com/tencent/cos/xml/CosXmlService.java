// Stand-in for the Tencent COS SDK's CosXmlService (com.tencent.cos.xml). Not the real SDK: no
// cloud storage. putObjectAsync copies the source file to <folder>/<cosPath>, where the
// folder is the system property "selrelor.cosDir" (default java.io.tmpdir + "/cos"),
// then answers onSuccess, or onFail with a CosXmlClientException, on the main looper.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {

    public static final String COS_DIR_PROPERTY = "selrelor.cosDir";

    /**
     * This stub ignores the config and credential provider; the real service uses them to reach
     * and sign requests to the bucket.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        // The copy finishes on the calling thread before this returns, unlike the real SDK, which
        // uploads in the background; only the answer is posted later.
        final CosXmlClientException failure = copy(request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onSuccess(request, new CosXmlResult());
                } else {
                    listener.onFail(request, failure, null);
                }
            }
        });
    }

    private static CosXmlClientException copy(PutObjectRequest request) {
        String dir = System.getProperty(COS_DIR_PROPERTY, System.getProperty("java.io.tmpdir") + "/cos");
        File target = new File(dir, request.getCosPath());
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            InputStream in = new FileInputStream(request.getSrcPath());
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return null;
        } catch (IOException e) {
            return new CosXmlClientException("upload of " + request.getSrcPath() + " failed", e);
        }
    }
}
