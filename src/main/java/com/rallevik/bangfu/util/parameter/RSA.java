/*
 * Encrypts data of any length with the embedded public key. The data is cut into slices of at most
 * MAX_ENCRYPT_BLOCK bytes, each slice is encrypted as its own PKCS#1 block, and the blocks are
 * concatenated. The key is decoded again on every call.
 */
package com.rallevik.bangfu.util.parameter;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密(RSA/ECB/PKCS1Padding, 1024位), 服务端持有私钥解密
 */
public class RSA {

    /**服务端公钥(X.509, base64)*/
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLE2qqKN899rl5pFY633xSV8kMCnrH69mTnOxHqAp1FPhA5YIuzAXSOnkgJ2bp7MXz/OBoHblwz1o06Vr1zg6H7tOcSXK72ZjYbdpSd7llYTkTCpXwSiKsKB1o5ntEWX/J/qmJjc01RA+NYNoa9gEMBAhDZMceicTa5jN5ozMk6QIDAQAB";
    /**1024位密钥每块最多加密117个字节*/
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**用公钥分块加密任意长度的数据*/
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, 300 bytes give slices of 117, 117 and 66; each becomes one 128-byte block
        // with a 1024-bit key, so 384 bytes come out. Empty input gives empty output.
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }
}
