/*
 * Shows two strings from a list at a time in two MarqueeTextView rows and moves two positions
 * forward on each switch. setData cancels any queued switch, and showFirst then loads items 0 and
 * 1, installs the completion and click listeners, and hides the second row when there is only one
 * item. When either row's marquee completes, allComple replaces any pending switch with message
 * 100, queued 4000 ms later. The handler answers that message by calling switchNext and queueing
 * the next message after mSwitchTime. start() must run first to create the handler; until then,
 * completions queue nothing.
 */
package com.tj.tjbase.customview.marqueview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 同时显示两条，滚动完成后切换到下一组
 */
public class MarqueeLayout2 extends FrameLayout{

  private static final String TAG = MarqueeLayout2.class.getSimpleName();

  private MarqueeTextView news1Tv;
  private MarqueeTextView news2Tv;
  private View ll_marque_layout1, ll_marque_layout2;
  private int mScrollTime; //滚动时间，默认0
  private boolean mVisible;
  private OnItemClickListener mItemClickListener;
  /**
   * 300 ms only when built without attributes; with attributes, init replaces it with the XML
   * value, or with 10000 if the attribute is absent.
   */
  private int mSwitchTime = 300; //跑马灯切换时间
  private List<String> mDatas = new ArrayList<>();
  private MarqueeLayoutHandler mHandler;
  /**
   * Index of the item in the first row. After an odd-sized list wraps in switchNext it is briefly
   * -1, so the next +2 step lands on 1.
   */
  private int mCurrentPosition; //当前显示的条目


  public MarqueeLayout2(Context context) {
    super(context);
    init(context, null);
  }

  public MarqueeLayout2(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MarqueeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public MarqueeLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  /**
   * Reads the timing attributes, inflates marquee_layout directly into this FrameLayout, then
   * looks up both text rows and the second row's container.
   */
  private void init(Context context, AttributeSet attrs) {
    //属性初始化
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
      mSwitchTime = a.getInt(R.styleable.MarqueeLayout_switchTime, 10000);  //跑马灯切换时间默认为10s
      mScrollTime = a.getInt(R.styleable.MarqueeLayout_scrollTime, 0);      //滚动时间默认0
      a.recycle();
    }
    LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout, this, true);
    news1Tv = (MarqueeTextView) findViewById(R.id.tv_news1);
    news2Tv = (MarqueeTextView) findViewById(R.id.tv_news2);
    ll_marque_layout1 = findViewById(R.id.ll_marque_layout1);
    ll_marque_layout2 = findViewById(R.id.ll_marque_layout2);

  }


  /**
   * 设置数据源
   */
  public void setData(List<String> dataList) {
    // Drops any queued switch first; after that, rotation resumes when a marquee completes or
    // start() is called.
    stop();
    // Kept by reference, not copied, so later changes to the caller's list show up on the next
    // switch.
    this.mDatas = dataList;
    showFirst();
  }

  private boolean isFirstFinish = false;
  private boolean isSecondFinish = false;

  /**
   * Listener for the first row. It triggers allComple on its own, without checking whether the
   * second row has finished.
   */
  MarqueeTextView.OnMarqueeCompleteListener marqueeCompleteListener
          = new MarqueeTextView.OnMarqueeCompleteListener() {
    @Override
    public void onMarqueeComplete() {
      Log.e(TAG, "onMarqueeComplete: 0");
      isFirstFinish = true;
      allComple();

    }
  };
  MarqueeTextView.OnMarqueeCompleteListener marqueeCompleteListener1
          = new MarqueeTextView.OnMarqueeCompleteListener() {
    @Override
    public void onMarqueeComplete() {
      Log.e(TAG, "onMarqueeComplete:1 ");
      isSecondFinish = true;
      allComple();
    }
  };

  /**
   * Resets to position 0 before the empty check. On a null or empty list it returns early, leaving
   * the rows' earlier text and listeners in place.
   */
  private void showFirst() {
    mCurrentPosition = 0;
    if (this.mDatas == null || mDatas.size() == 0) {
      return;
    }
    setListener();
    news1Tv.setOnMarqueeCompleteListener(marqueeCompleteListener);
    news2Tv.setOnMarqueeCompleteListener(marqueeCompleteListener1);


    if (null != this.mDatas && this.mDatas.size() > mCurrentPosition) {
      news1Tv.setMarqueText("" + this.mDatas.get(mCurrentPosition));
      news1Tv.setTag(mCurrentPosition);

    } else {
      news1Tv.setMarqueText("");
      news1Tv.setTag(errorIndex);
    }
    // With one item, row 2 gets empty text and tag -1, and its container is hidden. For example,
    // ["a"] shows "a" with tag 0 and nothing else.
    if (null != this.mDatas && this.mDatas.size() > (mCurrentPosition + 1)) {
      news2Tv.setMarqueText("" + mDatas.get(mCurrentPosition + 1));
      news2Tv.setTag((mCurrentPosition + 1));
      ll_marque_layout2.setVisibility(View.VISIBLE);
    } else {
      news2Tv.setMarqueText("");
      news2Tv.setTag(errorIndex);
      ll_marque_layout2.setVisibility(View.GONE);
    }


  }

  private int errorIndex = -1;

  /**
   * 所有动画执行完成走这里
   */
  private void allComple() {
    // Removing the pending message first means the 4 s delay replaces, rather than adds to, the
    // switch already queued by start() or the handler.
    stop();
    if (this.mHandler == null) {
      return;
    }
    //4s后继续执行下一条
    this.mHandler.sendEmptyMessageDelayed(100, 4000);
  }

  /**
   * 切换到下一个
   */
  private void switchNext1() {
    isFirstFinish = false;
    isSecondFinish = false;
    mCurrentPosition = ++mCurrentPosition + 1;//每次跳两个
    int count = mDatas.size();
    int single = count / 2;

    if (mCurrentPosition < count) {
      if (null != this.mDatas && this.mDatas.size() > mCurrentPosition) {
        news1Tv.setMarqueText("" + this.mDatas.get(mCurrentPosition));
        news1Tv.setTag(mCurrentPosition);

      } else {
        news1Tv.setMarqueText("");
        news1Tv.setTag(errorIndex);
      }
      if (null != this.mDatas && this.mDatas.size() > (mCurrentPosition + 1)) {
        news2Tv.setMarqueText("" + mDatas.get(mCurrentPosition + 1));
        news2Tv.setTag((mCurrentPosition + 1));
      } else {
        news2Tv.setMarqueText("");
        news2Tv.setTag(errorIndex);
      }
      //重新记录点起整个数据
      setListener();
      playAnim(news1Tv);
      playAnim(news2Tv);
    } else {
      //继续从第一个开始
      showFirst();
    }
  }

  /**
   * 切换到下一个 新
   */
  private void switchNext() {

    // Advances by two. For example, with 4 items the first rows go 0 → 2, and the next step
    // reaches 4, which is not below 4, so showFirst restarts at (0, 1).
    if (mDatas == null || mDatas.isEmpty()) {
      return;
    }
    isFirstFinish = false;
    isSecondFinish = false;
    mCurrentPosition = ++mCurrentPosition + 1;//每次跳两个
    int count = mDatas.size();
    int single = count / 2;
    int layer = count % 2;
    if (mCurrentPosition < count) {
      //第一个正常显示
      if (null != this.mDatas && this.mDatas.size() > mCurrentPosition) {
        news1Tv.setMarqueText("" + this.mDatas.get(mCurrentPosition));
        news1Tv.setTag(mCurrentPosition);
      } else {
        news1Tv.setMarqueText("");
        news1Tv.setTag(errorIndex);
      }
      /*
       第二个根据是否存在显示view ,同时根据是否有剩余的凑成双控制是否显示整个view
       */
      if (null != this.mDatas && this.mDatas.size() > (mCurrentPosition + 1)) {
        String s = mDatas.get(mCurrentPosition + 1);
        // An empty string as the second item hides the whole second row instead of showing blank
        // text.
        if (!StringUtil.isEmpty(s)) {
          ll_marque_layout2.setVisibility(View.VISIBLE);
          news2Tv.setMarqueText("" + s);
          news2Tv.setTag((mCurrentPosition + 1));
        } else {
          ll_marque_layout2.setVisibility(View.GONE);
        }

      } else {
        // With an odd count, the last item is paired with item 0. For example, 5 items show (4,
        // 0), the position resets to -1, and the next switch shows (1, 2).
        mCurrentPosition = -1;
        String s = mDatas.get(0);
        if (!StringUtil.isEmpty(s)) {
          ll_marque_layout2.setVisibility(View.VISIBLE);
          news2Tv.setMarqueText("" + s);
          news2Tv.setTag(0);
        } else {
          ll_marque_layout2.setVisibility(View.GONE);
        }
      }
      setListener();
    } else {
      //继续从第一个开始
      showFirst();
    }
  }

  /**
   * 设置点击事件
   */
  public void setListener() {
    // Each call installs new listeners. They read the row's tag at click time, so a click reports
    // whichever index the row shows at that moment.
    news1Tv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mItemClickListener == null) {
          return;
        }
        int tag = (int) news1Tv.getTag();
        // A tag outside the list's range is not passed to the listener.
        if (mDatas != null && mDatas.size() > tag) {
          mItemClickListener.onClick(news1Tv, tag);
        }
      }
    });
    news2Tv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mItemClickListener == null) {
          return;
        }
        int tag = (int) news2Tv.getTag();
        if (mDatas != null && mDatas.size() > tag) {
          mItemClickListener.onClick(news2Tv, tag);
        }
      }
    });
  }

  /**
   * 开始轮播
   */
  public void start() {
    // A single item never rotates. mHandler is created once and never cleared; calling start()
    // again after stop() queues a new switch.
    if (mDatas.size() > 1) {
      if (mHandler == null) {
        mHandler = new MarqueeLayoutHandler(this);
      }
      mHandler.removeMessages(100);
      // The first switch happens mSwitchTime after start. Each later switch re-queues itself from
      // handleMessage.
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
   * Holds the layout weakly, so queued messages do not keep a discarded view alive. Once the view
   * is collected, the message is dropped and the chain of switches stops.
   */
  private static class MarqueeLayoutHandler extends Handler {

    private WeakReference<MarqueeLayout2> mReference;


    MarqueeLayoutHandler(MarqueeLayout2 marqueeLayout) {
      this.mReference = new WeakReference<>(marqueeLayout);
    }


    @Override
    public void handleMessage(Message msg) {
      MarqueeLayout2 marqueeLayout = mReference.get();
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
   * Fades the view from half to full opacity over 500 ms.
   */
  private void playAnim(View target) {
    if (target == null) {
      return;
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha",
            0.5f, 1.0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(animator);
    animatorSet.setDuration(500);
    animatorSet.start();
  }



  /**
   * 点击事件监听
   */
  public void setItemClickListener(OnItemClickListener onItemClickListener) {
    // Read at click time, so it can be set before or after setData.
    this.mItemClickListener = onItemClickListener;
  }

}
