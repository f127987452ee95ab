/*
 * Query conditions handed to MvpModel.getList; both fields start null until callers set them.
 */
package com.lanlatro.epark.publics.bean;

/**
 * 列表请求的查询条件
 */
public class PtrParamInfo {
    public String keyword;
    public String cantonid;
}
