/*
 * FrameLayout overlay that shows one of several page states: a loading animation, a message with
 * an icon for no network, a failed request or no data, or nothing. init inflates the layout,
 * applies the background color from XML and shows the starting status, which is loading.
 * setEmptyStatus, hideStatus and hideAllView store a status and pass it to _switchEmptyView, which
 * sets the icon, the message and the visibility of the container and the spinner. A tap on the
 * message container calls the registered OnRetryListener. hideStatus keeps this view visible with
 * both inner parts hidden, while hideAllView hides the whole layout.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据为空,加载中,网络异常,获取数据失败的显示
 *
 */
public class EmptyLayout extends FrameLayout {
    //网络异常
    public static final int STATUS_NO_NET = 2;
    //数据为空
    public static final int STATUS_NO_DATA = 3;
    //加载中
    public static final int STATUS_LOADING = 1;
    //隐藏
    public static final int STATUS_HIDE = 4;
    //隐藏所有内容
    public static final int STATUS_HIDE_ALL = 5;
    //获取失败
    public static final int STATUS_FAILED = 6;

    /**
     * 图标
     */
    ImageView mIvIcon;
    /**
     * 提示文案
     */
    TextView mTvMessage;
    /**
     * 正在加载的图片
     */
    LoadingView mEmptyLoading;
    /**
     * The clickable icon-and-message area; the retry click is attached to it.
     */
    View mRlEmptyContainer;
    FrameLayout mEmptyLayout;
    /**
     * Starting value, so a newly created layout shows the spinner.
     */
    private int mEmptyStatus = STATUS_LOADING;
    /**
     * 设置背景色
     */
    private int mBgColor;
    /**
     * 空布局的文字
     */
    private String mEmptyText = "\u6682\u65e0\u6570\u636e";

    /**
     * 空布局的文字的字体大小
     */
    private float mEmptyTextSize = 14;

    /**
     * 全部内容的容器
     */
    private View mAllContentContainer;
    private Context mContext;
    private OnRetryListener mOnRetryListener;

    /**
     * Can be set at any time, since the click handler reads the field at click time.
     */
    public void setRetryListener(OnRetryListener retryListener) {
        this.mOnRetryListener = retryListener;
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // The one-argument constructor passes null attrs, so the background color then comes from
        // the fallback below.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            // 背景颜色
            mBgColor = a.getColor(R.styleable.EmptyLayout_background_color, Color.WHITE);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the color throws.
            a.recycle();
        }
        // Passing this as root attaches the inflated views as children, so the lookups below
        // search them.
        View view = View.inflate(mContext, R.layout.tjcore_layout_empty_loading, this);
        mTvMessage = view.findViewById(R.id.tv_msg);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mAllContentContainer = view.findViewById(R.id.ll_content_layout);
        mRlEmptyContainer = view.findViewById(R.id.ll_empty_container);
        mEmptyLoading = (LoadingView) view.findViewById(R.id.empty_loading);
        mEmptyLayout = (FrameLayout) view.findViewById(R.id.empty_layout);
        // The whole message container, not only the icon or text, triggers a retry.
        mRlEmptyContainer.setOnClickListener(clickListener);

        // The color goes on the inner empty_layout, not on this view.
        mEmptyLayout.setBackgroundColor(mBgColor);
        //对初始显示的状态进行切换
        _switchEmptyView();
    }

    /**
     * 点击重试
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener registered, a tap does nothing.
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        }
    };


    /**
     * 隐藏
     */
    public void hideStatus() {
        // Unlike hideAllView, this keeps the layout itself visible and only hides its inner parts.
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    /**
     * 隐藏所有的
     */
    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyStatus(@EmptyStatus int emptyStatus) {
        mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }

    public void setEmptyText(String emptyText) {
        this.mEmptyText = emptyText;
    }

    public void setEmptyTextSize(float emptyTextSize) {
        this.mEmptyTextSize = emptyTextSize;
    }

    /**
     * The text is overwritten by the next switch to the no-network, failed or no-data status, each
     * of which sets its own message.
     */
    public void setEmptyMessage(String msg) {
        mTvMessage.setText(msg);
    }


    /**
     * With SOURCE retention the annotation is dropped after compilation and only feeds lint
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {STATUS_HIDE, STATUS_HIDE_ALL, STATUS_LOADING, STATUS_NO_DATA, STATUS_NO_NET, STATUS_FAILED})
    /**
     * 将状态参数限定在上面定义的常量内
     *
     */
    public @interface EmptyStatus {

    }

    /**
     * The HIDE and LOADING branches leave the icon and message unchanged; the three message
     * branches set both before showing the container.
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_HIDE:
                this.setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                this.setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_NET:
                mTvMessage.setText("\u7f51\u7edc\u5f02\u5e38,\u70b9\u51fb\u91cd\u8bd5");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            // Uses the same icon as the no-network branch; only the message differs.
            case STATUS_FAILED:
                mTvMessage.setText("\u83b7\u53d6\u5931\u8d25,\u70b9\u51fb\u91cd\u8bd5");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE_ALL:
                this.setVisibility(View.GONE);
                break;
            case STATUS_NO_DATA:
                mTvMessage.setText("\u6682\u65e0\u6570\u636e");
                mIvIcon.setImageResource(R.mipmap.icon_no_data);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            // Any status outside the constants hides the whole layout, the same as
            // STATUS_HIDE_ALL.
            default:
                this.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Callback for a tap on the message container.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
