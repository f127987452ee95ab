/*
 * Carries the failure text that BaseSubscriber.onFailure shows; getMsg returns the same text that
 * was passed to the superclass as the message.
 */
package com.synedex.ecarnetwork.http.exception;

/**
 * 请求失败：后台返回的失败状态，或网络异常
 */
public class CommonException extends Exception {
    private final String msg;

    public CommonException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
