/*
 * Lists the reports made from one tip under its detail screen. Each row shows title, source and
 * time, and a picture only when there is one. A tap builds a Content from the report and hands it
 * to OpenHandler.openContent, so the report opens in the same screen any content of its type uses.
 * Rows stay empty until setContentList is called and the caller refreshes the adapter.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.baoliao.bean.RelatedReport;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports made from a tip, under its detail: title, source and time, the list picture; a tap
 * opens the report.
 */
public class BaoliaoRelatedReportAdapter extends RecyclerView.Adapter<BaoliaoRelatedReportAdapter.ReportViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setContentList is called.
     */
    private List<RelatedReport> contentList = new ArrayList<>();

    public BaoliaoRelatedReportAdapter(Context context) {
        this.context = context;
    }

    /** A null list shows no rows. */
    public void setContentList(List<RelatedReport> contentList) {
        // Replaces the list without notifying; the caller must call notifyDataSetChanged to show
        // the new rows.
        this.contentList = contentList == null ? new ArrayList<>() : contentList;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baoliao_related_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final RelatedReport report = contentList.get(position);
        holder.title.setText(report.getTitle());
        // Two spaces separate source and time: source "A" and time "T" give "A  T", an empty
        // source gives "T" alone, and both empty give an empty line.
        String source = TextUtils.isEmpty(report.getSource()) ? "" : report.getSource() + "  ";
        holder.source.setText(source + (TextUtils.isEmpty(report.getAppPublishedTime()) ? "" : report.getAppPublishedTime()));
        // The picture view is hidden for an empty address, but the load below still runs with it,
        // so a recycled row's old picture is replaced.
        holder.thumbnail.setVisibility(TextUtils.isEmpty(report.getListThumbnail()) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, report.getListThumbnail(), holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both content id and content type the report cannot be opened, so the tap
                // does nothing.
                if (report.getContentId() == null || report.getContentType() == null) {
                    return;
                }
                Content content = new Content();
                content.setContentType(report.getContentType());
                content.setContentId(report.getContentId());
                // The content id is used as id when the report has no cId; a report with cId 7 and
                // content id 3 opens with id 7, one without cId with id 3.
                content.setId(report.getCId() == null ? report.getContentId() : report.getCId());
                content.setTitle(report.getTitle());
                OpenHandler.openContent(context, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Static and holds only the three views, looked up once when the row is created.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView source;
        final ImageView thumbnail;

        ReportViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_related_title);
            source = itemView.findViewById(R.id.tv_related_source);
            thumbnail = itemView.findViewById(R.id.iv_related_thumbnail);
        }
    }
}
