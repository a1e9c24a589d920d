/*
 * Robolectric tests of MyApplication's helpers against shadowed system services. They cover
 * toasts, the register/post event bus, telephony identifiers, launching other packages, network
 * state and process-name lookup. Each test first sets up shadow state, then calls the app method
 * and checks what the shadow recorded or returned. app is the application instance Robolectric
 * creates from the manifest.
 */
package cn.elvatia.wzwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.elvatia.wzwy.R;
import cn.elvatia.wzwy.StartActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * onEvent(String) is the handler the bus should find; a plain Object has none, which the
     * refused-registration case relies on.
     */
    public static class Subscriber {
        final List<Object> events = new ArrayList<>();

        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void toastsShowAtOnceOnTheMainThreadAndArePostedFromOthers() throws Exception {
        // The test thread runs the main looper, so this toast shows at once with LENGTH_LONG.
        app.show(R.string.app_name);
        assertEquals("wzwy", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        Thread worker = new Thread(() -> app.show("from a worker"));
        worker.start();
        worker.join();
        // The worker's toast is only queued on the main looper, so the latest text stays "wzwy"
        // until idle() runs it.
        assertEquals("wzwy", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventBusDeliversToTheSubscriberOnceAndLogsARefusedOne() {
        Subscriber subscriber = new Subscriber();
        app.register(subscriber);
        // A second registration of the same subscriber must not double delivery: one post must
        // give exactly one event.
        app.register(subscriber);
        app.post("hello");
        assertEquals(1, subscriber.events.size());

        app.register(new Object());
        // Only the last log entry is checked, so the refusal must be the most recent thing logged.
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).type);
    }

    @Test
    public void deviceIdAndMobileComeFromTheTelephonyManager() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setLine1Number("13800138000");
        assertEquals("356938035643809", app.getDeviceId_2());
        assertEquals("13800138000", app.getMobile());
    }

    @Test
    public void otherAppsStartOnlyWithALauncherEntry() {
        // The app's own package has a launcher entry, StartActivity_, so it counts as present and
        // starting it opens that class.
        assertTrue(app.checkApkExist(MyApplication.REAL_PACKAGE_NAME));
        assertTrue(app.startActivity(MyApplication.REAL_PACKAGE_NAME));
        assertEquals(StartActivity_.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A package installed with no activities has no launch intent. checkApkExist therefore
        // reports false even though the package is installed, and nothing is started.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.nolauncher";
        shadowOf(app.getPackageManager()).installPackage(noLauncher);
        assertFalse(app.checkApkExist(noLauncher.packageName));
        assertFalse(app.startActivity(noLauncher.packageName));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void networkStateReadsTheConnectivityManager() {
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        connectivity.setActiveNetworkInfo(wifi);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Mobile info is null here, so isMobile must handle a missing entry and answer false.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertTrue(app.isAvailable());
        assertTrue(app.isWIFI());
        assertFalse(app.isMobile());
        assertEquals(ConnectivityManager.TYPE_WIFI, app.getType());

        // With no active network, isAvailable is false and getType falls back to -1.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(app.isAvailable());
        assertEquals(-1, app.getType());
    }

    @Test
    public void processNameIsThatOfThePidOrNull() {
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo();
        remote.processName = MyApplication.REAL_PACKAGE_NAME + ":remote";
        // The pid is one past the test process's own, so the two never match. Because the list
        // holds only that entry, looking up our own pid finds nothing and gives null.
        remote.pid = Process.myPid() + 1;
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(remote);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        assertEquals(remote.processName, MyApplication.getProcessName(app, remote.pid));
        assertNull(MyApplication.getProcessName(app, Process.myPid()));
    }
}
