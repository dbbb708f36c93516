/*
 * Shows one points-mall commodity and lets the user start an exchange. initView binds the views,
 * loads a local HTML template into a WebView and reads commodityId from the intent.
 * getCommodityDetailed then fetches the commodity, fills the text fields, passes the detail text
 * to the page's setContent function through invokeJs and builds the picture banner. The go_change
 * button passes the loaded Product to OrderCommitActivity and does nothing before the load
 * succeeds. The loading overlay is hidden when the request finishes.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.xutils.common.Callback;

public class ProductDetailActivity extends JBaseActivity {

    /**
     * Local template page in which invokeJs later calls setContent with the commodity detail.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";

    public static final String[] tabTitles = new String[2];
    private ConvenientBanner convenientBanner;
    /**
     * Banner pages are built by a new TopItemHolder for each created view, and each holder loads
     * one picture URL.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {

        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Product product;

    private TextView product_name, integral, remain, merchantName, deliveryType;

    private WebView web_detail;

    private TextView title, go_change;
    /**
     * Read from the launching intent in initView, before getCommodityDetailed uses it; it is 0
     * when the extra is absent.
     */
    private int commodityId;

    private RelativeLayout loading_layout;

    private ImageView back;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_product_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        getCommodityDetailed();
    }

    private void getCommodityDetailed() {
        JiFengApi.getCommodityDetailed(commodityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                product = JifenParser.getCommodityDetailed(result);
                if (product != null) {
                    // The id from the intent is stamped onto the parsed product, so the Product
                    // handed to OrderCommitActivity carries it.
                    product.setId(commodityId);
                    // The detail text reaches the template page as one quoted JavaScript string
                    // argument to setContent.
                    invokeJs("setContent", product.getDetail());
                    initTopPics();
                    product_name.setText(product.getName());
                    integral.setText(product.getPrice() + "积分");
                    remain.setText("剩余" + product.getRemain() + "个");
                    merchantName.setText(product.getMerchantName());
                    // Delivery type 1 is shown as self pick-up (自提), and every other value as
                    // express delivery (快递).
                    deliveryType.setText( product.getDeliveryType() == 1 ? "自提" : "快递");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ProductDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the overlay is removed either way.
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.title);
        viewPager = findViewById(R.id.base_viewpager);
        tabLayout = findViewById(R.id.base_tablayout);
        go_change = findViewById(R.id.go_change);
        loading_layout = findViewById(R.id.loading_layout);
        back = findViewById(R.id.back);

        convenientBanner = findViewById(R.id.convenientBanner); //轮播图片
        product_name = findViewById(R.id.product_detail_name);
        integral = findViewById(R.id.product_detail_integral);
        remain = findViewById(R.id.product_detail_remain);
        merchantName = findViewById(R.id.product_detail_merchantName);
        deliveryType = findViewById(R.id.product_detail_deliveryType);
        web_detail = findViewById(R.id.product_detail_web_detail);

        initWebDetail();    //初始化详情显示进行
        back.setOnClickListener(v -> finish());
        go_change.setOnClickListener(v -> {
            if (product != null) {
                Intent intent = new Intent(this, OrderCommitActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        title.setText("商品详情");
        commodityId = getIntent().getIntExtra("commodityId", 0);
        tabTitles[0] = "基本信息";
        tabTitles[1] = "商品详情";
    }

    private void initWebDetail() {

        WebSettings settings = web_detail.getSettings();
        // JavaScript must be on for the javascript: URLs built by invokeJs to run.
        settings.setJavaScriptEnabled(true);

        web_detail.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        web_detail.loadUrl(huodong_template_uri);


    }

    /**
     * Builds a javascript: URL from the action and its arguments and loads it in the WebView on
     * the UI thread, since WebView calls must run there. For example, invokeJs("setContent", "Hi")
     * loads javascript:setContent('Hi'), and with no arguments it loads javascript:setContent().
     * An empty or null action does nothing.
     */
    public void invokeJs(final String action, final Object... params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) return;
                StringBuffer jsScript = new StringBuffer("javascript:" + action
                        + "(");
                StringBuffer sb = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // Each argument is quoted and escaped, then followed by a comma; the last
                        // comma is removed before the closing parenthesis.
                        sb.append(toJsStringLiteral(params[i])).append(",");
                    }
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    jsScript.append(sb.deleteCharAt(sb.length() - 1));
                }
                jsScript.append(")");

                if (web_detail != null) {
                    String script = jsScript.toString();
                    web_detail.loadUrl(script);// 执行js脚本
                }
            }
        });
    }

    private static String toJsStringLiteral(Object value) {
        // String.valueOf turns null into the text null, so a null argument arrives in the page as
        // 'null'.
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length() + 2);
        out.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || (c > 0x7F && c != '\u2028' && c != '\u2029')) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        out.append('\'');
        return out.toString();
    }

    private void initTopPics() {
        // The banner is hidden when the picture list is null or empty.
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(convenientBanner, 16, 9);
            // Several pictures turn automatically every 3000 ms, loop and show the indicator dots;
            // a single picture gets transparent dots and neither loops nor turns.
            if (product.getPics().size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,
                        R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,
                        R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    class TopItemHolder implements Holder<String>,ImageLoaderInterface {

        /**
         * Set in createView and reused by UpdateUI for each position the banner binds to this
         * holder.
         */
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            // The 16:9 weights match the ratio set on the banner in initTopPics.
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadImage(image, data, "options");
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link inside the page.
            return true;
        }
    }
}
