package cn.cj.flutter_auth_sdk.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.cj.flutter_auth_sdk.configs.CustomWebViewActivity;

import unnamed.ProtocolUrls;
import unnamed.R;

public class AgreementActivity extends AppCompatActivity {
  public static final String SERVICE_URL_KEY = "protocol_web_service_url";
  public static final String PRIVACY_URL_KEY = "protocol_web_privacy_url";

  public static Intent newIntent(AppCompatActivity activity, String serviceUrl, String privacyUrl) {
    Intent intent = new Intent(activity, AgreementActivity.class);
    intent.putExtra(SERVICE_URL_KEY, serviceUrl);
    intent.putExtra(PRIVACY_URL_KEY, privacyUrl);
    return intent;
  }

  private void onCloseClicked(View v) {
    finish();
  }

  private void onAgreeClicked(View v) {
    // setResult must come before finish so the caller receives RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  private void onDisagreeClicked(View v) {
    finish();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.drawable.agreement_window_bg);
    // A window feature must be requested before setContentView, or the framework throws.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_agreement);

    // Clearing the content background lets the window drawable set above show through, which gives
    // the dialog look.
    findViewById(android.R.id.content).setBackgroundResource(android.R.color.transparent);

    ImageView ibClose = findViewById(R.id.agreement_close);
    TextView tvContent = findViewById(R.id.agreement_content);
    String serviceName = getString(R.string.privacy_service_name);
    String privacyName = getString(R.string.privacy_policy_name);
    String content = "我已阅读并同意" + serviceName + "和" + privacyName;
    SpannableString spannableString = new SpannableString(content);
    String serviceUrl = ProtocolUrls.serviceUrl;
    String privacyUrl = ProtocolUrls.privacyUrl;
    setClickableSpan(spannableString, content, getString(R.string.privacy_service_name), serviceUrl);
    setClickableSpan(spannableString, content, getString(R.string.privacy_policy_name), privacyUrl);
    tvContent.setText(spannableString);
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    Button btnAgree = findViewById(R.id.agreement_agree);
    Button btnDisagree = findViewById(R.id.agreement_disagree);
    ibClose.setOnClickListener(this::onCloseClicked);
    btnAgree.setOnClickListener(this::onAgreeClicked);
    btnDisagree.setOnClickListener(this::onDisagreeClicked);
  }

  public final void setClickableSpan(SpannableString str, String content, String what, String url) {
    // indexOf uses the first match, and the name must occur in content, or start is -1 and setSpan
    // throws. For example, with the 7-character prefix and a 3-character name, start is 7 and end
    // is 10.
    int start = content.indexOf(what);
    int end = start + what.length();
    str.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(AgreementActivity.this, CustomWebViewActivity.class);
        intent.putExtra("name", stripBookTitleMarks(what));
        intent.putExtra("url", url);
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The link text gets an opaque blue-violet colour with no underline. bgColor 0 removes the
        // highlight behind it.
        ds.setColor(Color.parseColor("#FF5A7CFF"));
        ds.setUnderlineText(false);
        ds.bgColor = 0;
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Trims the name, then drops at most one leading 《 and one trailing 》. For example, "  《Terms》 "
   * becomes "Terms". It does not trim again, so "《 A 》" becomes " A ". Null or empty input is
   * returned as is.
   */
  public static String stripBookTitleMarks(String name) {
    if (name == null || name.isEmpty()) {
      return name;
    }
    name = name.trim();
    // 删除开头的书名号《
    if (name.startsWith("《")) {
      name = name.substring(1);
    }
    // 删除结尾的书名号》
    if (name.endsWith("》")) {
      name = name.substring(0, name.length() - 1);
    }
    return name;
  }
}
