/*
 * Splash screen that waits two seconds on the UI thread after injection, opens MainActivity_ with
 * a URL carrying the app's curVersion as the version parameter, then closes itself.
 */
package cn.elvatia.wzwy;

import android.app.Activity;

import cn.elvatia.wzwy.base.MyApplication;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_start)
public class StartActivity extends Activity {
    @App
    MyApplication app;
    @AfterInject
    @UiThread(delay = 2000, propagation = UiThread.Propagation.REUSE)
    void init() {
        MainActivity_.intent(this).url("http://203.0.113.10:6060/icq/forum/i/wzwy_query?version="+app.curVersion).start();
        // If the background version lookup has not finished yet, the URL carries version 0, the
        // default int value.
        finish();
    }

}
