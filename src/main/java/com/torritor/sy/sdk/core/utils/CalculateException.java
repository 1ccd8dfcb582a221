/*
 * Wraps a failure raised while computing a digest, keeping the cause and the Safe.Type in use,
 * whose tag is put into the message.
 */
package com.torritor.sy.sdk.core.utils;

import com.torritor.sy.sdk.core.exception.SyException;

/**
 * 计算异常
 */
public class CalculateException extends SyException {


    private final Safe.Type algorithm;




    public CalculateException(Safe.Type algorithm, Exception e) {
        super("计算 " + algorithm.getTag() + " 时发生异常",e);
        this.algorithm = algorithm;
    }


    public Safe.Type getAlgorithm() {
        return algorithm;
    }
}
