/*
 * Wires MainActivity's annotations by hand. onCreate first reads the url extra and calls
 * initStatusBar, both before super.onCreate. It then inflates the layout, binds webView and
 * finally calls loadUrl. This order matters because loadUrl needs both url and webView to be set.
 * IntentBuilder_ builds the intent that starts this class, with the url extra under URL_EXTRA.
 */
package cn.elvatia.wzwy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class MainActivity_ extends MainActivity {

	public static final String URL_EXTRA = "url";

	public void onCreate(Bundle savedInstanceState) {
		init_();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		onViewChanged_();
	}

	private void init_() {
		injectExtras_();
		initStatusBar();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		// A missing extras bundle or missing key leaves url untouched, which is null on a fresh
		// instance.
		if (extras_ != null && extras_.containsKey(URL_EXTRA)) {
			url = extras_.getString(URL_EXTRA);
		}
	}

	private void onViewChanged_() {
		webView = ((WebView) findViewById(R.id.webView));
		loadUrl();
	}

	public static MainActivity_.IntentBuilder_ intent(Context context) {
		return new MainActivity_.IntentBuilder_(context);
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<MainActivity_.IntentBuilder_> {

		public IntentBuilder_(Context context) {
			super(context, MainActivity_.class);
		}

		public void startForResult(int requestCode) {
			// From an Activity the result comes back to it; from any other context, such as the
			// application, the request code is dropped and a plain start is made.
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}

		public MainActivity_.IntentBuilder_ url(String url) {
			return super.extra(URL_EXTRA, url);
		}
	}
}
