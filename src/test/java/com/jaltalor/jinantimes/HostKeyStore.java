/*
 * Registers a JCA provider named "AndroidKeyStore", so that code on the host JVM can ask for that
 * keystore and an AES KeyGenerator by the same names it uses on a device. Generator is first
 * initialised with a KeyGenParameterSpec. It then makes an AES key through SunJCE and files it in
 * the static KEYS map under the spec's alias. Store reads, lists and deletes entries in that same
 * map, so a key made in one test is visible to every Store in the JVM until it is deleted. Every
 * access to KEYS is synchronized on the map.
 */
package com.jaltalor.jinantimes;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's part that CryptoObjectHelper asks for by name, played by the host: the "AndroidKeyStore"
 * provider, here secret keys kept in memory, made by its AES KeyGenerator under the alias their
 * KeyGenParameterSpec names. (The sensor's part is Robolectric's fingerprint shadow.)
 */
public final class HostKeyStore extends Provider {

    /**
     * Shared by every Store and Generator instance and kept for the life of the JVM. Only
     * engineDeleteEntry removes an entry.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    private HostKeyStore() {
        super("AndroidKeyStore", "1.0", "the host's stand-in for the Android keystore");
        // JCA creates these classes by reflection from the class names given here. That is why
        // Store and Generator are public static classes with the implicit public no-argument
        // constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Installs the provider once, as the platform does before any app runs. */
    public static void install() {
        // The check keeps a second call from adding another copy. addProvider appends at the
        // lowest priority, so a plain KeyGenerator.getInstance("AES") still resolves to an earlier
        // provider. Only requests that name "AndroidKeyStore" reach Generator.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new HostKeyStore());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (KEYS) {
                // The password is ignored, and an alias never generated yields null.
                return KEYS.get(alias);
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (KEYS) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (KEYS) {
                KEYS.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (KEYS) {
                return Collections.enumeration(KEYS.keySet());
            }
        }

        @Override
        public int engineSize() {
            synchronized (KEYS) {
                return KEYS.size();
            }
        }

        /**
         * Loading does nothing, so KeyStore.load(null) succeeds. JCA requires that call before any
         * other KeyStore method.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys enter the map only through Generator.engineGenerateKey.
            throw new UnsupportedOperationException("keys are made by the keystore's KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the keystore's KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No entry carries a certificate, so every certificate query answers null or false.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the keystore is not exported");
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Set by engineInit. engineGenerateKey reads it, so init with a spec must come first.
         */
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // A positive size in the spec is used as given, for example 128. A size of zero or
                // less falls back to 256 bits.
                aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = aes.generateKey();
                synchronized (KEYS) {
                    // put replaces any key already under that alias, so generating again under one
                    // alias swaps the old key out.
                    KEYS.put(spec.getKeystoreAlias(), key);
                }
                return key;
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                // These checked exceptions occur only when SunJCE or its AES generator is not
                // available in the JVM.
                throw new IllegalStateException(e);
            }
        }
    }
}
