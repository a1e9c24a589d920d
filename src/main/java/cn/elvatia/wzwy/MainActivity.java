/*
 * Shows a web page: the url extra is injected before the views exist, and loadUrl hands it to the
 * bound webView once both fields are set.
 */
package cn.elvatia.wzwy;

import android.webkit.WebView;

import cn.elvatia.wzwy.base.MyActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the page whose address the splash hands on in the url extra.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends MyActivity {
    @Extra
    String url;
    @ViewById
    WebView webView;

    @AfterViews
    void loadUrl() {
        webView.loadUrl(url);
    }
}
