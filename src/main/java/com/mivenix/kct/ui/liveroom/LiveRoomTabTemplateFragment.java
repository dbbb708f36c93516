/*
 * Shows a paged list of guest comments for one live room, with the room id and a style number
 * taken from the fragment arguments. When the view is created, findview reads the arguments,
 * builds the adapter and two full-screen popups, and links pull-to-refresh and load-more to the
 * shared page object; initview then adds the click and touch handlers, and loadDate asks for the
 * first page. Later pages are requested with the id of the last comment already loaded. Results go
 * into mContentList, a list shared by the adapter and the refresh helper. Touching either popup
 * closes both of them.
 */
package com.mivenix.kct.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.liveroom.adapter.LiveRoomListAdapter;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickAvataListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickImage;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplateFragment extends BaseFragment {
    private static final String TAG = LiveRoomTabTemplateFragment.class.getSimpleName();

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    public LiveRoomListAdapter mAdapter;
    @ViewInject(R.id.rl_root)
    private RelativeLayout rlRoot;

    private LayoutInflater mInflater;
    private View contentPopView;
    private PopupWindow pop;
    private ViewPopHodlerTemplate viewPopHodler;
    private PopupWindow popbg;
    private Resources res;

    /**
     * Both values are replaced from the arguments in findview. Bundle.getInt returns 0 for a
     * missing key, so arguments that lack styleType leave the style at 0, not 1.
     */
    private int liveroomid=0;
    private int styleType=1;
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;
    private Page page = new Page();
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    /**
     * Cursor sent with each request: "0" for the first page, otherwise the id of the last comment
     * in the adapter's list.
     */
    private String speechId="0";
    /**
     * The same list object is given to the adapter and to RefreshCallbackHellper, so it is changed
     * in place and never reassigned.
     */
    List<Comment> mContentList = new ArrayList<>();

    public void setOnClickListenerItemVoid(View.OnClickListener ListenerItemVoid) {
        this.onClickListenerItemVoid = ListenerItemVoid;
    }
    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // findview needs this context to get the LayoutInflater, so it must be set before
        // onViewCreated runs.
        context = activity;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_resh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initview uses the adapter and popups that findview creates, and loadDate
        // needs the room id and the adapter.
        findview();
        initview();
        loadDate();
    }

    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        // Only style 2 gets a black background. Style 1, style 0 from a missing key, and any other
        // value get white.
        if (styleType==2){
            rlRoot.setBackgroundResource(R.color.black);
        }else {
            rlRoot.setBackgroundResource(R.color.white);
        }
        res = getResources();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content is inflated with no parent because a PopupWindow holds it, not the
        // fragment layout.
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        pop.setFocusable(true);
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        viewPopHodler=new ViewPopHodlerTemplate();
        // Binds the holder's annotated fields to the views inside the popup content, so
        // loadDateGrDetail can fill them by reference.
        x.view().inject(viewPopHodler,contentPopView);
        View aloneView = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(aloneView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，否则popwindow不能自动收起
        popbg.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popbg.setFocusable(true);
        //设置点击窗口外边窗口消失
        popbg.setOutsideTouchable(true);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new LiveRoomListAdapter(getContext(), mContentList);
        mAdapter.setStyleType(styleType);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to the first page, so loadDate resets the cursor to "0" and
                // the callback replaces the list instead of adding to it.
                page.setFirstPage();
                loadDate();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadDate();
            }
        });
    }

    private void loadDate() {
        // Ends any pull-to-refresh or load-more animation still running before a new request
        // starts.
        hideProgress();
        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            // If the list is empty on a later page, speechId keeps its previous value instead of
            // being reset.
            List<Comment> dateResult = mAdapter.getmList();
            if(null != dateResult &&  dateResult.size()>0){
                // Example: if the last loaded comment has id "57", the request passes "57" as the
                // cursor for the next batch.
                speechId=dateResult.get(dateResult.size()-1).getId();
            }
        }
        Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid,speechId,page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String dateResult) {
                List<Comment> localList = JsonParser.listGuestReviewByLiveroomid(dateResult);
                if (page.isFirstPage()) {
                    // A new first page reopens load-more. An empty first-page result leaves the
                    // old list as it is, because it is only cleared when new items arrive.
                    mRefreshLayout.setNoMoreData(false);
                    if (null != localList && localList.size() != 0) {
                        mContentList.clear();
                        mContentList.addAll(localList);
                    }
                } else {
                    if (null != localList && localList.size() != 0) {
                        mContentList.addAll(localList);
                    } else {
                        // 已经没有数据了 关闭上啦加载
                        mRefreshLayout.setNoMoreData(true);
                        ToastUtils.showToast("更多数据了！");
                    }
                }
                // Runs for every result, including empty ones, because the list may have been
                // cleared and refilled above.
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onEmptyViewClick(View view) {
                page.setFirstPage();
                loadDate();
            }
        });
    }
    private void hideProgress() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
    /**
     * Fills the guest popup with the name, role tag, description and photo from a single
     * guest-info request. The try block only catches exceptions thrown while starting the request;
     * failures during the request arrive in onError.
     */
    private void loadDateGrDetail(int guestid) {
        try {
            Api.getGuestInfoByGuestid(guestid, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Comment date = JsonParser.getGuestInfoByGuestid(result);
                    viewPopHodler.tv_guestName.setText(date.getMemberName());
                    // Style 1 colours the role tag with colorPrimary, style 2 with live_orange,
                    // and any other value with live_purple. Each style passes a different last
                    // argument as well.
                    if (styleType == 1) {
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName,res.getColor(R.color.colorPrimary),2,res.getColor(R.color.colorPrimary),4);
                    } else  if (styleType == 2){
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName,res.getColor(R.color.live_orange),2,res.getColor(R.color.live_orange),20);
                    }else {
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName,res.getColor(R.color.live_purple),2,res.getColor(R.color.live_purple),6);
                    }
                    // An empty role name hides the tag completely, so it takes up no space.
                    if (!TextUtils.isEmpty(date.getRoleName())){
                        viewPopHodler.tv_roleName.setText(date.getRoleName());
                        viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                    }else {
                        viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    }
                    viewPopHodler.tv_description.setText(date.getText());
                    ImageLoaderInterface.imageLoader.displayImage(date.getMemberImg(), viewPopHodler.photo_url, ImageLoaderInterface.optionsPhoto);
                    hideProgress();
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideProgress();
                }
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hideProgress();
                }
                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so hideProgress runs
                    // twice on those paths. A second call is harmless because the refresh layout
                    // only finishes animations.
                    hideProgress();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void initview() {

        // Casting the hosting activity here throws ClassCastException if the activity does not
        // implement CommentListener.
        CommentListener commentListener=(CommentListener) getLifecycleActivity();
        mAdapter.setOnClickListener(avataClickListener,onClickListenerItemVoid,onClickListenerBigImage,commentListener);

        OnTuch onTuch = new OnTuch();
        // One interceptor is shared by both popups, so a touch on either one closes both.
        popbg.setTouchInterceptor(onTuch);
        pop.setTouchInterceptor(onTuch);

    }
    /**
     * Avatar clicks from the adapter are received but have no effect.
     */
    OnClickAvataListener avataClickListener=new OnClickAvataListener() {
        @Override
        public void onClick(View v, int itemposition) {
        }
    };

    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            pop.dismiss();
            popbg.dismiss();

            // Returning true consumes the touch. Any touch, inside the content or outside it,
            // closes the popups and reaches no child view.
            return true;

        }

    }

    /**
     * Holds the popup's views, injected from contentPopView in findview.
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;
        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;
        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
        @ViewInject(R.id.tv_description)
        private TextView tv_description;
    }
    /**
     * Shows a popup under the parent view. The loop runs at most once, leaving by break on Android
     * N and later or by return on older versions. On N and later the height is set to the screen
     * height minus the parent's visible bottom. For example, heightPixels 1920 and a bottom of 400
     * give a popup height of 1520.
     */
    public static void showAsDropDown(PopupWindow pop, View parent, int xoff, int yoff) {
        while (true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                pop.setHeight(height);
                pop.showAsDropDown(parent, xoff, yoff);
                break;
            }
            pop.showAsDropDown(parent, xoff, yoff);
            return;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
