/*
 * Server base address, read once when the class loads; models built afterwards use whatever value
 * it holds then.
 */
package com.lanlatro.epark.publics.common;

/**
 * 后台地址。默认指向本机，可用系统属性 epark.server 改写；测试把它指向自己启动的服务。
 */
public class ServerConfig {
    public static String BASE_URL = System.getProperty("epark.server", "http://localhost:8080/");
}
