/*
 * Robolectric tests of the start-up path. They check the application's recorded version, and the
 * splash's timed hand-off to MainActivity_ with a forum address built from that version. They also
 * check that MainActivity_ loads its url extra under a status bar tinted with statusbar_bg.
 * startedApp waits for curVersion to become non-zero before the tests that depend on it.
 */
package cn.elvatia.wzwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.elvatia.wzwy.base.MyApplication;
import cn.elvatia.wzwy.base.MyApplication_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The splash is expected to append the current version to this prefix, so version 1 gives this
     * text followed by "1".
     */
    static final String FORUM = "http://203.0.113.10:6060/icq/forum/i/wzwy_query?version=";

    /** The application as Robolectric builds it from the manifest, once initial() has run. */
    static MyApplication startedApp() throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Polls at most 250 times at 20 ms, about 5 s in all. It returns even if curVersion is
        // still 0, so the caller's assertions report the failure.
        for (int i = 0; i < 250 && app.curVersion == 0; i++) {
            Thread.sleep(20);
        }
        return app;
    }

    @Test
    public void appStartSetsTheInstalledVersion() throws Exception {
        MyApplication app = startedApp();
        assertTrue(app instanceof MyApplication_);
        assertEquals(app, MyApplication_.getInstance());
        assertEquals(1, app.curVersion);
    }

    @Test
    public void splashOpensTheForumForTheVersionAfterTwoSeconds() throws Exception {
        startedApp();
        ActivityController<StartActivity_> splash = Robolectric.buildActivity(StartActivity_.class).create();
        // 1999 ms stays just short of the 2000 ms delay, so nothing may have started yet; the next
        // 1 ms crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        // FORUM + 1 is string concatenation, matching the version of 1 asserted in the first test.
        assertEquals(FORUM + 1, next.getStringExtra(MainActivity_.URL_EXTRA));
        // After handing off, the splash must finish itself.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenLoadsTheUrlUnderATintedStatusBar() {
        Intent intent = MainActivity_.intent(RuntimeEnvironment.getApplication()).url(FORUM + 7).get();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        assertEquals(FORUM + 7, shadowOf(main.webView).getLastLoadedUrl());

        // The test looks among the decor view's children for a visible one whose ColorDrawable has
        // exactly this colour; the |= keeps the result true once such a child is found.
        int tint = main.getColor(R.color.statusbar_bg);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        boolean tinted = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            tinted |= child.getVisibility() == View.VISIBLE && child.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) child.getBackground()).getColor() == tint;
        }
        assertTrue(tinted);
    }
}
