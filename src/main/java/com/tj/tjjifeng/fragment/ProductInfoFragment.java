/*
 * Shows a product's summary: a 16:9 picture banner, followed by name, price in points, remaining
 * stock, merchant name and delivery type. getIInstance stores the Product on a new fragment, and
 * initEventAndData binds the views through InitView. onViewCreated then fills them through
 * setCommodityDetailed, which also sets up the banner. Each banner page is built by a
 * TopItemHolder that cbViewHolderCreator makes, and each holder loads one picture URL.
 */
package com.tj.tjjifeng.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

public class ProductInfoFragment extends JBaseFragment {

    private Product product;
    private ConvenientBanner convenientBanner;
    private TextView product_name, integral, remain, merchantName, deliveryType;
    //顶部滚动图的holder
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        // Each call returns a new holder, so banner pages never share an image view.
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * Private, so the product only arrives through getIInstance.
     */
    private void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on InitView having bound the views beforehand; with no product nothing is filled
        // and the layout keeps its defaults.
        setCommodityDetailed();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_info;
    }

    @Override
    protected void initEventAndData() {
        InitView();
    }

    public void InitView() {
        convenientBanner = findViewById(R.id.convenientBanner);
        product_name = findViewById(R.id.product_name);
        integral = findViewById(R.id.integral);
        remain = findViewById(R.id.remain);
        merchantName = findViewById(R.id.merchantName);
        deliveryType = findViewById(R.id.deliveryType);
    }

    public static ProductInfoFragment getIInstance(Product product) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setProduct(product);
        return fragment;
    }

    private void setCommodityDetailed() {
        if (product != null) {
            initTopPics();
            product_name.setText("商品名：" + product.getName());
            integral.setText(product.getPrice() + "积分");
            remain.setText("剩余" + product.getRemain() + "个");
            merchantName.setText("商户名：" + product.getMerchantName());
            // Delivery type 1 shows the pickup label; any other value, including 0, shows the
            // express label.
            deliveryType.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
        }
    }

    private void initTopPics() {
        // A null or empty picture list hides the banner entirely and skips all paging setup.
        if (product.getPics() == null || product.getPics().size() <= 0) {
            convenientBanner.setVisibility(View.GONE);
            return;
        }
        convenientBanner.setVisibility(View.VISIBLE);
        // Sizes the banner to a 16:9 ratio before any pages are added.
        ViewUtils.setViewRate(convenientBanner, 16, 9);
        // With several pictures the banner turns every 3000 ms, loops and shows dot indicators. A
        // single picture gets transparent indicators and no looping, so there is no other page to
        // reach.
        if (product.getPics().size() > 1) {
            //开始自动翻页
            convenientBanner.startTurning(3000);
            //设置指示器（默认值和选中值）
            convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
            convenientBanner.setCanLoop(true);
        } else {
            //设置指示器（默认值和选中值）
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
        }
        // Pages are attached after the loop and indicator settings; each picture URL becomes one
        // page.
        convenientBanner.setPages(cbViewHolderCreator, product.getPics());
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    //图片显示
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private RatioImageView image;

        /**
         * Runs before UpdateUI for this holder and creates the 16:9 center-cropped image that
         * UpdateUI later fills.
         */
        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads this page's picture URL into the image made in createView.
            GlideUtils.loadImage(image, data, "options");
        }
    }
}
