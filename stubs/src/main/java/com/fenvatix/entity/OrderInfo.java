// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private double amount;
    private double price;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public OrderInfo setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
        return this;
    }

    public OrderInfo setGoodsID(String goodsID) {
        this.goodsID = goodsID;
        return this;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public OrderInfo setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public OrderInfo setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
        return this;
    }

    public int getCount() {
        return count;
    }

    public OrderInfo setCount(int count) {
        this.count = count;
        return this;
    }

    /** Total, in yuan. */
    public double getAmount() {
        return amount;
    }

    public OrderInfo setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public OrderInfo setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public OrderInfo setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
        return this;
    }
}
