/*
 * Pull-down refresh header for SmartRefreshLayout, made of a fixed 70dp row that holds an animated
 * GIF and a status label and is driven entirely by the layout's callbacks. The layout reports each
 * state change to onStateChanged, which shows or hides the label and sets its text, while onMoving
 * reveals the GIF whenever the header is offset. After construction, onFinish is the only place
 * that hides the GIF again, so the GIF stays visible through the None state until a refresh
 * completes.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.example.shinyv.customtoast.DisplayUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tj.tjbase.customview.JTextView;

public class BCRefreshBlackHeader extends RelativeLayout implements RefreshHeader {
    private JTextView mTvHead;
    private JTextView mTvHead2;
    private ImageView mIvHead1;
    private Context context;

    public BCRefreshBlackHeader(Context context) {
        super(context);

        this.context = context;
        initView(context, null, 0);
    }

    public BCRefreshBlackHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView(context, attrs, 0);
    }

    public BCRefreshBlackHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Inflates the header layout without a parent, then adds it with full-width, 70dp-tall
     * LayoutParams so the header height does not depend on the inflated root. The GIF is loaded
     * once here and stays hidden until the first movement.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 70));
        View view = View.inflate(context, R.layout.refresh_header_black, null);
        mIvHead1 = view.findViewById(R.id.iv_head1);
        mTvHead = view.findViewById(R.id.tv_head);

        Glide.with(context).asGif().load(R.drawable.swipe_refresh1).into(mIvHead1);
        mIvHead1.setVisibility(GONE);
        addView(view, layoutParams);
    }


    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTvHead.setVisibility(View.GONE);
        mIvHead1.setVisibility(View.GONE);
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int i, int i1) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Paints the background white whatever colors the layout passes in.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Log.e("BCRefreshHeader", "onStateChanged: "+newState);
        switch (newState) {
            case None:
            case PullDownCanceled:
                mTvHead.setVisibility(View.GONE);
                break;
            case PullDownToRefresh:
                mTvHead.setVisibility(View.VISIBLE);
                mTvHead.setText("下拉刷新");
                break;
            case Refreshing:
                mIvHead1.setVisibility(View.VISIBLE);
                mTvHead.setText("正在刷新");
                break;
            case ReleaseToRefresh:
            case RefreshReleased:
                mIvHead1.setVisibility(View.VISIBLE);
                mTvHead.setVisibility(View.VISIBLE);
                mTvHead.setText("释放后刷新");
                break;
            case RefreshFinish:
                mTvHead.setVisibility(View.VISIBLE);
                mTvHead.setText("刷新结束");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        mIvHead1.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // The header has no opening animation of its own; the refresh layout opens it.
        return false;
    }
}
