/*
 * Lets the user reorder a district's columns in a grid four items wide and sends the result back
 * to the caller. The list arrives as the "data" extra and is copied into allColumns, then into
 * subColumns. SubColumnAdapter displays subColumns, and ItemTouchHelperCallback lets the user drag
 * its items. Each exit (the submit button, a tap on a column, or the back key) goes through
 * savePreference, which renumbers the columns in their current order and saves them through
 * ColumnDao. The screen then finishes with RESULT_OK and the list under EXTRA_RESULT.
 */
package com.mivenix.kct.modules;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.db.ColumnDao;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.subscribe.SubColumnAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DistrictSubscribeActivity extends BaseActivityByDust {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final String CURRENT_COLUMN = "intent.extra.current_column";

    public static final int minimum_sub_column_count = 1;

    @ViewInject(R.id.sub_grid)
    private RecyclerView subGrid;
    @ViewInject(R.id.tv_edit_finish)
    private TextView editFinish;

    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;

    private SubColumnAdapter subColumnAdapter;
    /**
     * 已经订阅的列表
     */
    private List<Column> subColumns = new ArrayList<>();

    /**
     * The full list received from the caller. separateColumns copies it into subColumns.
     */
    private List<Column> allColumns = new ArrayList<>();

    /**
     * While this is false, which it is from the start, tapping a column saves the order and closes
     * the screen.
     */
    private boolean isDeleteIconsShow = false;

    /**
     * Optional. savePreference calls it with the saved list when that list is not empty.
     */
    private OnSubFinishListener onSubFinishListener;

    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    public interface OnSubFinishListener {
        void onSubFinish(List<Column> columns);
    }

    public void setColumns(List<Column> columns) {
        // Keeps the caller's list object itself, not a copy, and rebuilds subColumns from it.
        this.allColumns = columns;
        separateColumns();
    }

    /**
     * 完成
     *
     * @param view
     */
    @Event(R.id.tv_submit)
    private void onClickFinish(View view) {
        List<Column> columns = savePreference();
        // The incoming intent is reused as the result, so it still carries the original "data"
        // extra next to EXTRA_RESULT.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RESULT,(Serializable) columns);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 编辑
     *
     * @param view
     */
    @Event(R.id.tv_edit_finish)
    private void onClickeditFinish(View view) {
        // Resets the button and tip labels, then redraws the grid.
        editFinish.setText("编辑");
        tipsTV.setText("点击进入栏目");
        editFunction();
    }

    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();
    }

    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();
        // update all data
        savePreference();
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private ItemTouchHelper mItemTouchHelper;
    private ColumnDao columnDao;

    private void initView() {
        // The drag callback is given the same adapter, so that adapter must implement
        // ItemTouchHelperCallback.OnItemPositionChangeListener.
        subGrid.setLayoutManager(new GridLayoutManager(this, 4));
        subColumnAdapter = new SubColumnAdapter(this, subColumns);
        subGrid.setAdapter(subColumnAdapter);

        ItemTouchHelperCallback myCallback = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper = new ItemTouchHelper(myCallback);
        mItemTouchHelper.attachToRecyclerView(subGrid);

        // savePreference skips the database write while columnDao is still null, so it must be
        // created here before any exit path runs.
        columnDao = new ColumnDao();
        subColumnAdapter.notifyDataSetChanged();
        subColumnAdapter.setOnDeleteIconClickListener(new SubColumnAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(int position) {

            }
        });
        subColumnAdapter.setOnItemClickListener(new SubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
                // A tap saves the current order and returns it together with the tapped column
                // under CURRENT_COLUMN. The fragment uses that column to choose the page to show.
                if (!isDeleteIconsShow) {
                    List<Column> columns = savePreference();
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_RESULT,(Serializable) columns);
                    intent.putExtra(CURRENT_COLUMN,(Serializable)columns.get(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClickListener(SubColumnAdapter.MyViewHolder holder, int position) {

            }
        });

    }

    private void initData() {
        // The caller must supply the list under "data". The fragment does this with its current
        // columns.
        List<Column> columns = (List<Column>) getIntent().getSerializableExtra("data");
        allColumns.addAll(columns);
        separateColumns();
    }

    /**
     * 返回一个栏目的list是否为空
     *
     * @param columns 要判断的栏目list
     * @return 结果：1.list为null或者空 -> true, 2.list不为空 -> false
     */
    private boolean isEmptyList(List<Column> columns) {
        if (columns == null) {
            return true;
        }
        if (columns.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 将全部栏目放入订阅列表
     */
    private void separateColumns() {
        // A null or empty list leaves subColumns as it was.
        if (isEmptyList(allColumns)) {
            return;
        }
        subColumns.clear();
        for (int i = 0; i < allColumns.size(); ++i) {
            Column column = allColumns.get(i);
            column.getSubscribed();
            subColumns.add(column);
        }
    }

    public boolean isDeleteIconsShow() {
        return isDeleteIconsShow;
    }

    /**
     * 保存分类栏目数据
     */
    private List<Column> savePreference() {

        List<Column> caches = new ArrayList<>();

        // 按当前顺序重新设置排序
        if (!isEmptyList(subColumns)) {
            int count = 0;
            // Sort values start at 1 and follow display order, so columns shown as C, A, B get 1,
            // 2, 3.
            for (int i = 0; i < subColumns.size(); i++) {
                Column column = subColumns.get(i);
                count++;
                column.setSort(count);
                caches.add(column);
            }
        }

        // 保存到db并通知监听者
        if (!isEmptyList(caches)){
            // The database write and the listener call happen only when at least one column
            // exists. An empty list is still returned.
            if (columnDao != null){
                columnDao.saveOrUpdate(caches);
            }
            if (onSubFinishListener != null){
                onSubFinishListener.onSubFinish(caches);
            }
        }

        return caches;
    }


    class OnSubItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    private void cancleSubscribe(AdapterView<?> parent, View view, int position) {
        // Refuses to remove the last remaining column. A column whose subscribed value is 1 is
        // left in place. Any other column is set to 3 and removed from the grid.
        if (subColumns.size() <= 1) {
            Snackbar.make(view, "至少订阅1个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Column column = (Column) parent.getItemAtPosition(position);
        int isSubscribed = column.getSubscribed();
        if (isSubscribed == 1) {
            return;
        }
        column.setSubscribed(3);
        subColumns.remove(column);
        subColumnAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the submit button, so leaving by back also returns RESULT_OK with
        // the saved list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Column> columns = savePreference();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_RESULT,(Serializable) columns);
            setResult(RESULT_OK,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses base_slide_up_out as the exit animation, the same resource the fragment sets when
        // it opens this screen.
        overridePendingTransition(0,R.anim.base_slide_up_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distent_subscribe;
    }
}
