/*
 * Holds two sets of threshold values and a start value, and lists the thresholds that a current
 * value has passed since that start. The getters return the live sets, so callers fill them in
 * place.
 */
package com.torritor.sy.sdk.core.fun.red.packets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RuleGroup {
    private final Set<Long> vs;
    private final Set<Long> onlyBig;
    private long beginValue;


    public RuleGroup() {
        vs = new HashSet<>();
        onlyBig = new HashSet<>();
        beginValue = 0;
    }

    public Set<Long> getVs() {
        return vs;
    }

    public Set<Long> getOnlyBig() {
        return onlyBig;
    }

    public long getBeginValue() {
        return beginValue;
    }

    public RuleGroup setBeginValue(long beginValue) {
        this.beginValue = beginValue;
        return this;
    }

    /**
     * Takes vs values in (beginValue, currVal] and onlyBig values in (beginValue, currVal), vs
     * first, each in HashSet order. Example: beginValue 10, vs {10, 20, 30}, onlyBig {25, 30, 40},
     * currVal 30 gives 20, 30, 25. Here 10 fails the lower bound, and the onlyBig 30 would need a
     * currVal above 30. A value held in both sets can appear twice.
     */
    public List<Long> calculate(long currVal) {
        List<Long> numbers = new ArrayList<>();
        for (Long value : vs) {
            if (value > beginValue && value <= currVal) numbers.add(value);
        }
        for (Long value : onlyBig) {
            if (value > beginValue && value < currVal) numbers.add(value);
        }
        return numbers;
    }

}
