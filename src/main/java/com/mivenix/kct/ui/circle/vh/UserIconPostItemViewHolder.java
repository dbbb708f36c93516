/*
 * Extends the base post row with the publisher's avatar and nickname. The constructor looks up
 * both views once, and setPost fills them from the post's possessor after the base class binds the
 * shared parts. Tapping the avatar opens that member's post home page.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.customview.JTextView;

public class UserIconPostItemViewHolder extends BasePostItemViewHolder {

    private CircleImageView ivPublisherAvatar;
    private JTextView tvPublisherName;

    public UserIconPostItemViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPublisherAvatar = itemView.findViewById(R.id.iv_publisher_avatar);
        tvPublisherName = itemView.findViewById(R.id.tv_publisher_name);
    }

    @Override
    public void setPost(Post post) {
        // The base binding runs first, so the shared post fields are filled before the publisher
        // header.
        super.setPost(post);
        ivPublisherAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind, so a recycled row opens the member of
                // the post it currently shows.
                OpenHandler.openPostHomePageActivity(view.getContext(), post.getPossessor().getMemberId());
            }
        });
        GlideUtils.loaderCircleHead(itemView.getContext(), post.getPossessor().getImgUrl(), ivPublisherAvatar);
        tvPublisherName.setText(post.getPossessor().getNickName());
    }
}
