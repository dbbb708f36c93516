/*
 * Binds the nine view fields of a HorizontalScrollSmallPicViewHolder to views in its layout, using
 * ButterKnife's binding pattern. The constructor looks up each id under the source view with a
 * type check. unbind nulls every field and may run only once.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.JImageView;

public class HorizontalScrollSmallPicViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollSmallPicViewHolder target;

  public HorizontalScrollSmallPicViewHolder_ViewBinding(HorizontalScrollSmallPicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. For example,
    // recycleView must be a ViewPager, not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", ViewPager.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.tagTV = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagTV'", TextView.class);
    target.selfMediaAvatar = Utils.findRequiredViewAsType(source, R.id.self_media_avatar, "field 'selfMediaAvatar'", JImageView.class);
    target.sourceTV = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'sourceTV'", TextView.class);
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'dayTV'", TextView.class);
    target.commentAcountTV = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'commentAcountTV'", TextView.class);
    target.tvTagname = Utils.findRequiredViewAsType(source, R.id.tv_tagname, "field 'tvTagname'", TextView.class);
    target.audioPlayIV = Utils.findRequiredViewAsType(source, R.id.tv_audio_play, "field 'audioPlayIV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollSmallPicViewHolder target = this.target;
    // A second unbind fails here, because the line below has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping views alive after unbinding.
    target.mRecycleView = null;
    target.titleTV = null;
    target.tagTV = null;
    target.selfMediaAvatar = null;
    target.sourceTV = null;
    target.dayTV = null;
    target.commentAcountTV = null;
    target.tvTagname = null;
    target.audioPlayIV = null;
  }
}
