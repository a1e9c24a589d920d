/*
 * Generated subclass that supplies MyApplication's annotation behavior: it stores itself as a
 * static instance and fills the system-service fields before the parent onCreate runs. It also
 * routes show() onto the main thread and runs initial() through BackgroundExecutor.
 */
package cn.elvatia.wzwy.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.androidannotations.api.BackgroundExecutor;

public final class MyApplication_ extends MyApplication {

	private static MyApplication INSTANCE_;

	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static MyApplication getInstance() {
		return INSTANCE_;
	}

	public static void setForTesting(MyApplication application) {
		INSTANCE_ = application;
	}

	public void onCreate() {
		// Instance and service fields are set before super.onCreate, so they are ready for the
		// parent's startup and any later caller.
		INSTANCE_ = this;
		init_();
		super.onCreate();
	}

	private void init_() {
		telManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		connManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	public void show(final int resId) {
		// On the main thread the toast is shown directly; from other threads it is posted to the
		// main looper.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.show(resId);
		} else {
			handler_.post(new Runnable() {
				public void run() {
					MyApplication_.super.show(resId);
				}
			});
		}
	}

	public void show(final String text) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.show(text);
		} else {
			handler_.post(new Runnable() {
				public void run() {
					MyApplication_.super.show(text);
				}
			});
		}
	}

	public void initial() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					MyApplication_.super.initial();
				} catch (Throwable e) {
					// Throwables from the background task go to the default uncaught handler
					// instead of being lost on the executor thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
