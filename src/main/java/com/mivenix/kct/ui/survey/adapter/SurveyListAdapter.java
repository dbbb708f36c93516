package com.mivenix.kct.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.viewholder.SurveyListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The questionnaire rows of the survey list, in the row the news lists use for a survey. Each page
 * that comes in is added after the rows already there; a refresh clears them first.
 */
public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListItemViewHolder> {

    private final Context context;
    private final List<Content> lists = new ArrayList<>();

    public SurveyListAdapter(Context context) {
        this.context = context;
    }

    /** A null page (nothing more) adds nothing. */
    public void setLists(List<Content> contents) {
        if (contents != null) {
            lists.addAll(contents);
        }
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /** null for a position with no row (the load-more footer). */
    public Content getItem(int position) {
        return position >= 0 && position < lists.size() ? lists.get(position) : null;
    }

    @Override
    public SurveyListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.default_survey_list_item, parent, false), context);
    }

    @Override
    public void onBindViewHolder(SurveyListItemViewHolder holder, int position) {
        holder.setContent(context, lists.get(position));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
