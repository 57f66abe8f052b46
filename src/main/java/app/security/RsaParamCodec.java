/*
 * Builds request parameter strings and encrypts them with an embedded RSA public key, and encrypts
 * or decrypts "<deviceId>/<time>" payloads with a private key read from a properties file.
 * encodeNetParam calls buildQuery, which appends an offset-adjusted timestamp, then
 * parsePublicKey, then encrypts one RSA block and Base64-encodes it. encodeDeviceId and
 * decryptDeviceId reload the private key through devicePrivateKey on every call. decryptDeviceId
 * accepts a payload while it is inside its time window, or afterwards if its device id is in
 * deviceWhitelist. Every failure is logged, and the String-returning methods then return an empty
 * string instead of throwing.
 */
package app.security;

import android.util.Base64;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;

import app.util.KvStore;

public final class RsaParamCodec {
    /**
     * Public, mutable raw list of device id strings, filled once in the static block;
     * decryptDeviceId checks it only after a payload's time window has passed.
     */
    public static final ArrayList deviceWhitelist;

    static {
        ArrayList deviceIdArr = new ArrayList();
        deviceWhitelist = deviceIdArr;
        deviceIdArr.add("32-DC-53-22-B8-B7");
        deviceIdArr.add("8A-52-23-9A-24-C3");
    }

    /**
     * Appends each entry as key=value& in HashMap iteration order, which is unspecified. Keys and
     * values are cast to String and are not escaped. timeMillis always comes last, so the trailing
     * & of the last entry joins onto it: {a=1}, clock 1000 and offset 0 give
     * "a=1&timeMillis=1000". An empty map gives only "timeMillis=1000".
     */
    public static String buildQuery(HashMap hashMap) {
        StringBuilder sb = new StringBuilder();
        if (!hashMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
            }
        }
        sb.append("timeMillis=");
        long currentTimeMillis = System.currentTimeMillis();
        // Shifts the local clock by the offset stored in KvStore: a local time of 1000 with an
        // offset of 500 writes 1500.
        sb.append(KvStore.getInstance().getTimeOffset() + currentTimeMillis);
        Log.d("RSAKeyStore==============>", "changeParam:" + sb.toString());
        return sb.toString();
    }

    /**
     * 二维码私钥（PKCS8, Base64），decryptDeviceId 解密与 encodeDeviceId 加密共用：取自系统属性 frame.qr.key.file
     * 所指密钥文件的 private.key（默认本机运行用的测试密钥 stubs/frame-qr-test-key.properties）
     */
    public static String devicePrivateKey() {
        Properties keys = new Properties();
        // The file is opened and parsed on every call. If it cannot be read, the error is logged
        // and the getProperty default below is returned.
        try (FileInputStream in = new FileInputStream(System.getProperty("frame.qr.key.file", "stubs/frame-qr-test-key.properties"))) {
            keys.load(in);
        } catch (IOException e) {
            Log.e("RSAKeyStore==============>", "devicePrivateKey:" + e.getMessage());
        }
        return keys.getProperty("private.key", "");
    }

    /**
     * 生成邀请二维码内容 "<deviceId>/<time>"，用与二维码私钥配对的公钥加密，decryptDeviceId 可解
     */
    public static String encodeDeviceId(String deviceId, long time) {
        try {
            // The cast requires the PKCS8 key to be in RSA CRT form. The public key is rebuilt
            // from that key's modulus and public exponent, so no separate public key file is
            // needed.
            java.security.interfaces.RSAPrivateCrtKey privateKey = (java.security.interfaces.RSAPrivateCrtKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(devicePrivateKey(), 0)));
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new java.security.spec.RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent()));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS1 padding, one block holds at most the modulus length minus 11 bytes, for
            // example 245 bytes with a 2048-bit key. getBytes uses the platform default charset.
            // NO_WRAP keeps the Base64 result on a single line.
            return Base64.encodeToString(cipher.doFinal((deviceId + "/" + time).getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("RSAKeyStore==============>", "encodeDeviceId:" + e.getMessage());
        }
        return "";
    }

    /**
     * j is the caller's current time in milliseconds, compared against the timestamp in the
     * payload. The method returns the device id, or an empty string on expiry, bad format or any
     * exception.
     */
    public static String decryptDeviceId(long j, String str) {
        Log.d("RSAKeyStore==============>", "decodeDeviceId content: " + str);
        try {
            byte[] keyBytes = Base64.decode(devicePrivateKey(), 0);
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory;
            try {
                keyFactory = KeyFactory.getInstance("RSA");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
            PrivateKey privateKey;
            try {
                privateKey = keyFactory.generatePrivate(privateKeySpec);
            } catch (InvalidKeySpecException e) {
                throw new RuntimeException(e);
            }
            byte[] encrypted = Base64.decode(str, 0);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decrypted = cipher.doFinal(encrypted);
            if(decrypted!=null) {
                String str2 = new String(decrypted);
                Log.d("RSAKeyStore==============>","encodeDeviceId Data: " + str2);
                // Payload is "<deviceId>/<timestamp>"; it expires 3 hours after the timestamp unless whitelisted
                String[] split = str2.split("/");
                // The payload must contain exactly one "/". A device id that contains "/" splits
                // into more parts and is rejected.
                if(split.length==2) {
                    // Example: with a payload time of 1,000,000 the limit is 11,800,000, so j =
                    // 11,800,001 fails this check. There is no lower bound, so a j earlier than
                    // the payload time passes. A non-numeric time makes parseLong throw, and the
                    // catch below then leads to an empty return.
                    if ((j <= 10800000L + Long.parseLong(split[1].trim()))) {
                        return split[0].trim();
                    }
                    Log.e("RSAKeyStore==============>","二维码超过5分钟，已失效");
                    String deviceId = split[0].trim();
                    // Reached only for expired payloads, so a listed device is accepted whatever
                    // its age.
                    if (deviceWhitelist.contains(deviceId)) {
                        Log.e("RSAKeyStore==============>","白名单中的设备");
                        return deviceId;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RSAKeyStore==============>", "encodeDeviceId:" + e.getMessage());
        }
        return "";
    }

    /**
     * Returns the Base64 ciphertext of buildQuery's output, or an empty string if any step throws.
     */
    public static String encodeNetParam(HashMap hashMap) {
        byte[] bytes;
        String encodeToString = "";
        Log.d("RSAKeyStore==============>", "encodeNetParam");
        try {
            PublicKey rsaPub = RsaParamCodec.parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlAmLhY2+vgXRFYNGt7xbyWyHReQoUjCN\nrve0HZy7N1cqvTpc40Mp2xL1ghIgMnBEdwZro4st/fHWpnaV+fkgjRk80rmWO9dYKCyhizIwgL2j\nCw2zihQFLWzb7Os/SIc0op8v6fquHRk3RfiAQKcPVtWjR/tALwpz+fjWqrdjmaob9O19VjuqCU7I\n/g9PVmfbRVuM1NXrozgCbxP8M4jMQ3bkuK8DpjJGADq+jBIemogUmU6IgDxJ51B+2ZWyqkK3p73c\nVrDNHqFoQVgQWktWuhAl66dIPBwd62TDXHMoZj0kLV/DCfQdm7o3Iw8DUSkZR/ToU+5nTbjphpJl\n3vQG5QIDAQAB");
            String jSONString = RsaParamCodec.buildQuery(hashMap);
            bytes = jSONString.getBytes();
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            instance.init(Cipher.ENCRYPT_MODE, rsaPub);
            // The whole query must fit in one RSA block. A map long enough to exceed that makes
            // doFinal throw, and the method returns an empty string.
            byte[] doFinal = instance.doFinal(bytes);
            if (doFinal != null) {
                // Flag 0 is Base64.DEFAULT, which wraps output lines, unlike the NO_WRAP encoding
                // used in encodeDeviceId.
                encodeToString = Base64.encodeToString(doFinal, 0);
                Log.d("RSAKeyStore==============>", "encodeNetParam Data: " + encodeToString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RSAKeyStore==============>", "encodeNetParam:" + e.getMessage());
        }
        return encodeToString;
    }

    /**
     * Converts the checked exceptions to RuntimeException, so a bad key string throws unchecked.
     * Inside encodeNetParam that exception is caught by the generic catch.
     */
    public static PublicKey parsePublicKey(String str) {
        byte[] decode = Base64.decode(str,0);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        KeySpec keySpec = x509EncodedKeySpec;
        KeyFactory instance = null;
        try {
            instance = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        try {
            return instance.generatePublic(keySpec);
        } catch (InvalidKeySpecException e2) {
            throw new RuntimeException(e2);
        }
    }
}
