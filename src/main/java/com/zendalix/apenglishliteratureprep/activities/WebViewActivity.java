/*
 * Shows content in a WebView under a header, with the title and content taken from the launching
 * intent's "title" and "url" extras. onCreate binds the annotated views with ButterKnife before
 * init runs, since init uses them at once. init configures the WebView and shows a toast for load
 * errors. It then either loads the extra as a URL or, for the explanation title, renders it as
 * HTML. The back icon finishes the activity, and a tap on the title does nothing.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendalix.apenglishliteratureprep.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.wvMain)
    WebView wvMain;
    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must come after setContentView so the ids can be found, and before init, which reads the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        wvMain.getSettings().setLoadWithOverviewMode(true);
        wvMain.getSettings().setJavaScriptEnabled(true);
        wvMain.getSettings().setBuiltInZoomControls(true);
        wvMain.getSettings().setUseWideViewPort(false);
        // Pinch zoom stays available through the built-in controls while their on-screen buttons
        // are hidden.
        wvMain.getSettings().setDisplayZoomControls(false);
        wvMain.getSettings().setAllowFileAccess(true);
        final Activity activity = this;
        wvMain.setWebViewClient(new WebViewClient() {
            // This callback form reports errors loading the main page, and its description goes
            // straight into a short toast.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // the explanation screen passes HTML content instead of a URL
        if (title.equalsIgnoreCase(getString(R.string.explanation))) {
            // loadDataWithBaseURL takes the HTML in "url" as it is, so a '#', a '%' or a non-ASCII
            // character is not read as part of a URL.
            wvMain.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            wvMain.loadUrl(url);
        }

    }
    @OnClick({R.id.ivBack, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                break;
        }
    }
}
