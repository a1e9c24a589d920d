/*
 * Application object shared by the activities. On creation it checks whether it is running in the
 * main package process, and only there reads the installed version code into curVersion on a
 * background thread. It also offers helpers used app-wide: long toasts forced onto the UI thread,
 * and posting to and registering with the default EventBus with exceptions logged. Further helpers
 * check for or launch other packages and query network state through the injected
 * ConnectivityManager and TelephonyManager.
 */
package cn.elvatia.wzwy.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;

@EApplication
public class MyApplication extends Application {
    /**
     * Compared with the current process name, so a secondary process of the app, whose name has a
     * suffix, skips initial().
     */
    public static final String REAL_PACKAGE_NAME = "cn.elvatia.wzwy"; // 应用包名
    /**
     * Set by initial() off the main thread, so readers may see 0 until it finishes or if the
     * lookup failed.
     */
    public int curVersion;

    @SystemService
    ConnectivityManager connManager;
    @SystemService
    TelephonyManager telManager;

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this, android.os.Process.myPid());
        LogUtils.i("进程名称"+processName);//进程名称:cn.elvatia.wzwy  用于判断是否是主程序
        // A null name, returned when the process list is null or no entry matches, leaves the app
        // uninitialized.
        if (processName != null) {
            boolean defaultProcess = processName.equals(REAL_PACKAGE_NAME);
            if (defaultProcess) {
                initial();
            }
        }
    }

    /**
     * Scans ActivityManager's running processes for the given pid and returns the first matching
     * name, or null.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == pid) {
                return proInfo.processName;
            }
        }
        return null;
    }

    /**
     * The generated subclass runs this on a worker thread; a failed lookup is only logged and
     * leaves curVersion unchanged.
     */
    @Background
    void initial() {
        try {
            curVersion = curVersion();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
    /**
     * With REUSE the toast is shown at once on the main thread, otherwise posted to it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void show(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void show(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }
    /**
     * 使用EventBus发布
     *
     * @param event
     */
    public void post(Object event) {
        try {
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 注册
     */
    public void register(Object subscriber) {
        try {
            // The check skips subscribers that are already registered, so calling this repeatedly
            // does not register twice.
            if (!EventBus.getDefault().isRegistered(subscriber))
                EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public String getDeviceId_2() {
        return telManager.getDeviceId();
    }

    public String getMobile() {
        return telManager.getLine1Number();
    }

    public int curVersion() throws Exception {
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
        return info.versionCode;
    }

    /**
     * Only packages with a launchable activity count as present, so an installed app without a
     * launcher entry returns false.
     */
    public boolean checkApkExist(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    /**
     * 启动该app
     *
     * @param packageName
     * @return
     */
    public boolean startActivity(String packageName) {
        // Any exception from the lookup or launch is caught and reported as false.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean isAvailable() {
        NetworkInfo info = connManager.getActiveNetworkInfo();
        return (info != null) && (info.isAvailable());
    }

    /**
     * Checks the Wi-Fi interface itself, not whether it is the active network.
     */
    public boolean isWIFI() {
        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (info != null) && (info.isAvailable());
    }

    public boolean isMobile() {
        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (info != null) && (info.isAvailable());
    }

    public int getType() {
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // Returns the ConnectivityManager type constant of the active network, for example
        // TYPE_WIFI, or -1 when none is active and available.
        return (info != null) && (info.isAvailable()) ? info.getType() : -1;
    }

}
