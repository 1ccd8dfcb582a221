// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.net;

public class ApiResult {
    private final boolean result;
    private final Object data;
    private final String error;

    public ApiResult(boolean result, Object data, String error) {
        this.result = result;
        this.data = data;
        this.error = error;
    }

    public boolean getResult() {
        return result;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
