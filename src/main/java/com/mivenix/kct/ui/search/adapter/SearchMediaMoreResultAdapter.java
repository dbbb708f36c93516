/*
 * Lists media accounts in search results. Each row shows an avatar, name, subscriber count and
 * introduction, plus a subscribe button styled from the bean's state. Tapping the button records a
 * click event. A logged-in user then triggers MediaSubHandler.isSubscribe, whose reply updates the
 * bean and restyles the button; a logged-out user is sent to login. Tapping anywhere else on the
 * row opens the media detail page for the account's id.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class SearchMediaMoreResultAdapter extends RecyclerView.Adapter<SearchMediaMoreResultAdapter.ViewHolder> {

    private Context context;
    private List<MediaSubChannelBean> contents;
    public SearchMediaMoreResultAdapter(Context context, List<MediaSubChannelBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_tabitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so that both click listeners and the asynchronous callback capture the
        // item from this bind.
        final MediaSubChannelBean content = contents.get(position);
        holder.mediaAnthorTitle.setText(content.getName());
        // The label string and the subscriber count are joined directly, with no separator added
        // here.
        holder.mediaNum.setText(context.getResources().getString(R.string.tjmediasub_subnum) + content.getSubscribeNum());
        holder.mediaInfo.setText(content.getIntroduce());

        // An empty or null image path shows the default avatar directly, without starting a load.
        if (TextUtils.isEmpty(content.getLconImagePath())) {
            holder.mediaAnthorPhoto.setImageResource(R.mipmap.defaultavatar);
        } else {
            GlideUtils.loadCircleImage(holder.mediaAnthorPhoto, content.getLconImagePath(), R.mipmap.defaultavatar);
        }

        final JTextView tvSub = holder.subStateN;
        // Tagging the button with the bound bean lets the later callback tell whether this view
        // has since been rebound to another row.
        tvSub.setTag(content);
        boolean subscribe = content.isSubscribe();
        // Selected state, text, background and colour all follow the same boolean, so a recycled
        // button shows nothing left over from its previous row.
        tvSub.setSelected(subscribe);
        tvSub.setText(context.getResources().getString(subscribe ? R.string.tjmediasub_btn_issub : R.string.tjmediasub_btn_ubsub));
        tvSub.setBackgroundResource(subscribe?R.drawable.common_round_media_gery_sub:R.drawable.common_round_media_red_sub);
        tvSub.setTextColor(subscribe?Color.parseColor("#FF999999"):context.getResources().getColor(R.color.white));
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the login check, so the event is recorded even for taps by
                // logged-out users; it passes the bean's integer subscription state.
                QianChuanBPHelper.clickAttention(content.getId(), content.getCategoryId(), content.getIsSubscribe());
                if (User.isAlreadyLogined()) {
                    // The button is redrawn from the callback's isSubscribe, where 1 means
                    // subscribed, and the bean is updated to match, so a later rebind and the
                    // next tap read the new state.
                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
                        @Override
                        public void onComplete(boolean result, int isSubscribe) {
                            content.setSubscribe(isSubscribe == 1);
                            content.setIsSubscribe(isSubscribe);
                            // When the view now shows another bean, only the data is updated and
                            // the button is left untouched, so a different row is not restyled.
                            if (tvSub.getTag() != content) {
                                return;
                            }
                            tvSub.setSelected(isSubscribe == 1);
                            tvSub.setText(context.getResources().getString(isSubscribe == 1 ? R.string.tjmediasub_btn_issub : R.string.tjmediasub_btn_ubsub));
                            tvSub.setTextColor(context.getResources().getColor(isSubscribe == 1 ? R.color.color_D0 : R.color.white));
                            tvSub.setBackgroundResource(isSubscribe == 1 ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);
                        }
                    });
                } else {
                    // Uses the button's own context to open the login screen.
                    OpenHandler.openUserLoginIfNeed(tvSub.getContext());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id when tapped, from the bean captured at bind.
                int id = content.getId();
                OpenHandler.openMediaDetail(context, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private CircleImageView mediaAnthorPhoto;
        private JTextView mediaAnthorTitle;
        private JTextView mediaNum;
        private JTextView mediaInfo;
        private JTextView subStateN;

        /**
         * Looks up all the row views once here, so binding does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mediaAnthorPhoto = itemView.findViewById(R.id.media_anthor_photo);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            mediaAnthorTitle = itemView.findViewById(R.id.media_anthor_title);
            mediaNum = itemView.findViewById(R.id.media_num);
            mediaInfo = itemView.findViewById(R.id.media_info);
            subStateN = itemView.findViewById(R.id.subStateN);
        }
    }
}
