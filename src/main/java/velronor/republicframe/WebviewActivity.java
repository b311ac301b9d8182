package velronor.republicframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows AppData.blogUrl in a WebView with JavaScript enabled.
 */
public class WebviewActivity extends AppCompatActivity {
    private WebView mWebView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        this.mWebView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.mWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebviewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Non-web schemes such as mailto: or tel: go to the system through ACTION_VIEW,
                // and returning true stops the WebView from loading them. http and https links
                // stay inside. A link that no app takes only says so.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        WebviewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebviewActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        this.mWebView.loadUrl(AppData.blogUrl);
    }

    /**
     * Back closes the screen instead of walking WebView history.
     */
    public void onBackPressed() {
        finish();
    }
}
