package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 可开发票的月卡列表
 */
public class MonthCardInvoiceList extends ResBaseList<CardInfo> {
}
