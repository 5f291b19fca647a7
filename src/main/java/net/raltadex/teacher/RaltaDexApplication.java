/*
 * Sets up each app process and offers app-wide helpers. onCreate starts the messaging library in
 * the main and push processes, and its listeners and location provider in the main one only. It
 * then sets up both image libraries and analytics encryption, and records the static instance
 * last. exit() finishes the activities registered in a list, whereas restart() and
 * finishAllActivities() only send a local "FinishActivity" broadcast.
 */
package net.raltadex.teacher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.net.FrescoFactory;
import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.util.FileUtil;
import net.raltadex.teacher.util.ThreadPool;

/**
 * Application
 */

public class RaltaDexApplication extends Application {
    private final String TAG = "RaltaDex";
    /**
     * Set at the end of onCreate, so getInstance() returns null before that; each process has its
     * own copy.
     */
    private static RaltaDexApplication instance;
    /**
     * Holds only activities passed to addActivity; duplicates are kept and removeActivity drops
     * the first match.
     */
    private List<Activity> activities = new LinkedList<>();
    public static List<ClassBean.RootEntity> mClassBeans = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once in every process of the app; the name test picks the main process
        // (named after the package) and the push process. If getCurProcessName returns null, both
        // tests are false and nothing here starts.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
                RongCloudEvent.init(this);
                RongYunContext.init(this);
            }
        }

        initSDK();

        // Must run before any image request goes through Fresco; onLowMemory later clears this
        // pipeline's memory cache.
        Fresco.initialize(this, FrescoFactory.getImagePipelineConfig(this));
        initInsacnce();
    }

    private void initSDK() {
        // Weak references let the garbage collector drop cached bitmaps, three threads load images
        // and the disk cache holds up to 1000 files; init must come before any ImageLoader display
        // call.
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration
                .Builder(this)
                .memoryCache(new WeakMemoryCache())
                .threadPoolSize(3)
                .diskCacheFileCount(1000)
                .build();
        ImageLoader.getInstance().init(imageLoaderConfig);

        MobclickAgent.enableEncrypt(true);//友盟加密
    }

    /**
     * Matches this process id against the running processes; returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void initInsacnce() {
        if (instance == null) {
            instance = this;
        }
    }

    public static RaltaDexApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        Log.d(TAG, "addActivity 当前存在的Activity个数：" + activities.size());
    }

    public void removeActivity(Activity activity) {
        if (activity != null) activities.remove(activity);
        Log.d(TAG, "removeActivity 当前存在的Activity个数：" + activities.size());
    }


    /**
     * The finally block ends the process with code 0 even if finishing an activity throws.
     */
    public void exit() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }


    public void clearAppCache() {
        FileUtil.deleteFilesByDirectory(this.getCacheDir());
        FileUtil.deleteFilesByDirectory(this.getExternalCacheDir());
    }

    public int getVersionCode() {
        int versionCode = -1;
        try {
            versionCode = getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getPackageName(), 0);
    }

    /**
     * Clears caches when the stored PreferencesVersion is below the current version code: stored 3
     * with version 5 clears; an absent key reads -1, so it clears unless the version lookup also
     * failed and returned -1.
     */
    private void clearOldVersionPreference() {
        int pfVersion = getAppPreferences().getInt("PreferencesVersion", -1);
        if (pfVersion < getVersionCode()) {
            clearAppCache();
        }
    }


    public SharedPreferences getAppPreferences() {
        return getPreferences("APP");
    }

    public SharedPreferences getPreferences(String pf) {
        return getSharedPreferences(pf, Context.MODE_PRIVATE);
    }

    /**
     * Only the memory caches of both image loaders are cleared; their disk caches stay in place.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    public void restart() {
        ThreadPool.restart();
        finishAllActivities();
        LoginActivity.start(this);
    }


    public void finishAllActivities() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("FinishActivity"));
    }
}
