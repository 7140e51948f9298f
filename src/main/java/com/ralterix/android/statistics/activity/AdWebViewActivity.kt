package com.ralterix.android.statistics.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import unnamed.R
import unnamed.WindowUtils

class AdWebViewActivity : Activity() {

    private lateinit var backButton: ImageView
    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var iconClose: ImageView
    /**
     * Null when the activity was started without the extra; then nothing is loaded and the WebView
     * stays blank.
     */
    private var url: String? = null

    companion object {
        private const val EXTRA_URL = "url"
        /**
         * Builds an explicit intent that carries url under EXTRA_URL, the same key onCreate reads
         * back.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, AdWebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindowFlags(this)
        WindowUtils.setupStatusBar(this)
        setContentView(R.layout.activity_ad_web_view)
        url = intent.getStringExtra(EXTRA_URL)
        backButton = findViewById(R.id.iv_back)
        webView = findViewById(R.id.web_view)
        titleView = findViewById(R.id.tv_title)
        iconClose = findViewById(R.id.iv_close)
        bindClickListeners()
        // setupWebView runs before loadUrl, so the first request already uses the clients and
        // settings configured there.
        setupWebView()
        url?.let { webView.loadUrl(it) }
    }

    /**
     * The cache is cleared with true, which also removes files on disk. destroy comes last because
     * the WebView must not be used after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView.clearCache(true)
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }

    private fun bindClickListeners() {
        iconClose.setOnClickListener { finish() }

        // Back moves through the WebView's own history first, and it closes the activity only when
        // no earlier page is left.
        backButton.setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
    }

    private fun setupWebView() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) webView.settings.safeBrowsingEnabled = false
        webView.requestFocusFromTouch()
        val settings: WebSettings = webView.getSettings()
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached responses.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        applicationContext.cacheDir.absolutePath
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.setMixedContentMode(
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        )
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Pages with an invalid certificate are not loaded
                handler?.cancel()
            }

            // This is the string-based overload, and the request-based overload below makes the
            // same check. Returning true stops the WebView from loading the address itself, while
            // false lets it load normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("weixin://wap/pay?")) {
                    val payIntent = Intent()
                    payIntent.setAction(Intent.ACTION_VIEW)
                    payIntent.setData(Uri.parse(url))
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // this scheme; the page then stays as it is.
                    try {
                        startActivity(payIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                return false
            }

            // Called on newer API levels in place of the string overload, with the same result:
            // pay links go to an external app, and every other address loads in place.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                if (request.url.toString().startsWith("weixin://wap/pay?")) {
                    val payIntent = Intent()
                    payIntent.setAction(Intent.ACTION_VIEW)
                    payIntent.setData(Uri.parse(request.url.toString()))
                    try {
                        startActivity(payIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                return false
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Each received title goes through setTitleText before it reaches the header.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                setTitleText(title)
            }
        }
    }

    private fun setTitleText(title: String?) {
        if (TextUtils.isEmpty(title) || (title?.startsWith("http") == true) || title?.startsWith(
                "www."
            ) == true
        ) {
            titleView.setText("")
        } else {
            titleView.setText(title)
        }
    }
}
