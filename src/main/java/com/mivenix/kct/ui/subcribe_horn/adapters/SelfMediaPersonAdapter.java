/*
 * Lists media channels, each with avatar, name and a follow button, and highlights the text mTitle
 * inside each name. A row whose id is -1 swaps its media block for an "all" view. Tapping a row
 * opens the more-results search for mTitle when it is the last row, otherwise the media detail for
 * the row's id. Tapping the follow button records the click. For a logged-in user it then calls
 * MediaSubHandler.isSubscribe and redraws the button from the returned state; otherwise it opens
 * the login screen.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class SelfMediaPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MediaSubChannelBean> mList;
    private Context context;
    /**
     * Serves both as the text highlighted in names and as the value passed to the more-results
     * screen; when null or empty, names are shown plain.
     */
    private final String mTitle;

    public SelfMediaPersonAdapter(Context ctx, String title, List<MediaSubChannelBean> list) {
        super();
        context = ctx;
        mTitle = title;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_media_person_layout, parent, false);
        SelfMediaPersonHolder holder = new SelfMediaPersonHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaSubChannelBean categoryBean = mList.get(position);
        if (holder instanceof SelfMediaPersonHolder) {
            // Id -1 marks the special entry, which hides the media block and shows the "all" view.
            // Both visibilities are set in each branch because holders are recycled between the
            // two kinds.
            if (categoryBean.getId() == -1) {
                ((SelfMediaPersonHolder) holder).ll_media.setVisibility(View.GONE);
                ((SelfMediaPersonHolder) holder).mChannelAll.setVisibility(View.VISIBLE);
            } else {
                ((SelfMediaPersonHolder) holder).ll_media.setVisibility(View.VISIBLE);
                ((SelfMediaPersonHolder) holder).mChannelAll.setVisibility(View.GONE);
                GlideUtils.loadUserPhotoCircleImage(((SelfMediaPersonHolder) holder).personAvatar, categoryBean.getLconImagePath());
            }
            ((SelfMediaPersonHolder) holder).personName.setText(categoryBean.getName());
            // Replaces the plain name set on the line above with the highlighted version.
            showTitle(categoryBean, ((SelfMediaPersonHolder) holder).personName);
            ((SelfMediaPersonHolder) holder).itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Compares the bind-time position with the current list size, so the
                            // last row opens the more-results screen whatever its id; for example,
                            // with 6 items, position 5 opens it.
                            if (position == mList.size() - 1) {
                                OpenHandler.openSearchSubMediaMoreActivity(context, mTitle);
                            } else {
                                int mediaId = categoryBean.getId();
                                OpenHandler.openMediaDetail(context, mediaId);
                            }
                        }
                    }
            );
            // 0 means not followed and shows the follow text in the main color; any other value
            // shows the followed text in the subtitle color.
            if (categoryBean.getIsSubscribe() == 0) {
                ((SelfMediaPersonHolder) holder).mChannelSub.setText("+ 关注");
                ((SelfMediaPersonHolder) holder).mChannelSub.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                ((SelfMediaPersonHolder) holder).mChannelSub.setText("√ 已关注");
                ((SelfMediaPersonHolder) holder).mChannelSub.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
            }
            ((SelfMediaPersonHolder) holder).mChannelSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //千川数据 关注/未关注
                    QianChuanBPHelper.clickAttention(categoryBean.getId(), categoryBean.getCategoryId(), categoryBean.getIsSubscribe());

                    if (User.isAlreadyLogined()) {
                        // The button text does not change at tap time; it changes only when the
                        // callback reports a state, using the holder captured at bind time.
                        MediaSubHandler.isSubscribe(categoryBean.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean result, int state) {
                                // The button follows the state given to the callback; 0 shows
                                // "follow". The bean keeps it for a later rebind and tap.
                                categoryBean.setIsSubscribe(state);
                                if (state == 0) {

                                    ((SelfMediaPersonHolder) holder).mChannelSub.setText("+ 关注");
                                    ((SelfMediaPersonHolder) holder).mChannelSub.setTextColor(context.getResources().getColor(R.color.main_color));

                                } else {
                                    ((SelfMediaPersonHolder) holder).mChannelSub.setText("√ 已关注");
                                    ((SelfMediaPersonHolder) holder).mChannelSub.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                                }
                            }
                        });
                    } else {
                        // When not logged in, no request is made and the button keeps its current
                        // text.
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null)
            return 0;
        return mList.size();
    }

    public class SelfMediaPersonHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_media;
        private CircleImageView personAvatar;
        private JTextView personName;
        private JTextView mChannelSub;
        private JTextView mChannelAll;

        /**
         * Looks up each child view once per holder, so a bind only has to set values.
         */
        public SelfMediaPersonHolder(View itemView) {
            super(itemView);
            ll_media = itemView.findViewById(R.id.ll_media);
            personAvatar = itemView.findViewById(R.id.person_avatar);
            personName = itemView.findViewById(R.id.person_name);
            mChannelSub = itemView.findViewById(R.id.channel_sub);
            mChannelAll = itemView.findViewById(R.id.channel_all);
        }
    }

    /**
     * 高亮显示
     *
     * @param bean
     * @param tv
     */
    private void showTitle(MediaSubChannelBean bean, JTextView tv) {

        // Starts from the bean's name; the branches below set either this plain text or an HTML
        // version of it.
        StringBuffer tags = new StringBuffer();
        tags.append(bean.getName());

        if (!StringUtil.isEmpty(mTitle)) {
            if (tags.toString().contains(mTitle)) {
                String newString = tags.toString();
                // Only the first occurrence is highlighted. For example, name "ABCDBC" with mTitle
                // "BC" gives index 1 and len 2, so the pieces are "A", "BC" and "DBC" and the
                // markup is A<font color=#FF0000>BC</font>DBC.
                int index = newString.indexOf(mTitle);
                int len = mTitle.length();

                String words = tags.toString();
                // Each piece is HTML-escaped, so characters such as < or & in the name display as
                // text instead of being read as markup by Html.fromHtml.
                String str1 = TextUtils.htmlEncode(words.substring(0, index));
                String str2 = TextUtils.htmlEncode(words.substring(index, index + len));
                String str3 = TextUtils.htmlEncode(words.substring(index + len));
                str1 += "<font color=#FF0000>" + str2 + "</font>";
                str1 += str3;
                tv.setText(Html.fromHtml(str1));
            } else {
                tv.setText(tags);
            }
        } else {
            tv.setText(tags);
        }
        // Applied in every branch, after the text has been set.
        FontScaleUtil.setFontScaleStandardSize(tv);
    }
}
