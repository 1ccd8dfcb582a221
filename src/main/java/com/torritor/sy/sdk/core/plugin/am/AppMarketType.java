/*
 * Maps numeric channel codes to the query string appended to the web page URL for each market;
 * select turns a configured code into a constant.
 */
package com.torritor.sy.sdk.core.plugin.am;

import android.util.Log;

/**
 * api 文档中定义的自定义参数，不包含 h5 App 标识之间的自定义参数
 * <p>
 * 开发游戏时跳转h5参数
 */
public enum AppMarketType {
    YW(0, ""),
    YYB(2, "?thirdPlatform=yyb"),
    HuaWei(3, "?thirdPlatform=huawei4"),
    XiaoMi(4, "?thirdPlatform=xiaomi"),
    OPPO(5, "?thirdPlatform=oppo"),
    VIVO(6, "?thirdPlatform=vivo"),
    UC(7, ""),
    MeiZui(8, "?thirdPlatform=meizu"),
    KuPai(9, "?thirdPlatform=coolpad"),
    JingLi(10, "?thirdPlatform=jinli"),
    Lenovo(11, "?thirdPlatform=lianxiang"),
    ThreeSixZero(12, "?thirdPlatform=qh360"),
    BaiDu(13, "?thirdPlatform=baidu"),
    WeCat_Applet(14, ""),
    TouTiaoGame(16, ""),
    VIVO_Game(17, ""),
    OPPOGame(18, ""),
    QQGame(19, ""),
    NineGame(21, "?thirdPlatform=jiuyou"),
    /**
     * Shares its URL parameter with VIVO, so the page cannot tell the two apart by this parameter
     * alone.
     */
    VIVO4_5(22, "?thirdPlatform=vivo"),
    HUAWEI4_0(23, "?thirdPlatform=huawei6"),
    //sanxing
    Samsung(24, "?thirdPlatform=sanxing"),
    DouYu(25, "?thirdPlatform=douyu"),
    FTNN(26, "?thirdPlatform=4399"),
    SOGOU(27, "?thirdPlatform=sogou"),
    //TreeAnt
    TreeAnt(28, "?thirdPlatform=treeAnt"),
    YunYou(29, "?thirdPlatform=yunyou"),
    BugBug(30, "?thirdPlatform=bugBug"),
    SmallSeven(31, "?thirdPlatform=SmallSeven"),
    QTT(32, "?thirdPlatform=qtt"),
    HJY(33, "?thirdPlatform=hjy");


    private final int code;
    private final String urlParam;

    /**
     * @param code     渠道类型
     * @param urlParam 附加到网页上的参数 区分不同的渠道
     */
    AppMarketType(int code, String urlParam) {
        this.code = code;
        this.urlParam = urlParam;
    }

    public String getUrlParam() {
        return urlParam;
    }

    /**
     * Scans linearly and returns the constant with a matching code; codes are unique, so at most
     * one matches. It falls back to YW when none matches. For example, select(5) gives OPPO with
     * "?thirdPlatform=oppo", while select(15) gives YW because no constant uses 15. Each call logs
     * the outcome.
     */
    public static AppMarketType select(int channel) {
        for (AppMarketType value : AppMarketType.values()) {
            if (value.code == channel) {
                Log.i("sy-AppMarket", "select: 指定渠道 " + value);
                return value;
            }
        }
        Log.i("sy-AppMarket", "select: 未找到指定渠道 " + channel);
        return YW;
    }
}
