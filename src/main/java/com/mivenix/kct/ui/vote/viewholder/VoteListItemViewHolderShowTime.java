/*
 * Binds one list row's image, title and time range from either a Vote (setData) or a Content
 * (setContent). The constructor injects the annotated views through x.view().inject, so both
 * setters need a constructed holder. Each setter loads the image with GlideUtils and shortens both
 * time strings before joining them.
 */
package com.mivenix.kct.ui.vote.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        // Fills the three annotated fields from the item view; the setters would find them null
        // without this step.
        x.view().inject(this, itemView);
    }

    public void setData(Vote vote, Context context) {
        GlideUtils.loaderImage(context, vote.getImage(), image);
        title.setText(vote.getTitle());
        // Drops the last three characters of each time string; for example "10:15:30" becomes
        // "10:15". Start and end must be non-null and at least three characters long.
        String startTime = vote.getStartTime().substring(0,vote.getStartTime().length() - 3);
        String endTime = vote.getEndTime().substring(0,vote.getEndTime().length() - 3);
        // The shortened start and end are joined by a separator character into one label.
        vote_time.setText(startTime + "至" + endTime);
    }
    public void setContent(Content content, Context context){
        title.setText(content.getTitle());
        // Uses the large image URL of the content, and otherwise follows the same steps as
        // setData.
        GlideUtils.loaderImage(context,content.getImgUrlBig(),image);
        String startTime = content.getStartTime().substring(0,content.getStartTime().length() - 3);
        String endTime = content.getEndTime().substring(0,content.getEndTime().length() - 3);
        vote_time.setText(startTime + "至" + endTime);
    }
}
