/*
 * Encrypts request parameters in a single call; DesEncrypt builds a fresh key and cipher each
 * time, so calls share no state.
 */
package com.selrelor.tv.utils;

import android.util.Base64;

import com.selrelor.tv.commen.ConstantValue;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密：请求参数的编码。DES/CBC/PKCS5Padding，密钥与向量都取 ConstantValue.DES_KEY 的前 8 个字节
 * (UTF-8)，结果为不换行的 Base64。
 */
public class DES {

    private static final String ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * Encrypts the UTF-8 bytes of data; an encryption failure gives "".
     */
    public static String DesEncrypt(String data) {
        try {
            // DESKeySpec and IvParameterSpec both use only the first 8 bytes of this array; a
            // shorter key makes them throw, which the catch turns into "".
            byte[] key = ConstantValue.DES_KEY.getBytes("UTF-8");
            DESKeySpec keySpec = new DESKeySpec(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                    new IvParameterSpec(key, 0, 8));
            // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8
            // give 16; a null data also lands in the catch.
            byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
