/*
 * A started-only service: onBind returns null, so clients cannot bind to it.
 */
package com.lanlatro.epark.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 版本更新服务（检查与下载不在本模块）；退出应用时停止
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
