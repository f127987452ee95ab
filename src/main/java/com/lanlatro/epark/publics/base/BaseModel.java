/*
 * Base for data models. Each instance gets an ApiService from ApiFactory, built with
 * ServerConfig.BASE_URL as it is when the model is constructed.
 */
package com.lanlatro.epark.publics.base;

import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.synedex.ecarnetwork.http.api.ApiFactory;

/**
 * 模型基类，带有通用接口 apiService
 */
public class BaseModel {
    protected ApiService apiService = ApiFactory.getInstance().createService(ApiService.class, ServerConfig.BASE_URL);
}
