/*
 * Shows the column passed in the "column" extra: its name goes into the title view, and a
 * NewsListFragment built from its id and name fills the container. The back control closes the
 * screen.
 */
package com.mivenix.kct.ui.composite;

import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.news.NewsListFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * One child column of a section of columns ("column" extra): its name as the title, its news list below.
 */
public class MultipleColumnListActivity extends BaseActivityByDust {

    @ViewInject(R.id.multiple_column_title)
    private TextView titleView;

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_column_list;
    }

    @Override
    protected void initEventAndData() {
        // The extra is required. Without it, column is null and the next line throws.
        // OpenHandler.openMultipleContent is where it is put.
        Column column = (Column) getIntent().getSerializableExtra("column");
        titleView.setText(column.getName());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.multiple_column_container, NewsListFragment.newInstance(column.getId(), column.getName()))
                .commit();
    }

    @Event(R.id.multiple_column_back)
    private void onClickBack(View view) {
        finish();
    }
}
