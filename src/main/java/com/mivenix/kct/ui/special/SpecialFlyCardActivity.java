/*
 * Shows a special's content as a stack of swipeable cards, with one horizontal strip of category
 * titles above it and a bottom bar of buttons. The special is loaded by the id from the intent.
 * Its title and columns come back, and the first column is selected right away. Loading a column's
 * contents fills mShowCategoryContents, which feeds the card adapter through show(). Each time a
 * card is shown, curIndex is updated and the background is redrawn as a blurred copy of that
 * card's image. The share, comment and audio buttons then act on the content at curIndex.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.special.adapter.FlyCardAdapter;
import com.mivenix.kct.ui.special.adapter.FlyCardTitleAdapter;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ToastUtils;
import android.util.Log;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.waynetoo.swipecardsview.SwipeCardsView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.xutils.common.Callback;

public class SpecialFlyCardActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Written only by onShow and reset to 0 on a column click. The share, comment and audio
     * buttons use it to index mShowCategoryContents.
     */
    private int curIndex;//索引
    private int specialId;
    private int specialType;
    /**
     * Id of the selected column, sent to the column contents request; 0 until the special has
     * loaded.
     */
    private int mCurColumnId;//当前分类id

    private ImageView image;
    private JImageView ivEmpty;
    private JTextView tvSpecialName;
    private RecyclerView rcyFlyCard;
    private SwipeCardsView mSwipeCardsView;
    private RelativeLayout rlFlyCardShare;
    private RelativeLayout rlFlyCardComment;
    private RelativeLayout rlFlyCardAudio;
    private RelativeLayout rlFlyCardQuit;
    private JImageView flyCardShare;
    private JImageView flyCardComment;
    private JImageView flyCardAudio;
    private JImageView flyCardQuit;

    private Context context;
    private SwipeCardsView swipeCardsView;//翻牌控件
    private Special special;//专题
    /**
     * Starts empty; swipeToPre and doRetry pass it to the card adapter only after the adapter
     * exists.
     */
    private List<Content> mList = new ArrayList<>();//视图集合（展示需要的集合）
    /**
     * Contents of the current column, replaced by each column response, including with null or an
     * empty list. For that reason every reader checks it for null or empty before indexing.
     */
    private List<Content> mShowCategoryContents;
    private List<Column> columns;
    /**
     * Created lazily by the first show() call and reused after that, so it stays null until a
     * column with contents has loaded.
     */
    private FlyCardAdapter adapter;
    /**
     * Paging parameters sent with every column contents request; nothing shown here changes them.
     */
    private Page page = new Page();//分类列表的的参数


    @Override
    protected int getLayout() {
        return R.layout.activity_special_fly_card;
    }

    @Override
    protected void initEventAndData() {
        // Both extras default to 0 when absent, so a missing specialId sends a request for id 0.
        specialId = getIntent().getIntExtra("specialId", 0);
        specialType = getIntent().getIntExtra("specialType", 0);
        initView();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).
                statusBarColorInt(getResources().getColor(R.color.tjbase_transparent)).init();
    }

    public void doTOPOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.TOP);
    }

    public void doRightOut() {
        // Despite the method name, this slides the top card out with the BOTTOM slide type.
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.BOTTOM);
    }

    /**
     * Dereferences adapter, so it must not run before show() has created it. With curIndex 3, the
     * stack is re-notified starting at position 2; at curIndex 0 only the data is reset.
     */
    public void swipeToPre() {
        if (mList != null) {
            adapter.setData(mList);
            if (curIndex > 0)
                swipeCardsView.notifyDatasetChanged(curIndex - 1);
        }
    }

    /**
     * Reloads mList into the card adapter and restarts the stack at its first card; like
     * swipeToPre, it needs the adapter to exist.
     */
    public void doRetry() {
        if (mList != null) {
            adapter.setData(mList);
            swipeCardsView.notifyDatasetChanged(0);
        }
    }

    /**
     * 页面控件初始化
     */
    public void initView() {
        image = (ImageView) findViewById(R.id.image);
        ivEmpty = (JImageView) findViewById(R.id.iv_empty);

        tvSpecialName = (JTextView) findViewById(R.id.tv_special_name);
        rcyFlyCard = (RecyclerView) findViewById(R.id.rcy_fly_card);
        // mSwipeCardsView and swipeCardsView are found by the same id. mSwipeCardsView only
        // toggles visibility, and swipeCardsView drives the cards.
        mSwipeCardsView = (SwipeCardsView) findViewById(R.id.swipCardsView);

        //底部分享
        rlFlyCardShare = (RelativeLayout) findViewById(R.id.rl_fly_card_share);
        rlFlyCardShare.setOnClickListener(this);

        //底部评论
        rlFlyCardComment = (RelativeLayout) findViewById(R.id.rl_fly_card_comment);
        rlFlyCardComment.setOnClickListener(this);

        //底部听语音
        rlFlyCardAudio = (RelativeLayout) findViewById(R.id.rl_fly_card_audio);
        rlFlyCardAudio.setOnClickListener(this);

        //底部退出
        rlFlyCardQuit = (RelativeLayout) findViewById(R.id.rl_fly_card_quit);
        rlFlyCardQuit.setOnClickListener(this);

        context = this;
        swipeCardsView = (SwipeCardsView) findViewById(R.id.swipCardsView);
        // The card view is set up before getData() so that its settings are in place when the
        // first adapter is attached.
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);
        getData();//获取数据

        swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                // Tracks the visible card so the bottom buttons and item clicks act on the same
                // content.
                curIndex = index;
                if (mShowCategoryContents != null) {
                    // Looks up curIndex in the current column's list, so the card index must match
                    // that list.
                    final String imgUrl = mShowCategoryContents.get(curIndex).getImgUrl();
                    GlideApp.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Draws the card's image, blurred with radius 8, into the
                                    // full-screen background view once Glide has decoded the
                                    // bitmap.
                                    Blurry.with(context).radius(8).from(resource).into(image);
                                }
                            });
                    // Runs right after the load is started, not inside the Glide callback.
                    GrayUitls.setGray(image);
                }
            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                switch (type) {
                    case TOP:
                        break;
                    case BOTTOM:
                        break;
                }
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
                // index comes from the swipe view and is assumed to be in range for the current
                // list.
                if (mShowCategoryContents != null) {
                    OpenHandler.openContent(context, mShowCategoryContents.get(index));
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {
        try {
            // Requests the special by id with a fixed argument of 20; everything below runs in the
            // success callback.
            Api.getSpecialContentById(specialId, 20, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String value) {
                    special = JsonParser.getSpecialContentById(value);
                    // If parsing yields null or the special has no columns, no strip is built and
                    // no column request is made, so the card area stays in its initial state.
                    if (special != null) {
                        tvSpecialName.setText(special.getTitle());
                        columns = special.getColumns();
                        if (columns != null && columns.size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcyFlyCard.setLayoutManager(layoutManager);
                            // A local title adapter that shadows the card adapter field; the click
                            // listener updates this one.
                            final FlyCardTitleAdapter adapter = new FlyCardTitleAdapter(context, columns);
                            rcyFlyCard.setAdapter(adapter);

                            adapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    mCurColumnId = columns.get(position).getId();
                                    for (int i = 0; i < columns.size(); ++i) {
                                        // Keeps exactly one chosen column: clicking position 2 of
                                        // 4 columns sets the flags to false, false, true, false.
                                        columns.get(i).setChosen(i == position);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The request uses mCurColumnId, which was set just above, so
                                    // the new column is fetched.
                                    getContentData();
                                    curIndex = 0;
                                }
                            });
                            //默认选择第一个分类的id
                            Column column = columns.get(0);
                            mCurColumnId = column.getId();
                            column.setChosen(true);
                            adapter.notifyDataSetChanged();
                            getContentData();//需要请求数据
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void getContentData() {
        Log.i("contentClassifyId", "SpecialFlyCardActivity==>getContentData");
        // Sends the selected column id and the shared page object, then parses the result with
        // specialId.
        Api.listSpecialContentsByContentClassifyId(mCurColumnId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mShowCategoryContents = JsonParser.listSpecialContentsByContentClassifyId(result, specialId);
                // A non-empty result shows the cards and hides the empty image. A null or empty
                // result does the reverse and leaves the previous cards in the adapter.
                if (mShowCategoryContents != null && mShowCategoryContents.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    mSwipeCardsView.setVisibility(View.VISIBLE);
                    show(mShowCategoryContents);
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                    mSwipeCardsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Callers pass only a non-empty list, so list.get(0) always has an element.
     */
    private void show(List<Content> list) {
        if (adapter == null) {
            adapter = new FlyCardAdapter(list, context);
            swipeCardsView.setAdapter(adapter);
            // Only the first load sets the background here; later backgrounds come from onShow.
            GlideApp.with(context)
                    .asBitmap()
                    .load(list.get(0).getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Blurry.with(context).radius(8).from(resource).into(image);
                        }
                    });
        } else {
            // On later loads the same adapter gets the new list, is attached again, and the stack
            // restarts at position 0.
            adapter.setData(list);
            swipeCardsView.setAdapter(adapter);
            swipeCardsView.notifyDatasetChanged(0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fly_card_share://分享
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    return;
                }
                // Shares the visible card; the last argument is passed as 0.
                OpenHandler.openShareDialog(context, mShowCategoryContents.get(curIndex), 0);
                break;

            case R.id.rl_fly_card_comment://评论
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    return;
                }
                // The comment editor opens only when the content allows comments; otherwise a
                // toast is shown.
                if (mShowCategoryContents.get(curIndex).isAllowComment()) {
                    OpenHandler.openCommentPublish(context, mShowCategoryContents.get(curIndex), false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }
                break;

            case R.id.rl_fly_card_audio://静听
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty())
                    return;

                Content content = mShowCategoryContents.get(curIndex);
                //千川BP埋点
                QianChuanBPHelper.playButtonClick(content.getContentType(), content.getPublishTime(), content.getSource());
                //点击语音
                int contentId = content.getRealId();
                // getAudioInform is called only for a positive real id; for 0 or negative ids the
                // click does nothing more.
                if (contentId > 0) {
                    AudioPlayerHelper.getAudioInform(context, contentId, true, content);
                }
                break;

            case R.id.rl_fly_card_quit://退出
                // Closes the screen directly.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
