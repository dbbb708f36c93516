/*
 * Builds a paged grid of home-page shortcut columns. setContext creates Column entries that each
 * pair a localized name with a numeric id, puts a chosen subset in display order, and calls
 * loadViews. loadViews splits that list into pages of GRIDVIEW_COUNT. Each page is a GridView with
 * its own RewardListAdapter, held in a ViewPager that a CircleIndicator follows. The adapters and
 * click listeners turn a cell's position on its page into an index in homeColumns by adding page ×
 * GRIDVIEW_COUNT. getView picks each cell's icon from the column id. The constructor only injects
 * views, so setContext must be called before the pager is usable; it is what sets context, res and
 * homeColumns.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.CircleIndicator;
import com.mivenix.kct.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeChannelViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /**
     * Cells per page. It drives the page count in loadViews, the cap in RewardListAdapter.getCount
     * and every position-to-index offset, so these all change together.
     */
    private static final int GRIDVIEW_COUNT = 8;
    @ViewInject(R.id.indicator)
    private CircleIndicator indicator;
    @ViewInject(R.id.viewpager)
    private ViewPager mViewPager;
    /**
     * One inflated root view per page, in page order. MyViewPagerAdapter serves its pages straight
     * from this list.
     */
    private List<View> mAllViews = new ArrayList<>();
    /**
     * Holds one grid adapter per page, kept in step with mAllViews; both lists are cleared and
     * refilled together in loadViews.
     */
    private List<RewardListAdapter> mGridViewAdapters = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    private Resources res;
    private List<Column> homeColumns;
    private Context context;

    public HomeChannelViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);


    }

    /**
     * Each call builds a fresh homeColumns list and rebuilds all pages, so calling it again
     * replaces the grid instead of adding to it.
     */
    public void setContext(Context context) {
        this.context = context;
        indicator.setContext(context);
        res = context.getResources();
        homeColumns = new ArrayList<>();
        Column newsColumn = new Column();
        newsColumn.setName(res.getString(R.string.home_column_news));
        // The ids set here are what getView switches on to choose an icon, so a column's id and
        // its case in that switch must agree.
        newsColumn.setId(1);
        Column tvColumn = new Column();
        tvColumn.setName(res.getString(R.string.home_column_tv));
        tvColumn.setId(2);
        Column audioColumn = new Column();
        audioColumn.setName(res.getString(R.string.home_column_audio));
        audioColumn.setId(3);
        Column liveColumn = new Column();
        liveColumn.setName(res.getString(R.string.home_column_live));
        liveColumn.setId(4);
        Column baoliaoColumn = new Column();
        baoliaoColumn.setName(res.getString(R.string.home_column_baoliao));
        baoliaoColumn.setId(5);
        Column huodongColumn = new Column();
        huodongColumn.setName(res.getString(R.string.home_column_huodong));
        huodongColumn.setId(6);
        Column zhengqiColumn = new Column();
        zhengqiColumn.setName(res.getString(R.string.home_column_zhengqi));
        zhengqiColumn.setId(7);
        Column yueduColumn = new Column();
        yueduColumn.setName(res.getString(R.string.home_column_yuedu));
        yueduColumn.setId(8);

        Column payColumn = new Column();
        payColumn.setName(res.getString(R.string.home_column_pay));
        payColumn.setId(9);
        Column weatherColumn = new Column();
        weatherColumn.setName(res.getString(R.string.home_column_waether));
        weatherColumn.setId(10);
        Column specialColumn = new Column();
        specialColumn.setName(res.getString(R.string.home_column_special));
        specialColumn.setId(22);
        Column trafficColumn = new Column();
        trafficColumn.setName(res.getString(R.string.home_column_traffic));
        trafficColumn.setId(11);
        Column bikeColumn = new Column();
        bikeColumn.setName(res.getString(R.string.home_column_bike));
        bikeColumn.setId(12);
        Column busColumn = new Column();
        busColumn.setName(res.getString(R.string.home_column_bus));
        busColumn.setId(13);
        Column weiboColumn = new Column();
        weiboColumn.setName(res.getString(R.string.home_column_weibo));
        weiboColumn.setId(14);
        Column bianminColumn = new Column();
        bianminColumn.setName(res.getString(R.string.home_column_bianmin));
        bianminColumn.setId(15);
        Column shopColumn = new Column();
        shopColumn.setName(res.getString(R.string.home_column_shop));
        shopColumn.setId(16);
        Column businessColumn = new Column();
        businessColumn.setName(res.getString(R.string.home_column_business));
        businessColumn.setId(17);
        Column luntanColumn = new Column();
        luntanColumn.setName(res.getString(R.string.home_column_luntan));
        luntanColumn.setId(18);
        Column vodColumn = new Column();
        vodColumn.setName(res.getString(R.string.home_column_vod));
        vodColumn.setId(19);
        Column taxiColumn = new Column();
        taxiColumn.setName(res.getString(R.string.home_column_taxi));
        taxiColumn.setId(20);
        Column saoColumn = new Column();
        saoColumn.setName(res.getString(R.string.home_column_sao));
        saoColumn.setId(21);
        Column guahaoColumn = new Column();
        guahaoColumn.setName(res.getString(R.string.home_column_guahao));
        guahaoColumn.setId(23);
        Column contServiceColumn = new Column();
        contServiceColumn.setName(res.getString(R.string.home_column_contsevice));
        contServiceColumn.setId(24);
        Column dropsOfVoColumn = new Column();
        dropsOfVoColumn.setName(res.getString(R.string.home_column_dropsofvo));
        dropsOfVoColumn.setId(25);
        Column transportColumn = new Column();
        transportColumn.setName(res.getString(R.string.home_column_transport));
        transportColumn.setId(26);

        // Only the columns added here are shown, and the order of these calls, not the ids, sets
        // the grid order. The 21 entries fill three pages of 8, 8 and 5.
        homeColumns.add(newsColumn);
        homeColumns.add(tvColumn);
        homeColumns.add(audioColumn);
        homeColumns.add(liveColumn);
        homeColumns.add(vodColumn);
        homeColumns.add(baoliaoColumn);
        homeColumns.add(huodongColumn);
        homeColumns.add(zhengqiColumn);
        homeColumns.add(contServiceColumn);
        homeColumns.add(guahaoColumn);
        homeColumns.add(trafficColumn);
        homeColumns.add(payColumn);
        homeColumns.add(taxiColumn);
        homeColumns.add(bikeColumn);
        homeColumns.add(busColumn);
        homeColumns.add(transportColumn);
        homeColumns.add(specialColumn);
        homeColumns.add(yueduColumn);
        homeColumns.add(weiboColumn);
        homeColumns.add(saoColumn);
        homeColumns.add(shopColumn);
        loadViews();
    }

    private void loadViews() {
        if (homeColumns != null && homeColumns.size() > 0) {
            // Dividing by a Double avoids integer division. For 21 columns, ceil(21 / 8.0) =
            // ceil(2.625) = 3 pages, where 21 / 8 would give 2 and drop the last five columns.
            int page = (int) Math.ceil(homeColumns.size() / Double.valueOf(GRIDVIEW_COUNT));
            // Clearing first keeps a repeat call from appending a second set of pages behind the
            // first.
            mGridViewAdapters.clear();
            mAllViews.clear();
            for (int i = 0; i < page; i++) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                // The page is inflated with no parent, so its root layout params are not applied
                // here; instantiateItem supplies MATCH_PARENT width and WRAP_CONTENT height when
                // the page is added.
                View rootView = mInflater.inflate(R.layout.langsi_popup_gridview, null);
                View generalGridView = rootView.findViewById(R.id.grid_price);
                // The cast requires the page layout's grid_price view to be a MyGridView; any
                // other type throws ClassCastException here.
                GridView gridView = (MyGridView) generalGridView;
                RewardListAdapter rewardListAdapter = new RewardListAdapter(i);
                gridView.setAdapter(rewardListAdapter);
                // The page index stored in the tag is read back a few lines down for the click
                // listener, so each listener's offset matches its own page.
                gridView.setTag(i);
                rewardListAdapter.notifyDataSetChanged();
                mGridViewAdapters.add(rewardListAdapter);
                mAllViews.add(rootView);
                gridView.setOnItemClickListener(new GridItemClickListener((Integer) gridView.getTag()));
            }
            // The pager adapter is created only after mAllViews is filled, because getCount and
            // instantiateItem read that list. The indicator is bound after setAdapter so it sees
            // the pager's pages.
            myViewPagerAdapter = new MyViewPagerAdapter();
            mViewPager.setAdapter(myViewPagerAdapter);
            indicator.setViewPager(mViewPager);
            myViewPagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * GridView 的点击事件
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Index of the page this grid belongs to, fixed when loadViews creates the listener.
         */
        private int pagePosition;

        public GridItemClickListener(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //分页位置相加。获取当前真是position
            int p = position + pagePosition * GRIDVIEW_COUNT;
            //点击事件像往常一样使用
            OpenHandler.openHomeColumn(context, homeColumns.get(p));
        }
    }

    /**
     * ViewPager适配器
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One pager page per inflated grid, so the count follows the page count computed in
            // loadViews.
            return mAllViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager. The view stays in mAllViews, so
            // instantiateItem can add the same instance back later.
            mViewPager.removeView((View) object);
        }

        /**
         * Adds the prebuilt page from mAllViews and returns that same view as the page key, which
         * is what the identity check in isViewFromObject relies on.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mAllViews.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return mAllViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }


    /**
     * GridView 的适配器
     */
    class RewardListAdapter extends BaseAdapter {
        /**
         * Page index used to offset positions into homeColumns.
         */
        private int pagePosition;

        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
        }

        private RewardListAdapter(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        @Override
        public int getCount() {
            //先判断数据集的大小是否足够显示满本页？
            int c = homeColumns == null ? 0 : homeColumns.size() - pagePosition * GRIDVIEW_COUNT;
            if (c > GRIDVIEW_COUNT) {//如果够，则直接返回每一页显示的最大条目个数
                return GRIDVIEW_COUNT;
            } else {//如果不够，则有几项返回几
                return c > 0 ? c : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (homeColumns == null) {
                return null;
            }
            //postion是当前页的position 通过 + pagePosition*GRIDVIEW_COUNT可知道当前的真实position
            return homeColumns.get(position + pagePosition * GRIDVIEW_COUNT);
        }

        @Override
        public long getItemId(int id) {
            // The id uses the same offset, so ids stay unique across pages.
            return id + pagePosition * GRIDVIEW_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New cells inflate the item layout and keep their two views in a ViewHolder tag.
            // Reused cells take the holder from the tag, so findViewById runs once per cell view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_column_item, null);
                holder.columnName = (TextView) convertView.findViewById(R.id.home_column_title);
                holder.columnImg = (ImageView) convertView.findViewById(R.id.home_column_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Column column = (Column) getItem(position);
            if (column != null) {
                holder.columnName.setText(column.getName());
                // An id with no case falls to default and leaves whatever background the reused
                // image view already had.
                switch (column.getId()) {
                    case 1:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_news_icon);
                        break;
                    case 2:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_tv_icon);
                        break;
                    case 3:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_audio_icon);
                        break;
                    case 4:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_live_icon);
                        break;
                    case 5:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_baoliao_icon);
                        break;
                    case 6:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_huodong_icon);
                        break;
                    case 7:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_zhengqi_icon);
                        break;
                    case 8:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_yuedu_icon);
                        break;
                    case 9:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_pay_icon);
                        break;
                    case 10:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weather_icon);
                        break;
                    case 11:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_traffic_icon);
                        break;
                    case 12:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bike_icon);
                        break;
                    case 13:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bus_icon);
                        break;
                    case 14:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weibo_icon);
                        break;
                    case 15:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bianmin_icon);
                        break;
                    case 16:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_shop_icon);
                        break;
                    case 17:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_business_icon);
                        break;
                    case 18:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_luntan_icon);
                        break;
                    case 19:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_vod_icon);
                        break;
                    case 20:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_taxi_icon);
                        break;
                    case 21:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_sao_icon);
                        break;
                    case 22:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_special_icon);
                        break;
                    case 23:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_guahao_icon);
                        break;
                    case 24:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_convservice_icon);
                        break;
                    case 25:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_dropsvolu_icon);
                        break;
                    case 26:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_transport_icon);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }


    }

}
