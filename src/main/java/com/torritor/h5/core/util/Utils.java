package com.torritor.h5.core.util;

/**
 * 交给其他应用打开的支付链接前缀
 */
public final class Utils {

    private Utils() {
    }

    /**
     * @return 微信
     */
    public static String wechatPrefix() {
        return "weixin://";
    }

    /**
     * @return 支付宝
     */
    public static String alipayPrefix() {
        return "alipays://";
    }

    /**
     * @return QQ
     */
    public static String qqPrefix() {
        return "mqqapi://";
    }
}
