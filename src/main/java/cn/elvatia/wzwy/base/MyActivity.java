/*
 * Base activity that tints the status bar through SystemBarTintManager once injection is done,
 * using statusbar_bg unless a subclass passes another color resource.
 */
package cn.elvatia.wzwy.base;

import android.app.Activity;

import cn.elvatia.wzwy.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;

@EActivity
public class MyActivity extends Activity {

    @AfterInject
    protected void initStatusBar() {
        initStatusBar(R.color.statusbar_bg);
    }

    // use systembartint lib , set statusbar color
    protected void initStatusBar(int res) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // res must be a color resource id, not a raw color value.
        tintManager.setStatusBarTintResource(res);//通知栏所需颜色
    }
}
