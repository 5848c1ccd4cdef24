/*
 * The fields have no setters, so they are filled only when the response is parsed; a missing code
 * stays 0, which isSuccess treats as a failure.
 */
package com.cynemex.network;

/**
 * The server's response envelope: {"code": int, "msg": String, "data": payload}. Only code 200
 * is a success; any other code is a refusal whose msg is meant for the user.
 */
public class ApiEntity<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
