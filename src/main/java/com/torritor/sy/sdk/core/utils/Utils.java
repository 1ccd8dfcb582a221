package com.torritor.sy.sdk.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.crypto.SecureUtil;

/**
 * 通用工具：md5、判空、日期、Base64、DES 解密、深拷贝
 */
public final class Utils {

    private Utils() {
    }

    /**
     * @return 小写十六进制 md5
     */
    public static String md5(String data) {
        return SecureUtil.md5(data);
    }

    public static <T> T notNull(T value, T defValue) {
        return value == null ? defValue : value;
    }

    public static boolean isEmpty(WeakReference<?> reference) {
        return reference == null || reference.get() == null;
    }

    public static SyDate date() {
        return new SyDate(new Date());
    }

    public static SyDate date(Date date) {
        return new SyDate(date);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneByStream(T obj) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
                oos.writeObject(obj);
            }
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()))) {
                return (T) ois.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 日期，格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static class SyDate extends Date {

        public SyDate(Date date) {
            super(date.getTime());
        }

        public String format() {
            return DateUtil.formatDateTime(this);
        }

        public SyDate beginOfDay() {
            return new SyDate(DateUtil.beginOfDay(this));
        }

        public SyDate endOfDay() {
            return new SyDate(DateUtil.endOfDay(this));
        }

        public SyDate offsetMinute(int minute) {
            return new SyDate(DateUtil.offsetMinute(this, minute));
        }
    }

    public static class Base64 {

        public static byte[] decode(String data) {
            return cn.hutool.core.codec.Base64.decode(data);
        }

        public static byte[] encode(byte[] data) {
            return cn.hutool.core.codec.Base64.encode(data).getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * DES/CBC/PKCS5Padding
     */
    public static class Desc {

        public static byte[] decrypt(byte[] data, byte[] key, IvParameterSpec iv) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), iv);
            return cipher.doFinal(data);
        }
    }
}
