/*
 * Shows a single URL, passed as the "url" intent extra, in an X5 WebView with a toolbar for back,
 * reload, share and close. initEventAndData binds the views, configures settings and the client
 * objects, then loads the URL or finishes when it is missing. The WebViewClient and
 * WebChromeClient keep the progress bar and title in step with the page, keep http links inside
 * the view and send payment-scheme links out to other apps. File upload requests park their
 * callback in a field and launch a system chooser, and onActivityResult later answers and clears
 * that callback. onDestroy wipes cookies and cache and destroys the view.
 */
package com.mivenix.kct.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.mivenix.kct.GlobalConstant
import com.mivenix.kct.R
import com.mivenix.kct.ui.base.BaseActivityByDust
import com.mivenix.kct.ui.handler.OpenHandler
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tj.basesharelibrary.DialogShare
import com.tj.tjbase.route.tjshare.wrap.Shareable
import com.tj.tjshare.bean.ShareableImpl

class CommonWebViewActivity : BaseActivityByDust(), View.OnClickListener {

    private lateinit var ivBack: ImageView
    private lateinit var ivReload: ImageView
    private lateinit var webTitle: TextView
    private lateinit var ivShare : ImageView
    private lateinit var ivClose: ImageView
    private lateinit var wvContainer: WebView
    private lateinit var progressBar: ProgressBar

    /**
     * Assigned only from the starting URL, so sharing links to the first page even after the user
     * has navigated elsewhere.
     */
    var mSharedLink: Uri? = null

    private var mCustomView: View? = null
    private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    private var mLayout: FrameLayout? = null
    /**
     * Pending callback from the single-file openFileChooser path, held until onActivityResult
     * answers it.
     */
    private var uploadFile: com.tencent.smtt.sdk.ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris or null.
     */
    private var uploadFiles: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null
    private var dialogShare : DialogShare? = null

    override fun onClick(v: View) {
        when (v.id) {
            // Back walks the page history first and only closes the screen when there is nothing
            // left to go back to.
            R.id.ivBack -> {
                if (wvContainer.canGoBack()) {
                    wvContainer.goBack()
                } else {
                    finish()
                }
            }
            R.id.ivShare -> {
                showShare()
            }
            R.id.ivClose -> {
                finish()
            }
            R.id.ivReload -> {
                wvContainer.reload()
            }
        }
    }

    /**
     * The hardware back key mirrors the toolbar back button and returns true so the system does
     * not handle the key as well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvContainer.canGoBack()) {
                wvContainer.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayout(): Int {
        return R.layout.activity_common_web_view
    }

    /**
     * Views must be bound here before the clients are attached, since the client callbacks write
     * to progressBar and webTitle.
     */
    override fun initEventAndData() {
        ivBack = findViewById(R.id.ivBack)
        ivReload = findViewById(R.id.ivReload)
        webTitle = findViewById(R.id.webTitle)
        ivShare = findViewById(R.id.ivShare)
        ivClose = findViewById(R.id.ivClose)
        wvContainer = findViewById(R.id.wvContainer)
        progressBar = findViewById(R.id.progressBar)
        ivBack.setOnClickListener(this)
        ivReload.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        wvContainer.setWebViewClient(mWebViewClient)
        wvContainer.setDownloadListener(mWebViewDownloadListener)
        val webSettings = wvContainer.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true//将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true  // 缩放至屏幕的大小
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        // Lets page audio and video start without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        wvContainer.setWebChromeClient(mWebChromeClient)
        val url = intent.getStringExtra("url")
        // Without a URL there is nothing to show, so the screen closes before loading anything.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        mSharedLink = Uri.parse(url)
        wvContainer.loadUrl(url)
    }

    /**
     * Drives the progress bar's visibility with short fades and takes the title once a page
     * finishes.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, url, bitmap)
            Log.i("$TAG", "onPageStarted $url")
            progressBar.visibility = View.VISIBLE
            val aa = AlphaAnimation(0f, 1f)
            aa.duration = 300
            progressBar.startAnimation(aa)
        }
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            val aa = AlphaAnimation(1f, 0f)
            aa.duration = 500
            progressBar.startAnimation(aa)
            progressBar.visibility = View.GONE
            val title = webView.title
            Log.i("$TAG", "onPageFinished title: $title url:$url")
            webTitle.text = title
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
        }

        // Any URL starting with http, which covers https, is loaded into this same view and the
        // event is consumed, so such links never leave this screen.
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            if (url.startsWith("http") || url.startsWith("https")) {
                webView.loadUrl(url)
                return true
            }
            // Payment-scheme links are handed to whatever app handles them; if none is installed,
            // startActivity throws and a dialog offers to open the download page in a browser
            // instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (e: Exception) {
                    AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装") { dialog, which ->
                                val alipayUrl = Uri.parse("https://d.alipay.com")
                                startActivity(Intent("android.intent.action.VIEW", alipayUrl))
                            }.setNegativeButton("取消", null).show()
                }

                return true
            }
            // Returning false leaves every other scheme to the web view's own handling.
            return false
        }
    }

    /**
     * A download is passed to an external ACTION_VIEW handler and this screen then closes; if no
     * app can take it, the exception is only printed and the page stays open.
     */
    private val mWebViewDownloadListener = DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            Log.i(WebActivity.TAG, "onReceivedTitle $title")
            webTitle.text = title
        }

        // Each progress report, from 0 to 100, is copied straight into the bar.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar.progress = newProgress
        }

        override fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String, capture: String) {
            Log.i("test", "openFileChooser 3")
            uploadFile = valueCallback
            openFileChooseProcess()
        }
        // Returning true tells the web view that the callback will be answered later, here from
        // onActivityResult.
        override fun onShowFileChooser(webView: WebView, filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            Log.i("test", "openFileChooser 4:$filePathCallback")
            uploadFiles = filePathCallback
            openFileChooseProcess()
            return true
        }
    }

    /**
     * Opens a system chooser for any openable file of any type; the result comes back in
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private fun openFileChooseProcess() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(
                Intent.createChooser(intent, "选择文件"),
                GlobalConstant.FILE_CHOOSER_RESULT_CODE
        )
    }

    private fun showShare() {
        // The page title shown in the toolbar becomes the share title, with a fixed fallback when
        // the page has none.
        var sharedTitle: String? = webTitle.getText().toString()
        if (TextUtils.isEmpty(sharedTitle)) {
            sharedTitle = "极目新闻"
        }
        val shareable: Shareable = ShareableImpl(sharedTitle, "极目新闻", "", mSharedLink.toString())
        OpenHandler.openShareDialog(context, shareable, 2)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    GlobalConstant.FILE_CHOOSER_RESULT_CODE -> {
                        var result: Uri? = null
                        if (uploadFile != null) {
                            // Only data.data is read, so at most one picked Uri is returned.
                            result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                            uploadFile?.onReceiveValue(result)
                            uploadFile = null
                        }
                        if (uploadFiles != null) {
                            result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                            // A picked Uri is wrapped in a one-element array; no pick gives null.
                            uploadFiles?.onReceiveValue(result?.let { arrayOf(it) })
                            uploadFiles = null
                        }
                    }
                    else -> {
                    }
                }
            }
            // A cancel answers both pending callbacks with null whatever the request code; other
            // result codes leave them untouched.
            Activity.RESULT_CANCELED -> {
                if (uploadFile != null) {
                    uploadFile?.onReceiveValue(null)
                    uploadFile = null
                }
                if (uploadFiles != null) {
                    uploadFiles?.onReceiveValue(null)
                    uploadFiles = null
                }
            }
            else -> {
            }
        }
    }

    /**
     * Teardown runs before super.onDestroy: clients are detached first so no callback reaches the
     * finished activity, then the cache is cleared and the view destroyed.
     */
    override fun onDestroy() {
        if (wvContainer != null) {
            CookieSyncManager.createInstance(this)
            // Removes every cookie from the process-wide android.webkit cookie store, not just
            // this page's.
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()
            wvContainer.setWebChromeClient(null)
            wvContainer.setWebViewClient(null)
            wvContainer.removeJavascriptInterface("WebViewJavascriptBridge")
            wvContainer.removeJavascriptInterface("video")
            wvContainer.removeJavascriptInterface("java")
            wvContainer.clearCache(true)
            wvContainer.destroy()
        }
        super.onDestroy()
    }

}
