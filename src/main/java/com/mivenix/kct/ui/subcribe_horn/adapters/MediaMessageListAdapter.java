/*
 * Renders leave-word messages (SelfMediaMessageBean.DataBean.ListBean) with one row type,
 * OtherMediaMessageViewHolder. Each row shows the author's avatar, name, time and text, an
 * optional owner reply, an unpublished badge and a delete button. Deleting asks for confirmation
 * in an AlertDialog, then calls MediaSubApi.deleteSelfMediaMessages. When the parsed result
 * reports success, it posts a LeaveMessageEvent on the default EventBus instead of removing the
 * row here; a request error shows a toast. The adapter keeps the list by reference and never
 * modifies it.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.event.LeaveMessageEvent;
import com.mivenix.kct.ui.subcribe_horn.bean.SelfMediaMessageBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MediaMessageListAdapter extends RecyclerView.Adapter {

    private List<SelfMediaMessageBean.DataBean.ListBean> mediaList;
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row, so inflation does not
     * depend on the parent's context.
     */
    private final LayoutInflater inflater;

    public MediaMessageListAdapter(Context context, List<SelfMediaMessageBean.DataBean.ListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType is ignored: whatever getItemViewType returns, the same layout and holder are
        // created.
        view = inflater.inflate(R.layout.item_self_media_other_message, parent, false);
        MediaMessageListAdapter.OtherMediaMessageViewHolder viewHolder = new MediaMessageListAdapter.OtherMediaMessageViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns OtherMediaMessageViewHolder.
        SelfMediaMessageBean.DataBean.ListBean bean = mediaList.get(position);
        ((OtherMediaMessageViewHolder) holder).setContent(bean,context);
    }

    @Override
    public int getItemViewType(int position) {
        // The isOpen value becomes the view type. Every type gets the same holder, so this only
        // makes RecyclerView keep separate recycle pools for different isOpen values.
        return mediaList.get(position).getIsOpen();
    }

    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }

    /**
     * Static, so it holds no reference to the adapter. The context it needs is passed into
     * setContent on each bind.
     */
    static class OtherMediaMessageViewHolder extends RecyclerView.ViewHolder {
        private JTextView messageItemStatus;
        private JTextView messageItemDelete;
        private JImageView messageItemUserphoto;
        private JTextView messageItemUsername;
        private JTextView tvTime;
        private JTextView tvMessage;
        private LinearLayout llReplay;
        private JImageView ivReplayPhoto;
        private JTextView tvReplayContent;

        public OtherMediaMessageViewHolder(View itemView) {
            super(itemView);
            messageItemStatus = (JTextView) itemView.findViewById(R.id.message_item_status);
            messageItemDelete = (JTextView) itemView.findViewById(R.id.message_item_delete);
            messageItemUserphoto = (JImageView) itemView.findViewById(R.id.message_item_userphoto);
            messageItemUsername = (JTextView) itemView.findViewById(R.id.message_item_username);
            tvTime = (JTextView) itemView.findViewById(R.id.tv_time);
            tvMessage = (JTextView) itemView.findViewById(R.id.tv_message);

            llReplay = (LinearLayout) itemView.findViewById(R.id.ll_replay);
            ivReplayPhoto = (JImageView) itemView.findViewById(R.id.iv_replay_photo);
            tvReplayContent = (JTextView) itemView.findViewById(R.id.tv_replay_content);
        }

        public void setContent(final SelfMediaMessageBean.DataBean.ListBean listBean, final Context context) {
            // Two circular images are loaded: the author's from getMemberResourceUrl, and the one
            // in the reply block from getLconResourceUrl.
            GlideUtils.loaderCircleHead(context, listBean.getMemberResourceUrl(), messageItemUserphoto);
            GlideUtils.loaderCircleHead(context, listBean.getLconResourceUrl(), ivReplayPhoto);

            messageItemUsername.setText(listBean.getMemberNickname());
            tvTime.setText(listBean.getCreatedTime());
            tvMessage.setText(listBean.getLeaveWord());

            // An empty reply hides the whole reply block. Otherwise the block is shown and the
            // reply follows a prefix colored main_color.
            if (StringUtil.isEmpty(listBean.getReply()))
                llReplay.setVisibility(View.GONE);
            else {
                llReplay.setVisibility(View.VISIBLE);
                // The fixed prefix is five characters long, which is where the span's end index 5
                // comes from; changing the prefix text means changing that index too.
                SpannableString spanString=new SpannableString("号主回复："+listBean.getReply());
                ForegroundColorSpan span=new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                spanString.setSpan(span,0,5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 包左不包右
                tvReplayContent.setText(spanString);
            }

            Boolean allowDelete = listBean.getAllowDelete();
            // Visibility follows getAllowDelete, but the listener is attached in both cases; a
            // GONE button simply cannot be tapped.
            messageItemDelete.setVisibility(allowDelete ? View.VISIBLE : View.GONE);
            messageItemDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The delete request is sent only from the dialog's positive button;
                    // dismissing the dialog sends nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确认删除此条留言？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is keyed by the message id. The adapter's list is left
                            // untouched, so the row stays until the data behind it is reloaded or
                            // changed elsewhere.
                            MediaSubApi.deleteSelfMediaMessages(listBean.getId(),new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The event is posted only when the parsed result reports
                                    // success. A response that parses but reports failure produces
                                    // neither an event nor a toast.
                                    if (JsonParser.getResult(result).isSuccess())
                                       EventBus.getDefault().post(new LeaveMessageEvent(1));
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // Only a request error reaches this branch, and it shows the
                                    // "删除失败" toast with the captured context.
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });

            // Status 0 shows the badge with the unpublished label; any other status hides the
            // badge.
            Integer status = listBean.getPublishStatus();
            messageItemStatus.setText(status == 0 ? "未发布" : "已发布");
            messageItemStatus.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        }
    }


}
