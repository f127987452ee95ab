package com.synedex.ecarnetwork.http.exception;

/**
 * 请求失败：后台返回的失败状态，或网络异常
 */
public class CommonException extends Exception {
    private final int state;
    private final String msg;

    public CommonException(int state, String msg) {
        super(msg);
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
