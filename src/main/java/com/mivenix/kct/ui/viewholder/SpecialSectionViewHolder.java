/*
 * Shows one section of a special topic: a column name, an optional "more" link and a nested,
 * non-scrolling list of that column's contents. setColumn rebuilds the nested RecyclerView's
 * layout manager and NewsListAdapter on each call. It then refills the holder's own content list,
 * which it hands to the adapter. The "more" link opens SpecialMoreListActivity with the column and
 * the countId given through setCountId.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.special.SpecialMoreListActivity;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {


    public static final String TAG = "SpecialSectionViewHolder";
    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;
    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView;
    @ViewInject(R.id.tv_more)
    private JTextView tv_more;

    /**
     * Backing list handed to each adapter this holder creates. setColumn clears and refills it,
     * and item clicks index into it.
     */
    List<Content> mContentList = new ArrayList<Content>();
    /**
     * Read only when the "more" link is tapped, so setCountId may run before or after setColumn.
     */
    private int countId;


    public SpecialSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);

    }

    public void setColumn(final Context context, Column column, int moreButton, ColumnTemplateStyleData columnTemplateStyleData) {
        // A null column returns at once and leaves the views as the previous bind set them.
        if (column == null) {
            return;
        }
        columnName.setText(column.getName());
        // setPadding takes pixels, so this is 12 px left and right at any screen density.
        recyclerView.setPadding(12, 0, 12, 0);
        // Vertical scrolling is turned off on the inner list, which leaves scrolling to its
        // parent.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        NewsListAdapter adapter = new NewsListAdapter(context, mContentList);
        // setHasStableIds is allowed only while the adapter has no registered observers, which is
        // why the call is guarded.
        if (!adapter.hasObservers()){
            adapter.setHasStableIds(true);
        }

        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // requireNonNull throws before the cast if the recycler has no item animator. Change
        // animations are then turned off with a duration of 0, so content updates redraw rows
        // without the change fade.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        this.recyclerView.getItemAnimator().setChangeDuration(0);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            public void onClick(View view, int position) {
                // position indexes mContentList directly, which matches the adapter's rows because
                // the adapter was built on this same list object.
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });

        if (moreButton ==1) {
            tv_more.setVisibility(View.VISIBLE);
        // The column is stored in the view's tag and read back in the listener, so the Intent
        // carries the column of the latest bind.
        tv_more.setTag(column);
        tv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Column tagColumn = (Column) v.getTag();
                if (tagColumn != null) {
                    Intent intent = new Intent(context, SpecialMoreListActivity.class);

                    intent.putExtra("countID", countId);
                    intent.putExtra("column", tagColumn);

                    context.startActivity(intent);
                }

            }
        });
        }else{
            tv_more.setVisibility(View.GONE);
        }

        // The list is cleared before refilling so a reused holder drops the previous section's
        // items. Null contents leave it empty.
        mContentList.clear();
        List<Content> contents = column.getContents();

        if (contents != null) {
            mContentList.addAll(contents);
        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public void setCountId(int countId) {
        this.countId=countId;
    }
}
