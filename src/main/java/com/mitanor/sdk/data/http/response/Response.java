/*
 * Generic envelope for every API reply: a status code, a message and a typed payload, with plain
 * getters over the public fields.
 */
package com.mitanor.sdk.data.http.response;

/**
 * 接口统一返回格式: code为1表示成功
 */
public class Response<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
