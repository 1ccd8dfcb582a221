package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 媒体上报检查结果
 */
public class AdReportCheckMessage {

    //1：可以上报
    @SerializedName("can_report")
    private Integer canReport;

    //上报金额
    @SerializedName("price")
    private BigDecimal price;

    public Integer getCanReport() {
        return canReport;
    }

    public AdReportCheckMessage setCanReport(Integer canReport) {
        this.canReport = canReport;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public AdReportCheckMessage setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }
}
