/*
 * Binds a photo-set Content to its row: the text fields, a picture count and up to three
 * thumbnails. Binding starts with the text fields and ends with one pass over the three picture
 * slots.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

/**
 * A photo-set row: title, its first three pictures, the number of pictures, source, time and
 * comments.
 */
public class ImagesViewHolder5 extends RecyclerView.ViewHolder {

    private final TextView titleTV;
    private final TextView sourceTV;
    private final TextView dayTV;
    private final TextView numTV;
    private final TextView commentTV;
    private final TextView tagTV;
    /**
     * Exactly three slots, filled from the layout's image1 to image3. The loop in setData is
     * bounded by this array's length.
     */
    private final ImageView[] images = new ImageView[3];

    public ImagesViewHolder5(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        sourceTV = itemView.findViewById(R.id.tv_source);
        dayTV = itemView.findViewById(R.id.tv_day);
        numTV = itemView.findViewById(R.id.tv_imags_num);
        commentTV = itemView.findViewById(R.id.tv_command);
        tagTV = itemView.findViewById(R.id.tv_tag);
        images[0] = itemView.findViewById(R.id.image1);
        images[1] = itemView.findViewById(R.id.image2);
        images[2] = itemView.findViewById(R.id.image3);
    }

    public void setData(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.commentAcountShow(content.getCommentCount(), commentTV);
        ViewUtils.showTAG(content, tagTV);
        // The count is shown with the 图 suffix, so a set of 5 pictures reads "5图". It is the
        // content's full count, not the number of thumbnails shown.
        numTV.setText(content.getImgCount() + "图");
        for (int i = 0; i < images.length; i++) {
            // Picture i of the content. A set with only two pictures yields null or empty at i =
            // 2, and that slot is hidden.
            String url = content.getImgUrl(i);
            if (url == null || url.isEmpty()) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining
                // thumbnails stay in their columns.
                images[i].setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set on both branches because holders are recycled; a slot hidden
                // for the last item must be shown again for this one.
                images[i].setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, url, images[i]);
            }
        }
    }
}
