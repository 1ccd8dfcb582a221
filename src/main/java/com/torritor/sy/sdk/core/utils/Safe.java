/*
 * Computes lowercase hex digests of streams, files and UTF-8 strings with a MessageDigest
 * algorithm chosen by Type, turning failures into CalculateException. The File and String
 * overloads open a stream and hand it to the InputStream overload. It also encrypts text with
 * AES-GCM under a key derived from a seed, and passes Base64 work to Utils.Base64.
 */
package com.torritor.sy.sdk.core.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Safe {

    /**
     * 计算
     *
     * @param inputStream 输入流
     * @param type        算法
     * @return 签名
     * @throws CalculateException 计算异常
     */
    public static String calculate(InputStream inputStream, Type type) throws CalculateException {
        // Reads the stream to its end in 2048-byte blocks but does not close it, so the caller
        // still owns it; an algorithm the runtime's providers lack arrives here as
        // NoSuchAlgorithmException.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(type.getTag());
            byte[] tmp = new byte[2048];
            int len;
            while ((len = inputStream.read(tmp)) != -1) {
                messageDigest.update(tmp, 0, len);
            }
            tmp = messageDigest.digest();
            // Integer.toHexString already yields lowercase, and the result has two characters per
            // digest byte, e.g. 32 for MD5's 16 bytes.
            return bytesToHexString(tmp).toLowerCase();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new CalculateException(type, e);
        }
    }

    /**
     * 计算
     *
     * @param file 文件
     * @param type 算法
     * @return 签名
     * @throws CalculateException 计算异常
     */
    public static String calculate(File file, Type type) throws CalculateException {
        // try-with-resources closes the file even on failure; a missing file throws
        // FileNotFoundException, which is an IOException and so becomes CalculateException too.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            return calculate(fileInputStream, type);
        } catch (IOException e) {
            throw new CalculateException(type, e);
        }
    }

    /**
     * 计算
     *
     * @param text 字符串
     * @param type 算法
     * @return 签名
     * @throws CalculateException 计算异常
     */
    public static String calculate(String text, Type type) throws CalculateException {
        try {
            // A null text throws NullPointerException here, outside the wrapping into
            // CalculateException.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            String calculate = calculate(byteArrayInputStream, type);
            byteArrayInputStream.close();
            return calculate;
        } catch (IOException e) {
            throw new CalculateException(type, e);
        }
    }

    private static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 gives 255 and so "ff" rather than
            // "ffffffff"; byte 10 gives "a", which is padded below to "0a".
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * AES加密
     *
     * @param seed    种子
     * @param content 内容
     * @return 密文：12字节随机IV + AES/GCM 密文
     */
    public static byte[] aesEncode(String content, String seed) {
        // A decoder must split off the first 12 bytes as the IV, since GCM appends its 128-bit tag
        // to the ciphertext; 5 bytes of content come out as 12 + 5 + 16 = 33 bytes. On any listed
        // exception the stack trace is printed and null is returned, while a null seed or content
        // throws NullPointerException.
        try {
            //由种子派生128位的key（种子的SHA-256取前16字节），同一种子得到同一个key
            byte[] enCodeFormat = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            //转换为AES专用密钥
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, 0, 16, "AES");
            //创建密码器，每次加密用新的随机IV
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));// 初始化
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));// 加密
            return ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidKeyException | InvalidAlgorithmParameterException | UnsupportedEncodingException |
                BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64解码
     *
     * @param base64Data 待解码的数据
     * @return 解码后的数据
     */
    public static byte[] base64Decode(String base64Data) {
        return Utils.Base64.decode(base64Data);
    }

    public static byte[] base64Encode(byte[] binaryData) {
        return Utils.Base64.encode(binaryData);
    }


    /**
     * Each tag is the exact name passed to MessageDigest.getInstance and shown in
     * CalculateException's message.
     */
    public enum Type {

        /**
         * MD5
         */
        MD5("MD5"),

        /**
         * MD4
         */
        MD4("MD4"),

        /**
         * MD2
         */
        MD2("MD2"),

        /**
         * SHA1
         */
        SHA_1("SHA-1"),

        /**
         * SHA256
         */
        SHA_256("SHA-256"),

        /**
         * SHA-512
         */
        SHA_512("SHA-512");

        private final String tag;

        Type(String tag) {
            this.tag = tag;
        }

        /**
         * 获取标记
         *
         * @return 标记
         */
        public String getTag() {
            return tag;
        }
    }


}
