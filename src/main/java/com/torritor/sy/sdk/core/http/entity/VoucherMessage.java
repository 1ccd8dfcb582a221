/*
 * One voucher's details as read from JSON. Each field maps to the snake_case key in its
 * annotation, and the class implements Serializable so a whole voucher can go through Java object
 * serialization. The codes for type, valid and freeze_status are only given in the field comments.
 * This class does not check them, and it does not work out any discount from percent,
 * condition_money or off_money.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is an Integer, BigDecimal or String, and those types are serializable, so the whole
 * object can be serialized.
 */
public class VoucherMessage implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * 1：固定额度券，2：比例券
     */
    @SerializedName("type")
    private Integer type;

    /**
     * A BigDecimal, so the percent keeps its exact decimal value; this class does not check
     * whether it is set only for type 2.
     */
    @SerializedName("percent")
    private BigDecimal percent;

    /**
     * conditionMoney and offMoney are Integers, so they carry whole numbers only and read as null
     * when their keys are missing.
     */
    @SerializedName("condition_money")
    private Integer conditionMoney;

    @SerializedName("off_money")
    private Integer offMoney;

    /**
     * Both times are kept as raw Strings with no date parsing, so any format check or comparison
     * is left to the caller.
     */
    @SerializedName("effective_time")
    private String effectiveTime;

    @SerializedName("invalid_time")
    private String invalidTime;

    /**
     * 1：可用
     */
    @SerializedName("valid")
    private Integer valid;

    /**
     * 1:禁用，2：启用
     */
    @SerializedName("freeze_status")
    private Integer freezeStatus;

    public Integer getId() {
        return id;
    }

    public VoucherMessage setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public VoucherMessage setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Any Integer is stored; values other than the 1 and 2 listed on the field are not rejected.
     */
    public VoucherMessage setType(Integer type) {
        this.type = type;
        return this;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public VoucherMessage setPercent(BigDecimal percent) {
        this.percent = percent;
        return this;
    }

    public Integer getConditionMoney() {
        return conditionMoney;
    }

    public VoucherMessage setConditionMoney(Integer conditionMoney) {
        this.conditionMoney = conditionMoney;
        return this;
    }

    public Integer getOffMoney() {
        return offMoney;
    }

    public VoucherMessage setOffMoney(Integer offMoney) {
        this.offMoney = offMoney;
        return this;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public VoucherMessage setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
        return this;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public VoucherMessage setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
        return this;
    }

    public Integer getValid() {
        return valid;
    }

    /**
     * valid and freezeStatus are separate codes; setting one does not change the other.
     */
    public VoucherMessage setValid(Integer valid) {
        this.valid = valid;
        return this;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public VoucherMessage setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
        return this;
    }
}
