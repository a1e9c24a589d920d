/*
 * Sets app from MyApplication_ and overrides init, so StartActivity's own init runs on the main
 * looper 2000 ms after onCreate.
 */
package cn.elvatia.wzwy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.elvatia.wzwy.base.MyApplication_;

public final class StartActivity_ extends StartActivity {

	private Handler handler_ = new Handler(Looper.getMainLooper());

	public void onCreate(Bundle savedInstanceState) {
		init_();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
	}

	private void init_() {
		app = MyApplication_.getInstance();
		init();
	}

	public void init() {
		handler_.postDelayed(new Runnable() {
			public void run() {
				// This calls the parent's init, not this override, so the work is not scheduled
				// again.
				StartActivity_.super.init();
			}
		}, 2000L);
	}
}
