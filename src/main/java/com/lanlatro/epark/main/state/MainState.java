/*
 * Global flag for whether the home screen is alive; it stays false until something sets it.
 */
package com.lanlatro.epark.main.state;

/**
 * 首页是否存活
 */
public class MainState {
    public static boolean active = false;
}
