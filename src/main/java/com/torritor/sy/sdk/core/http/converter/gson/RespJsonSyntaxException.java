package com.torritor.sy.sdk.core.http.converter.gson;

import java.io.IOException;

/**
 * 返回内容无法转换为实体时抛出，保留原始返回内容
 */
public class RespJsonSyntaxException extends IOException {

    private final String responseBody;

    public RespJsonSyntaxException(String responseBody, Throwable cause) {
        super(cause);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
