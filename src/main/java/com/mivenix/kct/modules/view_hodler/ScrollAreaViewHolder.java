/*
 * Shows a horizontally scrolling set of recommendation entries inside a feed row and routes each
 * tap. Entries of type 3 carry a web address in their button code, which opens in a web view. All
 * other entries carry a code in the form "type&id", which selects one of several detail screens.
 * Bad or empty codes end in a toast and nothing opens. The view field is filled by the generated
 * ButterKnife binding.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.ScrollRecommendListAdapter;
import com.mivenix.kct.utils.ToastUtils;

import java.util.List;

/**
 * Description:滚动推荐区域
 */
public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public ScrollAreaViewHolder(View itemView) {
        super(itemView);
        //注意要写这句
        ButterKnife.bind(this, itemView);
    }

    /**
     * The content and list are final because the click listener reads them when a tap happens,
     * after this method returns.
     */
    public void setContent(final Content content, final Context context) {
        final List<SrollAreaBean> mscrollList = content.getScrollRecommendList();
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        ScrollRecommendListAdapter adapter=new ScrollRecommendListAdapter(context,mscrollList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ScrollRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                SrollAreaBean bean = mscrollList.get(position);
                String buttonCode = bean.getButtonCode();
                // A type 3 entry uses its button code as a URL, and the entry name is passed as
                // the page's title arguments. An empty code shows a toast instead.
                if (bean.getType() == 3) {
                    if (!TextUtils.isEmpty(buttonCode)) {
                        OpenHandler.openWebView(context, buttonCode, content.getIsLinkShare(), bean.getName(),bean.getName());
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } else {
                    // "0017&42" splits into ["0017", "42"] and opens special column 42. An empty
                    // code gives zero parts, and "0017" alone gives one part; both stop here with
                    // a toast. Parts after the second are ignored.
                    String[] buttons = TextUtils.isEmpty(buttonCode) ? new String[0] : buttonCode.split("&");
                    if (buttons.length < 2) {
                        ToastUtils.showToast("数据异常！");
                        return;
                    }
                    String type = buttons[0];
                    int id;
                    try {
                        // A non-numeric id such as "0017&abc" is caught here, and the user sees
                        // the same toast.
                        id = Integer.valueOf(buttons[1]);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("数据异常！");
                        return;
                    }
                    if ("0016".equals(type)) {//专题ID
                        // The topic id is written into the bound item's Content object itself
                        // before that object is passed on.
                        content.setContentId(id);
                        OpenHandler.openSpecialActivity(context, content);
                    } else if ("0017".equals(type)) {//专栏ID
                        OpenHandler.opeSpecialColumnDetailsActivity(context, id);
                    } else if ("0018".equals(type)) {
                        OpenHandler.openPoliticsDetailsActivity(context, id);
                    } else if ("0019".equals(type)) {//自媒体ID
                        OpenHandler.openMediaDetail(context, id);
                    } else if ("0020".equals(type)) {
                        OpenHandler.openProfessorDetail(context, id);
                    } else if ("0021".equals(type)) {
                        // Type codes not listed in this chain do nothing; 0021 opens the video
                        // list without using the parsed id.
                        OpenHandler.openVideoList(context);
                    }
                }
            }
        });
     }
}
