/*
 * Server answer that carries a notice's title and content as public fields.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 协议须知
 */
public class NoticeInfo extends ResBase {
    public String title;
    public String content;
}
