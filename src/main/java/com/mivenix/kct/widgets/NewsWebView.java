/*
 * A WebView for article pages that builds whole HTML documents from strings and from the fields
 * set through its setters, then loads them against a fixed web base URL. Setup in init turns on
 * JavaScript, exposes a native bridge object to the page, and installs a client that routes each
 * navigation through startPay. That client also fetches plain GET page resources itself once the
 * host is resolved through the application's httpdns resolver. A touch listener turns two-finger
 * pinches into steps of a 1-to-5 font level kept in fontSize, and refreshUI clamps that level and
 * maps it onto the WebView text size. Callers set the title, date, source, editor and other fields
 * first, then call a load method, because those methods read the fields while building the page.
 */
package com.mivenix.kct.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.bean.AdvEntity;
import com.mivenix.kct.bean.RelationNewsEntity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.widgets.js.JavaScriptInterface;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NewsWebView extends AdvancedWebView {

    /**
     * page fields read by the load methods at build time; any that are still null are concatenated
     * into the HTML as the text "null".
     */
    private String newtitle;
    private String source;
    private String wid;
    private String date;
    private String bj;
    private String username;
    private AdvEntity adv;
    private String service_img;

    /**
     * both constructors run init, so the settings, client and pinch handling apply whether the
     * view is created in code or inflated from a layout.
     */
    public NewsWebView(Context context) {
        super(context);
        init();
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // runtime fontSize for ajusting by user
    private int fontSize = 3;

    /**
     * only stores the level; it takes effect on the page after refreshUI is called.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    // no finger on screen
    private static final int NONE = 0;

    // one finger down
    private static final int DRAG = 1;

    // two fingers down, pinching changes the font size
    private static final int ZOOM = 2;

    /**
     * gesture state shared between touch events; only ZOOM changes behaviour, and DRAG and NONE
     * just mark that no pinch is active.
     */
    private int mode = NONE;

    // for assess distance between two fingers
    float oldDist;

    // for init web view
    // allow js
    @SuppressLint("NewApi")
    private void init() {
        // the client is installed before the settings are changed, so a load issued right after
        // construction already goes through the interception logic.
        initWebClient();//初始化一些関数

        //允许Cookie进行读写
        CookieManager.getInstance().setAcceptCookie(true);

        // JavaScript must be on for the bridge registered below and for the onclick handlers that
        // the generated pages contain.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setBuiltInZoomControls(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setSupportZoom(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);

        // appends a suffix to the stock user agent; because init runs once per view, the suffix is
        // added once per instance.
        String ua = getSettings().getUserAgentString() + ";KCT/8";

        getSettings().setUserAgentString(ua);
        // registers the bridge as window.KCT_JS_Interface; the service row built in loadHtmlString
        // calls its toServiceDetail method with the current wid.
        addJavascriptInterface(new JavaScriptInterface(getContext()),"KCT_JS_Interface");

        setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // masking strips the pointer-index bits, so a second finger reports
                // ACTION_POINTER_DOWN instead of a combined code that no case would match.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // lifting any finger ends the pinch, so a MOVE with fewer than two
                        // pointers never reaches spacing while in ZOOM.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // the distance when the second finger lands becomes the baseline; fingers
                        // that start 100 px or closer together do not enter ZOOM.
                        oldDist = spacing(event);
                        if (oldDist > 100.0f) {
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // each 150 px change from the baseline steps the font by one level and
                        // moves the baseline; for example, oldDist 200 and newDist 360 differ by
                        // 160, so fontSize goes from 3 to 4 and oldDist becomes 360.
                        if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > oldDist) {
                                if (newDist - oldDist > 150.0f) {
                                    oldDist = newDist;
                                    fontSize++;
                                    refreshUI();
                                }
                            }
                            if (newDist < oldDist) {
                                if (oldDist - newDist > 150.0f) {
                                    oldDist = newDist;
                                    fontSize--;
                                    refreshUI();
                                }
                            }
                        }
                        break;
                    default:
                    	break;
                }
                // returning false lets the WebView still handle the same events for scrolling and
                // its built-in zoom.
                return false;
            }

            // calculate the distance between two fingers
            private float spacing(MotionEvent event) {
                // reads pointers 0 and 1, so it needs at least two fingers down; the ZOOM check
                // above ensures that.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

        });
    }

    /**
     * handles each navigation from the page. Exceptions such as a malformed intent URI or no
     * matching activity are printed and swallowed, so a bad link does nothing instead of crashing.
     */
    private void startPay(String uri) {
        try {
            //微信
            if (uri.startsWith("weixin://")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                getContext().startActivity(intent);
                return;
            }
            //支付宝
            if (parseScheme(uri)) {
                Intent intent = Intent.parseUri(uri,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                getContext().startActivity(intent);
                return;
            }
            //微信H5
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "https://wxpay.wxutil.com");
            loadUrl(uri, extraHeaders);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean parseScheme(String url) {
        if (url.contains("platformapi/startApp") || url.contains("platformapi/startapp")) {
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi")
                && (url.contains("startApp") || url.contains("startapp"))) {
            return true;
        }
        return false;
    }

    // 初始化一些関数
    private void initWebClient() {
        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // returning true tells the WebView not to load the URL itself, because startPay
                // now decides where it goes.
                startPay(url);
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // only GET requests over http or https are fetched by hand, since a bare
                // connection cannot replay other methods' bodies; everything else falls through to
                // the default loader.
                String scheme = request.getUrl().getScheme().trim();
                String url = request.getUrl().toString();
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (request.getMethod().equalsIgnoreCase("get")  && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                    try {
                        URL parsedUrl = new URL(url);
                        CTDSBApplication.getInstance();
                        // a null or empty IP means no cached resolution, and the request then goes
                        // to the default loader unchanged.
                        String ip = CTDSBApplication.httpdns.getIpByHostAsync(parsedUrl.getHost());
                        if (!TextUtils.isEmpty(ip)) {
                            String host = parsedUrl.getHost();
                            // the host text in the URL is swapped for the IP, so the connection
                            // dials that address while the Host header below keeps virtual hosting
                            // working.
                            String newUrl = url.replaceFirst(host, ip);
                            HttpURLConnection connection = (HttpURLConnection) new URL(newUrl).openConnection();
                            connection.setRequestProperty("Host", host);
                            // the page's own request headers are copied after Host, so a Host
                            // entry among them would replace the one set above.
                            for (String key : requestHeaders.keySet()) {
                                connection.setRequestProperty(key, requestHeaders.get(key));
                            }
                            // with HTTPS the URL host is now an IP, which the certificate does not
                            // name, so verification is done against the original host name with
                            // the default verifier.
                            if (connection instanceof HttpsURLConnection) {
                                // the connection goes to the resolved IP, so verify against the original host
                                ((HttpsURLConnection) connection)
                                        .setHostnameVerifier(new HostnameVerifier() {
                                            @Override
                                            public boolean verify(String s, SSLSession sslSession) {
                                                HostnameVerifier hv =
                                                        HttpsURLConnection.getDefaultHostnameVerifier();
                                                return hv.verify(host, sslSession);
                                            }
                                        });
                            }
                            // reading the content type performs the request; for "text/html;
                            // charset=UTF-8" the mime becomes "text/html" and the charset becomes
                            // "UTF-8".
                            String contentType = connection.getContentType();

                            String mime = getMine(contentType);
                            String charset = getEncoding(contentType);
                            // the response stream is handed to the WebView, which reads the body
                            // from it.
                            if (!TextUtils.isEmpty(mime)) {
                                WebResourceResponse response = new WebResourceResponse(mime, charset, connection.getInputStream());
                                return response;
                            }
                            // without a content type there is no mime to report, so the connection
                            // is dropped and the default loader fetches the resource again.
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // reached when the IP is missing, the content type is absent or an exception
                // occurred, so those requests load normally.
                return super.shouldInterceptRequest(view, request);
            }

            // returns the text before the first ";" untrimmed, for example "text/html" from
            // "text/html;charset=utf-8".
            private String getMine(String contentType) {
                if (contentType == null)
                    return null;
                String[] fields = contentType.split(";");
                if (fields.length > 0)
                    return fields[0];
                return null;
            }

            // takes only the second ";" field and removes a leading "charset=" in any casing and
            // with spaces around "=", for example " Charset = gbk" becomes "gbk"; later parameters
            // are ignored.
            private String getEncoding(String contentType) {
                if (contentType == null)
                    return null;
                String[] fields = contentType.split(";");
                if (fields.length > 1)
                    return fields[1].trim().replaceFirst("(?i)^charset\\s*=\\s*", "");
                return null;
            }

        });
    }

    private void getInitialFontSize() {
        if (getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
            fontSize = 1;
        } else if (getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
            fontSize = 2;
        } else if (getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
            fontSize = 3;
        } else if (getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
            fontSize = 4;
        } else if (getSettings().getTextSize() == WebSettings.TextSize.LARGEST) {
            fontSize = 5;
        }
    }

    // handle font size
    /** Lets a page loaded from a file reach other origins (the settings' file-URL access). */
    public void enablecrossdomain() {
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        getSettings().setAllowFileAccessFromFileURLs(true);
    }

    /**
     * clamps first so the switch always finds a case; for example, a fontSize of 7 after repeated
     * pinches is stored as 5 and maps to LARGEST.
     */
    public void refreshUI() {
        if (fontSize > 5) {
            fontSize = 5;
        }
        if (fontSize < 1) {
            fontSize = 1;
        }

        {
            switch (fontSize) {
                case 1:
                    getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                    break;
                case 2:
                    getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 3:
                    getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case 4:
                    getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case 5:
                    getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    break;
            }
        }
    }

    /**
     * builds the full article page: the head with inline styles, asset fonts and a remote script,
     * then the title, source row, body data, editor line, optional ad and related-news list.
     */
    public void loadHtmlString(String title, String subtitle, String data, List<RelationNewsEntity> relationNewsList, String mimeType, String encoding, String historyUrl) {
        String scriptHeader = "<html> \n<head> \n <meta charset='utf-8'>\n<meta name='format-detection' content='telephone=no'/>\n" +
                "<meta name='viewport' content='user-scalable=no, initial-scale=1.0," +
                " maximum-scale=2.0, width=device-width'/>\n" +
                "<style type=\"text/css\"> \n" +
                "@font-face {font-family: \"kct\";src: url(\"file:///android_asset/kcttext.ttf\")} \n" +
                "@font-face {font-family: \"kct_title\";src: url(\"file:///android_asset/fztyh_gbk.ttf\")}\n" +
                " p, div {font-family: kct;text-align:justify; line-height:1.5em; color:rgb(40,40,40)} p{text-indent: 2em;}\np img{align:left;width:100%;margin:0 auto;}\np > img {display: block;}\nimg { width:100%;}\n.newtitle{font-family: 'kct_title';color: #262626;font-size: 1.75rem;margin: 1.2rem 0rem 0rem 0rem;line-height: 1.95rem;text-indent: 0em;}\n" +
                ".subtitle{color: #747474;font-size: .7rem;margin-top: 1.35rem;}\n" +
                ".username{float:right;font-family: kct;color: #747474;font-size: 1.0rem;font-weight:normal;}\n" +
                ".rel_news {margin-top: 3.5rem;} \n" +
                ".rel_news h1 {margin-bottom: 10px;font-size: 1.2rem;color: #28292d;line-height: 19px;border-left: 4px solid #2B61C0;padding-left: 11px;} \n" +
                ".rel_title{color: #747474;font-size: 1.0rem;}\n" +
                ".rel_subtitle{color: #747474;font-size: .7rem;line-height:1.2em;}\n" +
                ".rel_news .itemlist a {display: block;padding: 0 5px;overflow: hidden;text-decoration: none;}\n" +
                ".rel_news .itemlist .item {border-bottom: 1px solid #e3e5e7;position: relative;padding-bottom: 5px;}\n" +
                "</style> \n" +
                "<script src='http://www3.newsportal.example/statics/js/kctjs.js'></script>\n";

        String htmlString = scriptHeader;
        if (subtitle != null && subtitle.length() > 0) {
            // the subtitle is decoded from &lt; and &gt; back into tags and placed inside the
            // head, ahead of the content that closes it.
            htmlString = scriptHeader + subtitle.replaceAll("&lt;", "<").replaceAll("&gt;", ">") + "\n";
        }
        String content;
         // a non-null wid selects the layout with a tappable source row and the service_img
         // avatar; otherwise date and source are shown as plain text.
         if(wid != null) {
           content = "</head> \n<body>" + "<p class=\"newtitle\">" + newtitle + "</p>" + "<div class=\"subtitle\" onclick='window.KCT_JS_Interface.toServiceDetail(\"" + this.wid + "\")' style='height:30px;line-height:30px;margin-bottom:10px'><img src='" + service_img + "' style='border-radius:50%;width:30px;height:30px;float:left'/>&nbsp;<span >" + source +
                     "</span>&nbsp;<span style='float:right'>" + date +
                     "</span></div>" + "<div id=\"news_content\">" + data + "</div>" +
                     "<span class='username'>编辑：" + username + "</span>";

         }else {
             content = "</head> \n<body>" + "<p class=\"newtitle\">" + newtitle + "</p>" + "<div class=\"subtitle\">" + date +
                     "&nbsp;" + source +
                     "</div>" + "<div id=\"news_content\">" + data + "</div>" +
                     "<span class='username'>编辑：" + username + "</span>";
         }


        // the ad link calls the page function _KCT_H5NewsDetail with the ad URL, so that function
        // has to exist in a script the page loads.
        if (adv != null) {
            content += "<div style='text-align: center;margin-top: 3.5rem;'>\n" +
                    "<a href='javascript:;' onclick='_KCT_H5NewsDetail(\"" + this.adv.getUrl() + "\")' >\n" +
                    "<img src='" + this.adv.getImg() + "' />\n" +
                    "</a></div>";
        }

        // a null or empty list leaves out the whole related-news section, header included.
        if (relationNewsList != null && relationNewsList.size() > 0) {
            String relationNewsStr = "";
            String relationNewsHeader =  "<div class='rel_news'> \n" +
                    "<h1>相关新闻</h1>\n" +
                    "<div class='itemlist'>\n";
            content += relationNewsHeader;
            for (RelationNewsEntity relation : relationNewsList) {
                String relTitle =  relation.getTitle();
                // inputtime is treated as seconds and turned into milliseconds by appending three
                // zeros; for example, 1500000000 becomes 1500000000000 before DateUtils formats
                // it.
                String formattedDate = DateUtils.getSmartDate(Long.valueOf( relation.getInputtime() + "000"));

                relationNewsStr += "<a href='javascript:;' onclick='_KCT_NewsDetail(\"" + relation.getUrl() + "\")' >\n" +
                        "<div class='item'>\n" +
                        "<h2 class='rel_title'>" + relTitle + "</h2>\n" +
                        "<div class='rel_subtitle'>" + formattedDate + "</div>\n" +
                        "</div>\n" +
                        "</a>\n";
            }
            content += relationNewsStr + "</div>\n</div>\n";
        }

        htmlString += content;
        htmlString += "</body> \n </html>";

        // the base URL sets the document origin, so relative links and the page scripts resolve
        // against that site and not a data URL.
        this.loadDataWithBaseURL("http://www3.newsportal.example", htmlString, mimeType, encoding, historyUrl);
    }

    /**
     * renders only the subtitle as the page body, under the same style sheet but without the
     * script or the title block.
     */
    public void loadAboutHtmlString(String title, String subtitle, String mimeType, String encoding, String historyUrl) {
        String scriptHeader = "<html> \n<head> \n <meta charset='utf-8'>\n<meta name='format-detection' content='telephone=no'/>\n" +
                "<meta name='viewport' content='user-scalable=no, initial-scale=1.0," +
                " maximum-scale=2.0, width=device-width'/>\n" +
                "<style type=\"text/css\"> \n" +
                "@font-face {font-family: \"kct\";src: url(\"file:///android_asset/kcttext.ttf\")} p, div {font-family: kct;text-align:justify; line-height:1.5em; color:rgb(40,40,40)} p{text-indent: 2em;}\n" +
                "p img{align:left;width:100%;margin:0 auto;}" +
                " p > img {display: block;} img { width:100%;}" +
                ".newtitle{color: #000;font-size: 1.75rem;margin: 1.2rem 0rem 0rem 0rem;font-weight: lighter;line-height: 1.95rem;}" +
                ".subtitle{color: #747474;font-size: .7rem;margin-top: 1.35rem;}" +
                ".username{float:right;font-family: kct;color: #747474;font-size: 1.0rem;font-weight:normal;}\n" +
                ".rel_news {margin-top: 2.5rem;} \n" +
                ".rel_news h1 {margin-bottom: 10px;font-size: 1.2rem;color: #28292d;line-height: 19px;border-left: 4px solid #2B61C0;padding-left: 11px;} \n" +
                ".rel_title{color: #747474;font-size: 1.0rem;}\n" +
                ".rel_subtitle{color: #747474;font-size: .7rem;line-height:1.2em;}\n" +
                ".rel_news .itemlist a {display: block;padding: 0 5px;overflow: hidden;text-decoration: none;}\n" +
                ".rel_news .itemlist .item {border-bottom: 1px solid #e3e5e7;position: relative;padding-bottom: 5px;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<body>";
        String htmlString = scriptHeader + subtitle;
        htmlString += "</body> \n </html>";

        this.loadDataWithBaseURL("http://www3.newsportal.example", htmlString, mimeType, encoding, historyUrl);
    }

    /**
     * the title block comes from the newtitle and date fields, followed by the subtitle as the
     * body.
     */
    public void loadBaoliaoHtmlString(String title, String subtitle, String reply, String mimeType, String encoding, String historyUrl) {
        String scriptHeader = "<html> \n<head> \n <meta charset='utf-8'>\n<meta name='format-detection' content='telephone=no'/>\n" +
                "<meta name='viewport' content='user-scalable=no, initial-scale=1.0," +
                " maximum-scale=2.0, width=device-width'/>\n" +
                "<style type=\"text/css\"> \n" +
                "@font-face {font-family: \"kct\";src: url(\"file:///android_asset/kcttext.ttf\")} p, div {font-family: kct;text-align:justify; line-height:1.5em; color:rgb(40,40,40)} p{text-indent: 2em;}\n" +
                "p img{align:left;width:100%;margin:0 auto;}" +
                " p > img {display: block;} img { width:100%;}" +
                ".newtitle{color: #000;font-size: 1.75rem;margin: 1.2rem 0rem 0rem 0rem;font-weight: lighter;line-height: 1.95rem;}" +
                ".subtitle{color: #747474;font-size: .7rem;margin-top: 1.35rem;}" +
                ".username{float:right;font-family: kct;color: #747474;font-size: 1.0rem;font-weight:normal;}\n" +
                ".reply_text{border: 1px solid #dddddd; background-color: #F3F6F9;padding: 5px;margin:10px;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<body><h1 class=\"newtitle\">" + newtitle+"</h1><div class=\"subtitle\">" + date+"</div>";
        String htmlString = scriptHeader + subtitle;
        // reply must not be null; an empty reply leaves out the boxed reply section.
        if (reply.length() > 0) {
            htmlString += "<div class='reply_text'><div style='margin:0.8em;'>报料回复</div><div style='margin-left:1.2em;'>" + reply + "</div></div>";
        }
        htmlString += "</body> \n </html>";

        this.loadDataWithBaseURL("http://www3.newsportal.example", htmlString, mimeType, encoding, historyUrl);
    }

    public String getNewtitle() {
        return newtitle;
    }

    public void setNewtitle(String title) {

        this.newtitle = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String label) {
        this.source = label;
    }

    /**
     * a non-null value switches loadHtmlString to the tappable service-row layout and is the
     * argument passed to the bridge.
     */
    public void setWid(String wid) {

        this.wid = wid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String dateStr) {
        this.date = dateStr;
    }

    public String getBj() {
        return bj;
    }

    public void setBj(String bj) {

        this.bj = bj;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public AdvEntity getAdv() {
        return adv;
    }

    /**
     * when set, loadHtmlString adds a centred ad image that links through the page's
     * _KCT_H5NewsDetail function.
     */
    public void setAdv(AdvEntity adv) {
        this.adv = adv;
    }

    /**
     * image URL for the round avatar used only in the wid layout.
     */
    public void setService_img(String service_img) {
        this.service_img = service_img;
    }
}
