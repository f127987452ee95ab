/*
 * Generic list answer: the base response fields plus a data list, which may be null.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 列表接口的返回结构
 */
public class ResBaseList<T> extends ResBase {
    public List<T> data;
}
