/*
 * The response shape BaseSubscriber checks: any state other than STATE_SUCCESS is treated as a
 * failure.
 */
package com.synedex.ecarnetwork.bean;

import java.io.Serializable;

/**
 * 接口返回的基础结构：state 为 1 表示成功，msg 为提示信息
 */
public class ResBase implements Serializable {
    public static final int STATE_SUCCESS = 1;

    public int state;
    public String msg;
}
