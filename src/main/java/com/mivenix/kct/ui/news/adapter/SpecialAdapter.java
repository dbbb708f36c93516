/*
 * Shows a list of Column sections, each in a SpecialSectionViewHolder using one shared layout. The
 * adapter keeps its own copy of the columns. The template style, style data and count id are
 * stored once and passed to every section when it is bound. None of the setters calls a notify
 * method, so the caller has to refresh the list after changing data or settings.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.ui.viewholder.SpecialSectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //    列表数据
    private List<Column>columns = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Passed unchanged to every section holder; it is 0 until setCountId is called.
     */
    private int countId;
    private int templateStyle;
    /**
     * May be null until setColumnTemplateStyleData is called; it is passed to the holders as it
     * is.
     */
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context){
        this.context =context;
        inflater =LayoutInflater.from(context);


    }

    /**
     * 设置显示的数据集
     * @param columns
     */
    public void setColumns(List<Column>columns){
        // The adapter keeps its own list: it is emptied and the given items are copied into it.
        // A null list leaves it empty.
        this.columns.clear();
        if (columns != null) {
            this.columns.addAll(columns);
        }
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One view type: every row is a section built from the same layout.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.special_main_section, parent, false);
        return new SpecialSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column column = columns.get(position);
        SpecialSectionViewHolder sectionViewHolder = (SpecialSectionViewHolder) holder;
        // Every section gets the same style settings. The count id is applied after setColumn.
        sectionViewHolder.setColumn(context,column,templateStyle,columnTemplateStyleData);
        sectionViewHolder.setCountId(countId);
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size():0;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }
}
