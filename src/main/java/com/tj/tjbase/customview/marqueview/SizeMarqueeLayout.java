/*
 * Shows a page of pageSize MarqueeTextView rows, separated by dividers, and cycles through pages
 * of the string list. When the list size is not a multiple of pageSize, setData repeats the list
 * pageSize times and uses one page per original item, so the pages slide across the data. Each row
 * marks itself complete through a view tag. When every row on the page is done, the next page is
 * queued 4000 ms later, and the handler then keeps switching every mSwitchTime. Click positions
 * are taken modulo the original size, so the listener always gets an index into the caller's list.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tj.tjbase.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 给定一个size,可显示一页或多页，显示多页时以一页的形式显示，可设置显示page个数
 */
public class SizeMarqueeLayout extends FrameLayout {

    private static final String TAG = "SizeMarqueeLayout";
    /**
     * A resource id is used as the key for View.setTag(int, Object), which rejects keys that are
     * not resource ids.
     */
    private static final int FLAG_COMPLETE = R.id.size_marquee_layout_flag_completed;
    private int mSwitchTime = 300; //跑马灯切换时间
    private List<String> mDatas = new ArrayList<>();
    private MarqueeLayoutHandler mHandler;
    private LinearLayout rootView;
    private OnItemClickListener mItemClickListener;
    /**
     * One text view per row, in display order. Entry i shows index currentPage * pageSize + i.
     */
    private List<MarqueeTextView> mMarqueeTextViews = new ArrayList<>();
    private int currentPage;
    private int totalPage;
    private int pageSize;
    /**
     * 实际展示数据的大小
     */
    private int realSize;

    public SizeMarqueeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The LinearLayout is inflated without attaching and then added, so rootView refers to the
     * inflated container itself.
     */
    private void init(Context context, AttributeSet attrs) {
        //属性初始化
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            mSwitchTime = a.getInt(R.styleable.MarqueeLayout_switchTime, 10000);  //跑马灯切换时间默认为10s
            a.recycle();
        }
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_size, this, false);
        addView(rootView);
    }

    /**
     * 设置数据源
     */
    public void setData(List<String> dataList, int pageSize) {
        // Kept by reference. When rows are repeated below, a new list takes the repeats, so the
        // caller's list stays as it was given.
        this.mDatas = dataList;

        // All paging state is cleared before the empty check, so null or empty data leaves no
        // rows.
        rootView.removeAllViews();
        mMarqueeTextViews.clear();
        totalPage = 0;
        currentPage = 0;
        this.pageSize = 0;
        realSize = 0;
        if (this.mDatas == null || mDatas.isEmpty()) {
            return;
        }
        //初始化针对展示size的处理[1],初始化view
        realSize = mDatas.size();
        // A page size of zero or less falls back to 2. A list shorter than the page size becomes a
        // single page holding all items.
        int current = pageSize <= 0 ? 2 : pageSize;
        if (realSize < current) {
            this.pageSize = realSize;
            this.totalPage = 1;
        } else {
            this.pageSize = current;
            this.totalPage = realSize / current;
            //不能被整除时，将数据重复pageSize遍
            if (realSize % current != 0) {
                // Example: 5 items with a page size of 2 become a 10-item list and 5 pages,
                // showing (0,1), (2,3), (4,0), (1,2), (3,4). The last page ends at index 9, the
                // final element of the repeated list.
                totalPage = realSize;
                ArrayList<String> raw = new ArrayList<>(mDatas);
                mDatas = new ArrayList<>();
                for (int i = 0; i < this.pageSize; i++) {
                    mDatas.addAll(raw);
                }
            }
        }

        //设置展示容器，并使用代码设置分割线
        for (int i = 0; i < this.pageSize; i++) {

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_item, rootView, false);
            rootView.addView(itemView);
            MarqueeTextView marqueeTextView = itemView.findViewById(R.id.tv_news);
            mMarqueeTextViews.add(marqueeTextView);

            // A divider is inflated straight into rootView between rows, never after the last one.
            if (i != this.pageSize - 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_divider, rootView, true);
            }
        }
        showPage();
    }

    /**
     * 为当前页的每个item设置数据和监听
     */
    private void showPage() {
        // A new completion listener is attached on every page, and completion flags are left as
        // they are; only resetFinish clears them.
        for (int i = 0; i < mMarqueeTextViews.size(); i++) {
            MarqueeTextView marqueeTextView = mMarqueeTextViews.get(i);
            int index = this.currentPage * this.pageSize + i;
            marqueeTextView.setMarqueText(mDatas.get(index));
            marqueeTextView.setTag(index);
            marqueeTextView.setOnClickListener(onTvNewsClickListener);
            marqueeTextView.setOnMarqueeCompleteListener(new OnMarqueeCompleteListener(this, marqueeTextView));
        }
    }

    /**
     * 检查整个page范围内的view是否全部结束完成动画
     *
     * @return 是否全部完成
     */
    private boolean isAllFinish() {
        // A missing or non-Boolean flag counts as unfinished, so a row that has not yet completed
        // blocks the page switch.
        for (MarqueeTextView tv : mMarqueeTextViews) {
            Object tag = tv.getTag(FLAG_COMPLETE);
            if (tag == null) {
                return false;
            } else if (!(tag instanceof Boolean)) {
                return false;
            } else if (!(boolean) tag) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重置为未完成状态
     */
    private void resetFinish() {
        for (MarqueeTextView tv : mMarqueeTextViews) {
            tv.setTag(FLAG_COMPLETE, false);
        }
    }

    /**
     * 切换到下一页，最后一页之后回到第一页
     */
    private void switchNext() {
        // Wraps after the last page. With a single page it stays at 0 and reloads the same texts.
        if (this.currentPage == this.totalPage - 1) {
            this.currentPage = 0;
        } else {
            this.currentPage += 1;
        }
        showPage();
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Checked after any repeat, so a single item never rotates. The handler is created once
        // and never cleared; start() after stop() queues a new switch.
        if (mDatas.size() > 1) {
            if (mHandler == null) {
                mHandler = new MarqueeLayoutHandler(this);
            }
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessageDelayed(100, mSwitchTime);
        }
    }

    /**
     * 停止轮播
     */
    public void stop() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(100);
    }

    /**
     * 设置点击事件
     */
    private final OnClickListener onTvNewsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemClickListener == null) {
                return;
            }
            int tag = (int) v.getTag();
            if (mDatas != null && mDatas.size() > tag) {
                // Maps a repeated index back to the original list. For example, with 5 items,
                // index 7 reports 2.
                tag = tag % realSize;
                mItemClickListener.onClick(v, tag);
            }
        }
    };


    /**
     * Holds the layout weakly. Once the view is collected, messages are dropped and the rotation
     * ends.
     */
    private static class MarqueeLayoutHandler extends Handler {

        private final WeakReference<SizeMarqueeLayout> mReference;


        private MarqueeLayoutHandler(SizeMarqueeLayout marqueeLayout) {
            this.mReference = new WeakReference<>(marqueeLayout);
        }


        @Override
        public void handleMessage(Message msg) {
            SizeMarqueeLayout marqueeLayout = mReference.get();
            if (marqueeLayout != null) {
                if (msg.what == 100) {
                    marqueeLayout.switchNext();
                    //按切换时间继续下一次
                    sendEmptyMessageDelayed(100, marqueeLayout.mSwitchTime);
                }
            }
        }
    }

    /**
     * Holds the parent and its row weakly, so a pending marquee callback keeps neither alive.
     */
    private static class OnMarqueeCompleteListener implements MarqueeTextView.OnMarqueeCompleteListener {

        private final WeakReference<SizeMarqueeLayout> parentWeakReference;
        private final WeakReference<MarqueeTextView> textWeakReference;

        OnMarqueeCompleteListener(SizeMarqueeLayout parent, MarqueeTextView textView) {
            this.parentWeakReference = new WeakReference<>(parent);
            this.textWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void onMarqueeComplete() {
            MarqueeTextView textView = textWeakReference.get();
            if (textView != null) {
                textView.setTag(FLAG_COMPLETE, true);
            }
            SizeMarqueeLayout parent = parentWeakReference.get();
            if (parent != null) {
                // Only the last row to finish triggers the switch. Flags are reset first, so the
                // next page waits for all rows again.
                if (parent.isAllFinish()) {
                    parent.resetFinish();
                    // Removing the queued message makes the 4 s delay replace the mSwitchTime
                    // switch rather than run alongside it.
                    parent.stop();
                    if (parent.mHandler != null) {
                        //4s后继续执行下一条
                        parent.mHandler.sendEmptyMessageDelayed(100, 4000);
                    }
                }
            }

        }
    }


    /**
     * 点击事件监听
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        // Read at click time, so it may be set before or after setData.
        this.mItemClickListener = onItemClickListener;
    }

}
