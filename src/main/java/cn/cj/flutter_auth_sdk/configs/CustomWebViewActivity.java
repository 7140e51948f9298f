/*
 * Builds its screen in code, with no layout resource: a vertical column holding a padded title
 * text above a WebView. The page loads only when a url extra was passed, so a missing url leaves
 * the WebView blank.
 */
package cn.cj.flutter_auth_sdk.configs;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows an agreement: the "name" extra as its title and the page at the "url" extra.
 */
public class CustomWebViewActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String name = getIntent().getStringExtra("name");
    String url = getIntent().getStringExtra("url");
    setTitle(name);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(this);
    title.setText(name);
    title.setTextSize(18);
    title.setPadding(32, 32, 32, 32);
    root.addView(title);
    WebView webView = new WebView(this);
    // A plain WebViewClient keeps followed links loading inside this WebView instead of leaving
    // the screen.
    webView.setWebViewClient(new WebViewClient());
    // Height 0 with weight 1 lets the WebView take whatever height the title leaves.
    root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
    if (url != null) {
      webView.loadUrl(url);
    }
  }
}
