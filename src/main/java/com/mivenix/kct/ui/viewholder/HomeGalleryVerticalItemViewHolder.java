/*
 * Binds one RecyclerView row that shows up to two gallery items side by side. setData takes a left
 * Content and a right Content. A null side becomes INVISIBLE so the other side keeps its place,
 * and when both are null the whole row collapses to GONE. Each side that is shown gets its title,
 * image count, comment count and picture through GlideUtils, plus a click that opens that Content.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeGalleryVerticalItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;
    @ViewInject(R.id.layout_gallery_left)
    private ViewGroup layoutLeft;
    @ViewInject(R.id.layout_gallery_right)
    private ViewGroup layoutRight;

    @ViewInject(R.id.home_gallery_title)
    private TextView titleRight;
    @ViewInject(R.id.image)
    private ImageView imageRight;
    @ViewInject(R.id.home_gallery_number)
    private TextView tvNumRight;

    @ViewInject(R.id.home_gallery_title_left)
    private TextView titleleft;
    @ViewInject(R.id.image_left)
    private RatioImageView imageLeft;
    @ViewInject(R.id.home_gallery_number_left)
    private TextView tvNumLeft;

    @ViewInject(R.id.home_gallery_mark)
    private TextView tvRightMark;
    @ViewInject(R.id.home_gallery_mark_left)
    private TextView tvLeftMark;

    public HomeGalleryVerticalItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setData depends on them being set.
        x.view().inject(this, itemView);
    }

    public void setData(final Content content1, final Content content2, Context context) {
        if (content1 == null && content2 == null) {
            // GONE rather than INVISIBLE, so an empty row takes no space in the list.
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                layoutLeft.setVisibility(View.VISIBLE);
                titleleft.setText(content1.getTitle());
                // The image count gets the 图 suffix, so a count of 12 shows as 12图.
                tvNumLeft.setText(content1.getImgCount() + "图");
                // Concatenating with an empty string turns the count into a String before setText.
                // An int passed directly would go to the overload that treats it as a resource id.
                tvLeftMark.setText("" + content1.getCommentCount());

                GlideUtils.loaderImage(context, content1.getImgUrl(), imageLeft);
                // A new listener is set on each bind and captures this call's content1, so a
                // reused row opens its current item.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content1);
                    }
                });
            } else {
                // INVISIBLE keeps the left slot's width, so a lone right item stays on the right.
                layoutLeft.setVisibility(View.INVISIBLE);
            }
            if (content2 != null) {
                layoutRight.setVisibility(View.VISIBLE);
                titleRight.setText(content2.getTitle());
                tvNumRight.setText(content2.getImgCount() + "图");

                // Same string conversion as the left side, for the right item's comment count.
                tvRightMark.setText("" + content2.getCommentCount());

                GlideUtils.loaderImage(context, content2.getImgUrl(), imageRight);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                    }
                });
            } else {
                // As on the left, the empty right slot keeps its space so the left item does not
                // stretch or shift.
                layoutRight.setVisibility(View.INVISIBLE);
            }
        }
    }
}
