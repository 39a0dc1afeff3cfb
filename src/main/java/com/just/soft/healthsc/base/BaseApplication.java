/*
 * Sets up process-wide services once at startup. onCreate first stores the application in a static
 * field that getInstance, getContext and getAppContext all return, so they are null until then.
 * Next it sets default LoadDataLayout views and texts, initialises the Baidu map SDK and a shared
 * LocationHelper, fetches the vibrator, configures crash reporting and finally builds the OkGo
 * client used by ReservationApi.
 */
package com.just.soft.healthsc.base;

import okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.location.LocationHelper;
import com.just.soft.healthsc.util.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;

public class BaseApplication extends Application {
    private static Application instance;
    public static LocationHelper appManager;
    public Vibrator vibrator;

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the SDK and helper calls below, and any static getInstance
        // caller, see a non-null application.
        instance = this;

        LoadDataLayout.getBuilder().setLoadingViewLayoutId(R.layout.view_activity_loading)
                .setEmptyText(getString(R.string.load_status_no_net))
                .setErrorText(getString(R.string.load_status_fail_refresh))
                .setReloadClickArea(LoadDataLayout.FULL).setAllPageBackgroundColor(R.color.transparent);

        initSdk();

        Logger.setLogcatEnabled(false);

        vibrator =(Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);

        initCrashReport();

        initOkGo();
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Print level NONE logs no request lines; FIRST_CACHE_THEN_REQUEST with cache time -1,
        // OkGo's never-expire value, lets stored data answer before the network, and retry count 1
        // repeats a failed request once.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).setCacheTime(-1L).setRetryCount(1);
    }

    private void initSdk() {
        SDKInitializer.initialize(instance);
        appManager = new LocationHelper(this);
    }

    private void initCrashReport() {
        // 获取packageName
        String packageName = instance.getPackageName();

        // 获取进程名称
        String processName = getProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        // Crashes are uploaded only from the main process, whose name equals the package name; an
        // unreadable name (null) still counts as the uploader, but an empty one does not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline ends with NUL bytes; trim() strips them because NUL sorts below a space,
            // which lets equals(packageName) match.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
