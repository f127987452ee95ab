/*
 * Application entry point. In the app's main process it loads the raw configure resource and then
 * sets up, in order, image loading, the Baidu map SDK, HTTP defaults, the local store, a crash
 * handler, app helpers, the Rx bus utilities, push and a flavor-specific detector. The static
 * instance is set in every process, so getInstance works everywhere, but the setup work runs only
 * in the main process. exitApp tears down shared state and, unless the caller is MainActivity,
 * ends the whole process.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.synedex.ecarnetwork.http.config.HttpConfig;
import com.synedex.epark.epushlib.core.PushClient;
import com.lanlatro.epark.account.AccountUtils;
import com.lanlatro.epark.account.UserSettings;
import com.lanlatro.epark.configure.AppConfig;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.main.state.MainState;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.helper.AppHelper;
import com.lanlatro.epark.push.PushNotifier;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.CrashHandler;
import com.lanlatro.epark.util.store.local.LocalStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Method;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.RxUtils;

public class EparkApplication extends MultiDexApplication {

    /**
     * 应用程序入口
     */

    private static EparkApplication instance = null;
    public static String processName = "";

    /**
     * Returns the instance stored at the start of onCreate, so it is null until onCreate has run.
     */
    public static EparkApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Gives the activity the same teardown as exitApp, including the process kill for any activity
     * other than MainActivity.
     */
    public void closeActivity(Activity activity) {
        exitApp(activity);
    }

    /**
     * 功能:退出系统
     */
    public void exitApp(Activity activity) {
        // The state flag, the local store and the update service are cleared before the activity
        // finishes, so this cleanup has already happened when the process is killed below.
        MainState.active = false;
        LocalStore.release(this);
        activity.stopService(new Intent(this, UpdateService.class));
        activity.finish();
        // For MainActivity only the activity is finished and the process keeps running. For any
        // other activity the process is killed, with System.exit as a further step after
        // killProcess.
        if (!(activity instanceof MainActivity)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    /**
     * An unknown process name counts as the main process, because null from getCurrentProcessName
     * gives true. Only a known name that differs from the package name, such as the package name
     * with a colon suffix, gives false.
     */
    public boolean isMainProcess() {
        String mainProcessName = getPackageName();
        String currentProcessName = getCurrentProcessName();
        return !(currentProcessName != null && !currentProcessName.equals(mainProcessName));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so that getInstance also works in secondary processes.
        instance = this;
        if (isMainProcess()) {
            // Must come first, because initPush at the end of this block reads the configuration
            // through AppConfig.getInstance.
            AppConfig.init(this, R.raw.configure);

           ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            SDKInitializer.initialize(this);

            //组件全局初始化
            new HttpConfig.Builder().setContext(this)
                    .setDebug(BuildConfig.DEBUG)
                    .setAppKey("")
                    .setReadTimeout(30000).setConnectTimeout(30000).setWriteTimeout(30000)
                    .setOnline(!BuildConfig.FLAVOR.equals("trinity")).build();

            // init must run before setUserId, which gives the store the saved user id. exitApp
            // later releases the store.
            LocalStore.init(this);
            LocalStore.setUserId(UserSettings.getInstance().getUserId());
            //错误处理
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
            // From here on, uncaught exceptions on threads without their own handler go to the
            // crash handler. Crashes in the setup steps above still reach the previous default
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            AppHelper.getInstance().init();

            RxUtils.init(RxBus.getDefault(), this);
            // Any exception from these two calls is printed and ignored, so startup goes on to
            // push setup.
            try {
                a.a.a.a.a.a_2.a(this, "", false);
                a.a.a.a.a.a_2.a(this, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            initPush(AppConfig.getInstance().getPush());
            // Push and the detector run last, after the configuration, HTTP and account settings
            // they may depend on are ready.
            startSafetyDetector();
        }

    }

    /**
     * Returns when the configuration is missing or disabled. Release settings win, and debug
     * settings are used only when release is null. If both are null, it returns before PushClient
     * is touched. After registering with the chosen host, port and name, a user who is already
     * logged in is bound at once.
     */
    private void initPush(PushConfigure configure) {
        if (configure == null || !configure.isEnable()) {
            return;
        }

        PushConfigure.PushInfo pushInfo = null;
        PushConfigure.PushInfo release = configure.getRelease();
        PushConfigure.PushInfo debug = configure.getDebug();
        if (release == null) {
            if (debug == null) {
                pushInfo = release;
            } else {
                pushInfo = debug;
            }
        } else {
            pushInfo = release;
        }

        if (pushInfo == null) {
            return;
        }

        PushClient.init(EparkApplication.this);
        PushNotifier notifier = new PushNotifier();
        notifier.register(this, pushInfo.getHost(), pushInfo.getPort(), pushInfo.getName());
        if (AccountUtils.isLoggedIn(this)) {
            //已登录
            PushNotifier.bindUser(this, UserSettings.getInstance().getUserId());
        }
    }


    /**
     * 获取当前进程名
     */
    public String getCurrentProcessName() {
        // Matches this process id against the running app processes. Returns null when the service
        // is unavailable, when the list is null, or when no entry matches.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Runs only for the "qiandongnan" flavor, so with FLAVOR set to "chuzhou" it does nothing. The
     * detector is reached by reflection, and every exception, including a missing class, is
     * swallowed so that startup is not affected.
     */
    private void startSafetyDetector() {
        if (("qiandongnan".equals(BuildConfig.FLAVOR))) {
            try {
                Class detectorClass = Class.forName("com.lanlatro.safety.SafetyDetector");
                Method method = detectorClass.getDeclaredMethod("", Context.class, String.class);
                method.invoke(null, this.getApplicationContext(), "");
            } catch (Exception e) {
            }
        }

    }


}
