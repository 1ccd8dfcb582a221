/*
 * Wraps an identifier-request failure, carrying the caller's captured stack trace.
 */
package site.melradex.yw.utils.mdid;

/**
 * 获取did时的异常
 */
public class MdidExcption extends Exception{

    public MdidExcption(Exception e, StackTraceElement[] trace) {
        super(e);
        this.setStackTrace(trace);
    }
}
