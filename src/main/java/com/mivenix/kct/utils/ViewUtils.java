/*
 * Static helpers that push Content fields onto list-item views. They set titles with badges, icons
 * and keyword highlighting, and show the source, time, comment count, tag and type labels, read
 * colouring, an audio button, view counts and live marks. Other helpers size a view from its
 * laid-out width, look up theme colours and drawables by name, and recolour GradientDrawable
 * backgrounds. No state is kept here: read state comes from the BizUtils read cache, and the grey
 * theme flag from GrayUitls. The combined methods call the single-view versions first and then
 * copy the visibility those chose.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.view.IconTextSpan;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

public class ViewUtils {
    /**
     * 控件高度根据比例调整
     */
    public static void setViewRatio(final View view, final float ratio) {
        // Width is zero until the view is laid out, so the listener stays attached and retries on
        // each layout pass until it gets a positive height. Example: width 900 and ratio 1.5 give
        // height 600.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int height = (int) (view.getWidth() / ratio);
                if (height > 0) {
                    view.getLayoutParams().height = height;
                    // The listener is removed only after it has applied a height, so later layouts
                    // do not resize the view again.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public static void setViewRate(final View view, final int rateW, final int rateY) {

        // 宽高比 rateW : rateY
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Unlike setViewRatio, this removes itself on the first layout pass,
                        // whatever width it sees there.
                        view.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        int mWidth = view.getWidth();
                        params.width = mWidth;
                        // Integer arithmetic divides before multiplying: width 1080 with 16:9
                        // gives 1080/16 = 67, times 9 = 603. A rateW of 0 throws
                        // ArithmeticException.
                        params.height = mWidth / rateW * rateY;
                        view.setLayoutParams(params);
                    }
                });
    }

    public static void setColorToCurrentTheme(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
    }

    public static void setColorToCurrentTheme2(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }

    public static void setColorToCurrentTheme3(View view) {
        view.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
    }

    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, a reference is followed to its final value, so data holds the
        // colour when the theme attribute points to one.
        theme.resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }

    public static int getThemeImgResId(Context context,String name){
        int resId=resourceId("",context,name);
        return resId;
    }

    private static int resourceId(String theme, Context context,String name) {
        // getIdentifier returns 0 when no drawable of that name exists in the app package, and
        // callers receive that 0 unchanged.
        return context.getResources().getIdentifier(name + theme,
                "drawable", context.getPackageName());
    }

    public static void setDrawableBgColor(View v, int startColor, int strokeWidth, int endColor, int cornerRadius){
        // A background that is not a GradientDrawable throws ClassCastException here; a null
        // background passes the cast and is skipped.
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if(drawable != null){
            drawable.setStroke(strokeWidth,startColor);
            drawable.setColor(endColor);
            // A radius of 0 leaves the drawable's existing corners unchanged instead of squaring
            // them.
            if(cornerRadius!=0)
                drawable.setCornerRadius(cornerRadius);
        }
    }

    public static void setDrawableThemeColor(Context context,View v, int strokeWidth, int cornerRadius){
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if(drawable != null){
            // The stroke and the fill both use the resolved theme colour, which is looked up
            // separately for each call.
            drawable.setStroke(strokeWidth,ViewUtils.getThemeColor(context).data);
            drawable.setColor(ViewUtils.getThemeColor(context).data);
            if(cornerRadius!=0)
                drawable.setCornerRadius(cornerRadius);
        }
    }

    public static void setTabRelColor(TabLayout TabRel,int colorIndicator,int colorNormal,int colorSelecte){
        // Zero means "leave as is", so a fully transparent colour value of 0 can never be applied.
        // Text colours change only when both are given.
        if(colorIndicator!=0)
            TabRel.setSelectedTabIndicatorColor(colorIndicator);
        if(colorNormal!=0&&colorSelecte!=0)
            TabRel.setTabTextColors(colorNormal,colorSelecte);
    }


    public static int getThemeProgressDrawableResId(Context context,String name){
        int resId=resourceDrawableId("",context,name);
        return resId;
    }

    private static int resourceDrawableId(String theme, Context context,String name) {
        return context.getResources().getIdentifier(name + theme,
                "drawable", context.getPackageName());
    }

    public static void listAreadyRed(Content mData, TextView mText) {
        // The read cache is keyed by the content id as a string; a hit greys the title, a miss
        // restores the normal title colour.
        String key = "" + mData.getId();
        if (BizUtils.getReadCacheHashList().containsKey(key)) {
            mText.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            mText.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }
    /**
     * 标题第一个字符是图标
     *
     * @param tv    列表TextView
     */
    public static void ShowTitle(Content mData, TextView tv) {
        // The method has three branches: special topics (type 7) get a badge, study items get a
        // small boxed mark, and everything else may get a chain icon and a keyword highlight. Each
        // branch ends by applying the standard font scaling. The StringBuffer starts empty in
        // every branch.
        Context context = tv.getContext();
        String title = mData.getTitle();
        if (title == null) {
            title = "";
        }

        int type = mData.getContentType();
        StringBuffer sb = new StringBuffer();
        if (type == 7) {
            // The prefix is the two-character badge word plus a space. The span covers characters
            // 0 to 2, so IconTextSpan draws the badge in place of the word, and the space stays as
            // a gap before the title.
            SpannableStringBuilder ssb1 = new SpannableStringBuilder(sb.append("专题" + " "));
            ssb1.setSpan(GrayUitls.isThemeGrey() ? new IconTextSpan(tv.getContext(), R.color.colorPrimary_gray, R.color.white, "专题",15, 10, 0, 2) :
                    new IconTextSpan(tv.getContext(), R.color.color_d70c2a, R.color.white, "专题",15, 10, 0, 2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String keyword = mData.getKeyword();
            if (!StringUtil.isEmpty(keyword)) {
                // Only the first occurrence is marked. For example, title "ABCD" with keyword "BC"
                // splits into "A", "BC" and "D", and the middle part is wrapped in a red font tag
                // parsed by Html.fromHtml.
                if (title.contains(keyword)) {
                    int keywordfrom = title.indexOf(keyword);
                    int keywordfromlenth = keyword.length();
                    String frontStr = title.substring(0, keywordfrom);
                    String beHighName = title.substring(keywordfrom, keywordfrom + keywordfromlenth);
                    String afterHighName = title.substring(keywordfrom + keywordfromlenth);
                    Spanned highTitle = Html.fromHtml(frontStr + "<font color=#FF0000>" + beHighName + "</font>" + afterHighName);
                    ssb1.append(highTitle);
                    tv.setText(ssb1);
                } else {
                    ssb1.append(title);
                    tv.setText(ssb1);
                }
            } else {
                ssb1.append(title);
                tv.setText(ssb1);
            }
            /**
             * 字体大小缩放
             */
            FontScaleUtil.setFontScaleStandardSize(tv);

        } else if (mData.getIsStudy() == 1) {
            // The mark is one character plus a space. Both spans cover only index 0, which shrinks
            // it to 60% and draws the rectangle background behind it.
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(sb.append("学 ").append(title));
            ssb2.setSpan(new RelativeSizeSpan((float) 0.6), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb2.setSpan(GrayUitls.isThemeGrey() ? new RectBackgroundColorSpan(context.getResources().getColor(R.color.colorPrimary_gray), Color.parseColor("#FFFFFF")) : new RectBackgroundColorSpan(Color.parseColor("#ffffff"),
                    Color.parseColor("#0a7ecf")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb2);
            /**
             * 字体大小缩放
             */
            FontScaleUtil.setFontScaleStandardSize(tv);
        }else {
            String keyword = mData.getKeyword();
            if (!StringUtil.isEmpty(keyword)){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (mData.getIsBlockChain() == 1) {
                    // Of the two tabs, only the first (index 0) is replaced by the chain icon; the
                    // second stays as a gap before the title.
                    SpannableStringBuilder ssb1=new SpannableStringBuilder("\t\t");
                    Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_chain);
                    // The icon is drawn at a fixed 40 by 40 pixels, whatever the text size.
                    drawable.setBounds(0,0,40,40);
                    if (GrayUitls.isThemeGrey()){
                        ColorMatrix cm = new ColorMatrix();
                        // Zero saturation turns the icon grey while the grey theme is on.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        drawable.setColorFilter(colorFilter);
                    }
                    ImageSpan span=new CenterAlignImageSpan(drawable);
                    ssb1.setSpan(span,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ssb1);
                }
                // This branch colours the keyword with a ForegroundColorSpan rather than HTML,
                // again only at its first occurrence. For example, title "aba" with keyword "a"
                // reds only index 0.
                if (title.contains(keyword)){
                    SpannableStringBuilder ss = new SpannableStringBuilder(title);
                    int keywordfrom = title.indexOf(keyword);
                    int keywordfromlenth = keyword.length();
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), keywordfrom, keywordfrom + keywordfromlenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                    tv.setText(ssb);
                }else {
                    ssb.append(title);
                    tv.setText(ssb);
                }
            }else {
                if (mData.getIsBlockChain() == 1) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sb.append("\t\t").append(title));
                    Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_chain);
                    drawable.setBounds(0,0,40,40);
                    if (GrayUitls.isThemeGrey()){
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        drawable.setColorFilter(colorFilter);
                    }
                    ImageSpan span=new CenterAlignImageSpan(drawable);
                    ssb.setSpan(span,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(ssb);
                }else {
                    // With no keyword and no chain flag, the plain title is shown with no spans.
                    tv.setText(sb.append(title));
                }
            }
            /**
             * 字体大小缩放
             */
            FontScaleUtil.setFontScaleStandardSize(tv);
        }
    }

    public static class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This averages the baseline-relative descent and ascent to find the middle of the
            // text line, then subtracts half the icon height. Example: y 100, ascent -30, descent
            // 8 gives (108+70)/2 = 89, and with a 40-pixel icon, 89 - 20 = 69, so the icon spans
            // 69 to 109 and is centred on 89.
            int transY = y + fm.descent + y + fm.ascent;
            transY = transY / 2 - (b.getBounds().bottom) / 2;
            // Saving and restoring the canvas keeps the translation from shifting the text drawn
            // after the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 发布信息来源信息
     * @param mData
     * @param tv
     */
    public static void ShowSource(Content mData, TextView tv) {
        String sourceStr = mData.getSource();
        int type = mData.getContentType();
        boolean isSpecial = type == 7 ? true : false;
        // Special topics always show the fixed fallback label, as do items whose source is empty.
        if (!TextUtils.isEmpty(sourceStr) && !isSpecial) {
            tv.setText("" + sourceStr);
        } else {
            tv.setText("极目新闻");
        }
    }

    /**
     * 发布时间
     * @param mData
     * @param tv
     */
    public static void ShowTime(Content mData, TextView tv) {
        String sourceDate = mData.getPublishTime();
        // An empty publish time hides the view with GONE, so it takes up no space in the row.
        if (!TextUtils.isEmpty(sourceDate)) {
            tv.setText("" + sourceDate);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

    }
    /**
     * 显示时间或是新闻来源
     * @param mData
     * @param tv
     */
    public static void ShowSourceOrTime(Content mData, TextView tv) {
        String souDate = mData.getPublishTime();
        String souStr = mData.getSource();
        // The source wins whenever it is non-empty; the publish time is shown only as the
        // fallback.
        if (!TextUtils.isEmpty(souStr)) {
            tv.setText(souStr);
        } else {
            tv.setText("" + souDate);
        }
    }


    /**
     * 显示评论数量
     *
     * @param tv
     */
    public static void ShowCommentAmount(Content mData, TextView tv) {
        int comment = mData.getCommentCount();

        int type = mData.getContentType();
        boolean isSpecial = type == 7 ? true : false;

        // Only visibility depends on the type; the text below is set even when the view is hidden.
        if (isSpecial) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }

        // A zero count shows the plain label. Any other value is shown as the number followed by
        // the suffix, for example 12 becomes "12评".
        if (comment == 0) {
            tv.setText("评论");
        } else {
            tv.setText(comment + "评");
        }
    }

    @Deprecated
    public static void commentAcountShow(int comment, TextView tv_commentacount) {
        if (comment == 0) {
            tv_commentacount.setText("评论");
        } else {
            tv_commentacount.setText(comment + "评");
        }
    }

    /**
     * 实现标签显示
     * 标签0：无（控制不显示）
     * 标签1：热门
     * 标签2：独家
     * 标签3：快讯
     * 标签4：推广
     * 标签5：置顶
     * 标签6：视频
     *
     * @param bean
     * @param left_tag
     */
    public static void showTAG(Content bean, TextView left_tag) {
        bean.getStickStatus();

        // Codes 1 to 6 show the matching label. Zero and every other code hide the view.
        switch (bean.getContentTag()) {
            case 1:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("热门");
                break;
            case 2:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("独家");
                break;
            case 3:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("快讯");
                break;
            case 4:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("推广");
                break;
            case 5:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("置顶");
                break;
            case 6:
                left_tag.setVisibility(View.VISIBLE);
                left_tag.setText("视频");
                break;
            default:
                left_tag.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 显示类型
     *
     * @param bean
     * @param left_tag
     */

    public static void showType(Content bean, TextView left_tag) {
        // The view is made visible first; news then hides it again. Any type not listed in the
        // switch stays visible with whatever text it already had.
        left_tag.setVisibility(View.VISIBLE);
        Content.Type type = Content.Type.valueOf(bean.getContentType());
        switch (type) {
            case NEWS:
                left_tag.setText("新闻");
                left_tag.setVisibility(View.GONE);
                break;
            case GALLERY:
                left_tag.setText("图集");
                break;
            case VIDEO:
                left_tag.setText("视频");
                break;
            case SPECIAL:
                left_tag.setText("专题");
                break;
            case VOTE:
                left_tag.setText("投票");
                break;
            case LIVEROOM:
                left_tag.setText("直播");
                break;
            case ACTIVITY:
                left_tag.setText("活动");
                break;
            case AD:
                left_tag.setText("广告");
                break;
            case AUDIO:
                left_tag.setText("音频");
                break;
            case EXPLICIKLINK:
                left_tag.setText("外链");
                break;
            case SPECIAL_COLUMN:
                left_tag.setText("专栏");
                break;
            case BAO_LIAO:
                left_tag.setText("报料");
                break;
        }
    }

    /**
     * 显示收听按钮
     */
    public static void showAudioBtn(final Context mContext, final Content content, View imageView_autio) {
        // The button appears only for content type 5 whose audio flag is set; otherwise it is
        // hidden and keeps any earlier click listener.
        if (content.getContentType() == 5 && content.isShowAudio()) {
            imageView_autio.setVisibility(View.VISIBLE);
            imageView_autio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The click is reported first, and audio info is then fetched only when the
                    // item has a positive real id.
                    QianChuanBPHelper.playButtonClick(content.getContentType(), content.getPublishTime(), content.getSource());

                    if (content.getRealId() > 0) {
                        AudioPlayerHelper.getAudioInform(mContext, content.getRealId(), true, content);
                    }
                }

            });
        } else {
            imageView_autio.setVisibility(View.GONE);
        }
    }
    public static void titleAreadyRead(Content mData, TextView mText) {
        String key = "" + mData.getId();
        // Same lookup as listAreadyRed: an id found in the read cache selects the grey title
        // colour.
        if (BizUtils.getReadCacheHashList().containsKey(key)) {

            mText.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            mText.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * 显示置顶
     * @param stickStatus
     * @param v
     */
    public static void showStickStatus(int stickStatus, TextView v){
        // The text is set whether or not the view is shown.
        v.setVisibility(stickStatus == 1 ? View.VISIBLE : View.GONE);
        v.setText("置顶");
    }

    /**
     * 显示浏览次数
     * @param tv
     * @param lookAmount
     */
    public static void showLookAmount(TextView tv, ImageView iv, int lookAmount){
        int vis = View.GONE;
        // The count and its icon are shown only from 10000 upward: 9999 hides them, 10000 shows
        // them. Formatting of the number is left to TopHandler.
        if (lookAmount < 10000){
            vis = View.GONE;
        }else {
            vis = View.VISIBLE;
        }
        // Either view may be null; only the non-null ones are updated.
        if (tv != null){
            TopHandler.lookAmountCount(lookAmount,tv);
            tv.setVisibility(vis);
        }
        if (iv != null){
            iv.setVisibility(vis);
        }

    }

    /**
     * The live state's mark on a cover: 1 coming, 2 on air, 3 recording; other states leave it as it is.
     */
    public static void showLiveStatusIcon(ImageView imageView, int status) {
        if (status == 1) {
            imageView.setImageResource(R.mipmap.live_ic_preview);
        } else if (status == 2) {
            imageView.setImageResource(R.mipmap.live_ic_living);
        } else if (status == 3) {
            imageView.setImageResource(R.mipmap.live_ic_record);
        }
    }

    /**
     * 显示浏览次数, with the layout that holds the count and its icon shown or hidden with them.
     */
    public static void showLookAmount(View layout, TextView tv, ImageView iv, int lookAmount) {
        showLookAmount(tv, iv, lookAmount);
        if (layout != null) {
            // Uses the same 10000 threshold as the two-view version, so the layout is visible
            // exactly when the count and icon are.
            layout.setVisibility(lookAmount < 10000 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示评论数量 in a layout with its icon: the layout is hidden for special topics, like the count.
     */
    public static void ShowCommentAmountOther(Content mData, View layout, ImageView iv, TextView tv) {
        ShowCommentAmount(mData, tv);
        // This must run after ShowCommentAmount, because it copies the visibility that call just
        // gave the count view.
        layout.setVisibility(tv.getVisibility());
        iv.setVisibility(tv.getVisibility());
    }
}
