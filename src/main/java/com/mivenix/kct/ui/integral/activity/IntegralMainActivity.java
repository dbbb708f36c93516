/*
 * Runs the points mall screen: a two-page ViewPager of product list fragments (all products and
 * the member's own), two header tabs, and a full-screen category popup that filters page 0.
 * initEventAndData builds the pager and then asks for the category list, and the popup is built
 * from that list when the response arrives. Tapping the all tab switches to page 0 and shows the
 * popup, and picking a category calls refresh on page 0's fragment. Selecting page 1 and the
 * "success" broadcast both give page 1's fragment the logged-in user's id.
 */
package com.mivenix.kct.ui.integral.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.integral.adapter.MyAdapterLeft;
import com.mivenix.kct.ui.integral.adapter.MyAdapterSon;
import com.mivenix.kct.ui.integral.bean.Category;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.MyPopuWindow;
import com.tj.tjbase.bean.User;
import com.tj.tjjifeng.activity.MyOrderListActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分商城
 */
public class IntegralMainActivity extends BaseActivityByDust {
    @ViewInject(R.id.all)
    private TextView all;
    @ViewInject(R.id.my)
    private TextView my;
    @ViewInject(R.id.top_select)
    private LinearLayout top_select;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.integral)
    private LinearLayout integral;
    @ViewInject(R.id.home_viewpager)
    private ViewPager viewPager;
    private int imaPosition;
    /**
     * screenHeight and screenWidth are set by initScreenWidth and become the popup's size, so the
     * popup covers the whole display.
     */
    private int screenHeight;
    private int screenWidth;
    private MyAdapter adapter;
    private MyAdapterLeft adapterleft;
    private MyAdapterSon adapterleftson;
    /**
     * Top-level categories stay null until the request succeeds; after a non-empty response a 全部分类
     * entry is put at index 0.
     */
    private List<Category> fatlist;
    private MyPopuWindow popLeft;

    //listview左侧分类
    private ListView lv1;
    /**
     * Second-level list; its adapter is replaced each time a first-level row is clicked.
     */
    private ListView lv2;



    /**
     * Pager fragments keyed by page: 0 is the full product list and 1 is the member's own list.
     * Entries are written in MyAdapter.instantiateItem and replaced whenever the pager creates or
     * restores a page.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<ProductListFragment>();

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_main;
    }

    /**
     * The pager and tab colors are set up first. The category request returns later through its
     * callback, the display size is read before any popup can be built, and the receiver stays
     * registered until onDestroy.
     */
    @Override
    protected void initEventAndData() {
        initView();
        getCommodityCate();
        initScreenWidth();
        registerReceiver();
    }

    /**
     * Listens only for the "success" action, which hands page 1 the user id once the user is
     * logged in.
     */
    private void registerReceiver() {

        IntentFilter filter=new IntentFilter();
        filter.addAction("success");
        registerReceiver(receiver,filter);
    }

    @Event({R.id.all,R.id.my})
    private void topClick(View view){
        if (view.getId() == R.id.all){
            viewPager.setCurrentItem(0);
            getPopLeft();
            popLeft.showAsDropDown(top_select);
        }
        if (view.getId() == R.id.my){
            viewPager.setCurrentItem(1);

        }
    }

    private void initView(){
        integral.setVisibility(View.VISIBLE);
        title.setText("积分商城");
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab takes the theme color and the other tab the normal tab color.
                if (i ==0){
                    all.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                    my.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal)) ;
                }else {

                    // Page 1 is created with auto-load off. It gets the user id each time it is
                    // selected while a user is logged in, and nothing otherwise.
                    if (User.getInstance().isLogined()) {
                        fragmentList.get(1).setMemberId(User.getInstance().getUserId());
                    }
                    all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                    my.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId)) ;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();

        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Two pages. FragmentStatePagerAdapter can destroy and restore fragments, so instantiateItem
     * records whichever instance the pager actually holds.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Both pages use the same newInstance(0) call; page 1 differs only in having auto-load
            // off.
            ProductListFragment pl = ProductListFragment.newInstance(0);
            if(position==1) {
                pl.setAutoLoad(false);
            }
            return pl;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a restored fragment without calling getItem, so the map is updated
            // here and not in getItem.
            Object item = super.instantiateItem(container, position);
            fragmentList.put(position, (ProductListFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    private void getPopLeft(){
        if (popLeft != null){
            popLeft.dismiss();
        }else {
            initPopLeft();
        }
    }

    /**
     * Builds a focusable popup the size of the screen from popleft, with the first-level list
     * filled from fatlist as it is at build time.
     */
    protected void initPopLeft() {
        View layout = getLayoutInflater().inflate(R.layout.popleft, null, false);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        popLeft = new MyPopuWindow(layout, screenWidth, screenHeight, true);
        popLeft.setFocusable(true);
        // 拦截返回键
        layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == keyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
        // A touch the child lists do not take reaches this layout and dismisses the popup.
        // Returning false lets the event continue.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popLeft != null && popLeft.isShowing()) {
                    popLeft.dismiss();
                }
                return false;
            }
        });
        lv1 = (ListView) layout.findViewById(R.id.lv1);
        lv2 = (ListView) layout.findViewById(R.id.lv2);
        adapterleft = new MyAdapterLeft(this, fatlist);
        lv1.setAdapter(adapterleft);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights the clicked first-level row before its children are shown.
                adapterleft.setSelectItem(i);
                imaPosition = i;
                adapterleft.notifyDataSetChanged();
                Category category = fatlist.get(i);
                //处理第一个全部，专门给二级的第一项加一个全部选项
                List<Category> cateList = category.getChildCg();
                // Every existing 全部 child is removed and a fresh one is put first, carrying the
                // parent's commodity count, so clicking the same category again does not add a
                // second one. Example: children [A, 全部, B] become [全部, A, B]. This edits the
                // category's own child list in place.
                if (cateList != null && cateList.size() > 0){
                    List<Category> tempList = new ArrayList<>();
                    for (Category category_:cateList){
                        if (category_.getName().equals("全部")){
                            tempList.add(category_);
                        }
                    }
                    cateList.removeAll(tempList);
                    Category category_ = new Category();
                    category_.setName("全部");
                    category_.setCommodityCount(category.getCommodityCount());
                    cateList.add(0,category_);
                }

                // A new second-level adapter is made on every first-level click, and the lv2 click
                // handler below reads this current adapter.
                adapterleftson = new MyAdapterSon(IntegralMainActivity.this, cateList);
                lv2.setAdapter(adapterleftson);
                // A category with children opens the second-level list. A category without
                // children filters page 0 at once and closes the popup.
                if (fatlist.get(i).getChildCg() != null && fatlist.get(i).getChildCg().size() > 0) {
                    lv2.setVisibility(View.VISIBLE);
                    // 点击二级 跳转
                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position1, long id) {
                            adapterleftson.setSelectItem(position1);
                            String name = adapterleftson.getItem(position1).getName();
                            setHeadText(1, name);
                            popLeft.dismiss();
                            // Row 0 is the added 全部 entry. It refreshes with the parent's id and
                            // flag 1 and puts the parent's name back in the header, replacing the
                            // 全部 set just above. Any other row refreshes with its own id and flag
                            // 0.
                            if (position1==0){
                                //全部分类
                                fragmentList.get(0).refresh(category.getId(),1);
                                setHeadText(1,category.getName());
                            }else {
                                fragmentList.get(0).refresh(adapterleftson.getItem(position1).getId(),0);
                            }
                        }
                    });
                } else {

                    setHeadText(1,category.getName());
                    fragmentList.get(0).refresh(category.getId(),1);

                    popLeft.dismiss();
                }

            }
        });
    }

    /**
     * Only position 1 changes the all tab's text; any other position is ignored.
     */
    private void setHeadText(int position,String text){
        if (position == 1){
            all.setText(text);
        }
    }

    private void getCommodityCate(){
        Api.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                fatlist = JsonParser.getCommodityCate(s);
                // Dismisses any popup built before the list arrived and builds it from the parsed list.
                if (popLeft != null) {
                    popLeft.dismiss();
                }
                initPopLeft();
                // The popup was already built from this same list before the 全部分类 entry is added
                // here.
                if (fatlist != null && fatlist.size() > 0){
                    Category category = new Category();
                    category.setName("全部分类");
                    fatlist.add(0,category);
                }
            }

            // On error the category list stays null, and this path does not build the popup.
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
    }

    /**
     * Passes the user id to page 1 only when fragments have been recorded and a user is logged in.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action!=null&&action.equals("success")){

                if(fragmentList!=null&&fragmentList.size()>0&& User.getInstance().isLogined()) {
                    fragmentList.get(1).setMemberId(User.getInstance().getUserId());
                }
            }
        }
    };

    @Event({R.id.back, R.id.integral_my, R.id.integral_search})
    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.integral_search:
                startActivity(new Intent(this,IntegralSearchActivity.class));
                break;
            // Opening the order list needs a logged-in user; otherwise a toast is shown and the
            // login screen is opened.
            case R.id.integral_my:
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(this, MyOrderListActivity.class));
                } else {
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Undoes the registration made in registerReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
    }
}
