/*
 * Produces a fingerprint CryptoObject around an AES/CBC/PKCS7 cipher backed by a keystore key
 * under a fixed alias. The constructor opens the keystore once. Each buildCryptoObject() call
 * fetches the key, generating it on first use, and returns a fresh cipher initialised for
 * encryption. Any failure is thrown to the caller.
 */
package com.jaltalor.jinantimes.improve.main.my.login.fingerprint;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * 指纹识别加密帮助类：用AndroidKeyStore中的密钥生成CryptoObject，识别成功才可使用密钥
 */
@TargetApi(Build.VERSION_CODES.M)
public class CryptoObjectHelper {
    private static final String KEY_NAME = "com.jaltalor.jinantimes.fingerprint_authentication_key";
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final KeyStore keystore;

    public CryptoObjectHelper() throws Exception {
        keystore = KeyStore.getInstance(KEYSTORE_NAME);
        // load(null) must run before the AndroidKeyStore provider can be queried; it takes no
        // stream or password.
        keystore.load(null);
    }

    public FingerprintManagerCompat.CryptoObject buildCryptoObject() throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey());
        return new FingerprintManagerCompat.CryptoObject(cipher);
    }

    private Key getKey() throws Exception {
        // The key is generated only once and later calls reuse the stored entry, so its block mode
        // and padding must keep matching TRANSFORMATION or cipher init fails.
        if (!keystore.isKeyEntry(KEY_NAME)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_NAME);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        }
        return keystore.getKey(KEY_NAME, null);
    }
}
