/*
 * Shows an activity's application forms in one of two row layouts chosen by `itemType`: 1 for a
 * photo card sized from the screen width, 2 for a titled row with up to three pictures. In
 * multiselect vote mode each row shows a checkbox only if voting is on and the form id passes the
 * fragment's `iFSelect` check against `voteApplyFormIds`. The checked state comes from
 * `selectedItemIdsSet`. Check changes and touches go to listeners supplied from outside, with the
 * item stored in the checkbox tag. Row clicks report only the position to `onItemClickListener`.
 * Holders are built for the current `itemType` and multiselect flag, so these should be set before
 * the list is shown.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.PicObj;
import com.tj.huodong.bean.VidObj;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.MyViewHolder> {
    /**
     * Only 1 and 2 are handled: they choose the layout, the holder views looked up and the fields
     * bound; any other value makes `onCreateViewHolder` return null.
     */
    private int itemType;
    private View.OnTouchListener onTouchCheckbox;
    /**
     * Replaced wholesale by `setApplyFormList`; the add, remove and clear methods then change the
     * caller's list object.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private CompoundButton.OnCheckedChangeListener onClickSelect;//选中
    /**
     * Form ids ticked in vote mode; `setSelectedItemIdsSet` swaps in the caller's set, and
     * `setIfNoCleanEdite(true)` empties whichever set is held.
     */
    private HashSet<Integer> selectedItemIdsSet = new HashSet<Integer>();//选中报名作品
    private boolean isMultiselect = false;//是否多选
    /**
     * Passed with each form id to `HuodongJoinListSortFragment.iFSelect` to decide whether that
     * form can be voted on.
     */
    private String voteApplyFormIds;//已有投票的id
    private boolean isVote = true;//需要投票

    private boolean ifNoCleanEdite = false;//是否要清空已经选择的投票数据

    public HuodongJoinlistAdapter(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
        inflater = LayoutInflater.from(context);
    }

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    public void setSelectedItemIdsSet(HashSet<Integer> selectedItemIdsSet) {
        this.selectedItemIdsSet = selectedItemIdsSet;
    }

    /**
     * Only `true` clears the selection and redraws all rows; `false` just stores the flag.
     */
    public void setIfNoCleanEdite(boolean ifNoCleanEdite) {
        this.ifNoCleanEdite = ifNoCleanEdite;
        if (ifNoCleanEdite) {
            //清空数据
            if (selectedItemIdsSet != null)
                selectedItemIdsSet.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        MyViewHolder holder = null;
        // Picture heights are a quarter of the parent width less 20, using integer division; a
        // 1080-pixel parent gives 1060 / 4 = 265.
        if (2 == itemType) {
            // With a null root, the layout's own root `layout_` attributes are not applied; the
            // RecyclerView supplies default layout params instead.
            View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist, null);
            holder = new MyViewHolder(view, itemType);
            holder.joinlist_pic1.getLayoutParams().height = (viewGroup.getWidth() - 20) / 4 * 1;
            holder.joinlist_pic2.getLayoutParams().height = (viewGroup.getWidth() - 20) / 4 * 1;
            holder.joinlist_pic3.getLayoutParams().height = (viewGroup.getWidth() - 20) / 4 * 1;
        } else if (1 == itemType) {
            View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist_hot, null);
            holder = new MyViewHolder(view, itemType);
            // Width is half the screen less 40 and height is width / 3 * 4 with integer steps; a
            // 1080 screen gives 520 wide and 173 * 4 = 692 high.
            int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int width = (screenWidth - 40) / 2;
            holder.userPhoto.getLayoutParams().width = width;
            holder.userPhoto.getLayoutParams().height = width / 3 * 4;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Recycling is off, so visibility set on a row below is never carried over to another
        // position.
        holder.setIsRecyclable(false);

        // `getItem` returns null for an out-of-range position, and then nothing is bound.
        ApplyFormListItem listItem = this.getItem(position);
        if (listItem != null) {
            //显示编辑
            if (isMultiselect) {//是编辑投票，显示编辑的选择框
                //先判断此报名作品是否为可投作品
                if (isVote) {
                    // In vote mode a box shows only if voting is enabled and this form id passes
                    // the vote-id check; otherwise it is hidden but still tagged and given
                    // listeners.
                    if (HuodongJoinListSortFragment.iFSelect(voteApplyFormIds, listItem.getApplyFormId())) {
                        holder.cb_choice.setVisibility(View.VISIBLE);
                    } else {//不是可投的作品
                        holder.cb_choice.setVisibility(View.GONE);
                    }
                } else {
                    holder.cb_choice.setVisibility(View.GONE);
                }

                // The tag lets the one shared `onClickSelect` listener tell which form was
                // toggled.
                holder.cb_choice.setTag(listItem);
                // The listener is attached before `setChecked` below, so restoring a ticked state
                // also fires `onClickSelect` for this item.
                holder.cb_choice.setOnCheckedChangeListener(onClickSelect);
                holder.cb_choice.setOnTouchListener(onTouchCheckbox);

                // A null set leaves every box unchecked.
                if (selectedItemIdsSet != null) {
                    if (selectedItemIdsSet.contains(listItem.getApplyFormId())) {
                        holder.cb_choice.setChecked(true);//已经选中的
                    } else {
                        holder.cb_choice.setChecked(false);
                    }
                } else {
                    holder.cb_choice.setChecked(false);
                }

            }

            if (2 == itemType) {
                //标题
                String title = listItem.getApplyFormTitle();
                //设置标题栏隐藏
                List<VidObj> video = listItem.getVideo();
                // With no video, the icon is hidden, and a blank title also hides the top bar; the
                // title must be non-null because it is trimmed.
                if (video == null || video.size() == 0) {
                    holder.joinlist_videoicon.setVisibility(View.GONE);
                    if ("".equals(title.trim())) {
                        holder.huodong_liststyle_top.setVisibility(View.GONE);
                    }
                }
                //图片
                List<PicObj> picObjList = listItem.getPictures();
                // getPictures() must be non-null. A count of 3 or more shows the first three
                // pictures.
                int pics = picObjList.size();
                // No pictures hides the whole picture row; rows with pictures show it again
                // explicitly.
                if (pics == 0) {
                    holder.joinlist_pics.setVisibility(View.GONE);
                } else if (pics == 1) {
                    holder.joinlist_pics.setVisibility(View.VISIBLE);
                    holder.joinlist_pic1.setVisibility(View.VISIBLE);
                    // Unused slots are INVISIBLE rather than GONE, so they still take their space
                    // in the row.
                    holder.joinlist_pic2.setVisibility(View.INVISIBLE);
                    holder.joinlist_pic3.setVisibility(View.INVISIBLE);
                    GlideUtils.loadImage(holder.joinlist_pic1, picObjList.get(0).getUrl(), "options");
                } else if (pics == 2) {
                    holder.joinlist_pics.setVisibility(View.VISIBLE);
                    holder.joinlist_pic1.setVisibility(View.VISIBLE);
                    holder.joinlist_pic2.setVisibility(View.VISIBLE);
                    holder.joinlist_pic3.setVisibility(View.INVISIBLE);
                    GlideUtils.loadImage(holder.joinlist_pic1, picObjList.get(0).getUrl(), "options");
                    GlideUtils.loadImage(holder.joinlist_pic2, picObjList.get(1).getUrl(), "options");
                } else {
                    holder.joinlist_pics.setVisibility(View.VISIBLE);
                    holder.joinlist_pic1.setVisibility(View.VISIBLE);
                    holder.joinlist_pic2.setVisibility(View.VISIBLE);
                    holder.joinlist_pic3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(holder.joinlist_pic1, picObjList.get(0).getUrl(), "options");
                    GlideUtils.loadImage(holder.joinlist_pic2, picObjList.get(1).getUrl(), "options");
                    GlideUtils.loadImage(holder.joinlist_pic3, picObjList.get(2).getUrl(), "options");
                }
                //设置标题栏的标题
                holder.joinlist_title.setText(title);
                //头像
                String applyFormProfile = listItem.getApplyFormProfile();
                // In layout 2 the avatar is loaded into the small user icon beside the name.
                GlideUtils.loadImage(holder.joinlist_usericon, applyFormProfile, "options");
            } else if (1 == itemType) {
                // Layout 1 shows only the profile image as the large photo; title, pictures and
                // video icon are not bound.
                String applyFormProfile = listItem.getApplyFormProfile();
                GlideUtils.loadImage(holder.userPhoto, applyFormProfile, "options");
            }
            // Name and time must be non-null: the name is trimmed, and the time is searched by
            // `getCustom`.
            String name = listItem.getMemberNickName();
            String  time = listItem.getApplyTimeStr();
            // Chooses between the relative time text and the absolute apply time; see `getCustom`.
            String custom=getCustom(time,listItem.getApplyTime());

            String supportCountStr = "" + listItem.getSupportCount();
            // A blank name hides the username; otherwise it is shown again and filled in.
            if ("".equals(name.trim())) {
                holder.joinlist_username.setVisibility(View.GONE);
            } else {
                holder.joinlist_username.setVisibility(View.VISIBLE);
                holder.joinlist_username.setText(name);
            }
            holder.joinlist_time.setText(custom);
            holder.joinlist_praisecount.setText(supportCountStr);


            // The lambda captures the bound position and reports nothing when no listener is set.
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    /**
     * Units are checked in order: day, then hour, minute and second. For example, "5分钟以前" matches
     * 钟, keeps "5分钟" and becomes "5分钟前". Any text containing 天 returns `applyTime` unchanged. Text
     * with none of the four characters returns null, which is then set as the time text.
     */
    private String getCustom(String applyDate,String applyTime) {
        //含“天”时显示applyTime，否则截取到“时/钟/秒”并加“前”
        if(applyDate.contains("天")){
            return applyTime;
        }else if(applyDate.contains("时")){
            return applyDate.substring(0,applyDate.indexOf('时')+1)+"前";
        }else if(applyDate.contains("钟")){
            return applyDate.substring(0,applyDate.indexOf('钟')+1)+"前";
        }else if(applyDate.contains("秒")){
            return applyDate.substring(0,applyDate.indexOf('秒')+1)+"前";
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (applyFormList != null) {
            return applyFormList.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list object and does not notify; the caller refreshes the view.
     */
    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    /**
     * Clears in place with no notify call, so the rows stay until the caller refreshes.
     */
    public void removeApplyFormList() {
        if (applyFormList != null && applyFormList.size() > 0) {
            applyFormList.clear();
        }
    }

    public ApplyFormListItem getItem(int position) {
        // Bounds-checked, so `onBindViewHolder` gets null instead of an exception for a bad
        // position.
        if (position >= 0 && position < applyFormList.size()) {
            return applyFormList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Skips the item if an equal one (by `equals`) is already present; otherwise it appends it and
     * redraws every row.
     */
    public void addItemActVote(ApplyFormListItem obj) {
        if (!applyFormList.contains(obj)) {
            applyFormList.add(obj);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every entry with the same form id. The `i--` makes the loop test the element that
     * moved into the removed slot, so ids at indexes 2 and 3 are both removed. There is no notify
     * call here.
     */
    public void removeItemActVote(ApplyFormListItem obj) {
        if (this.applyFormList != null) {
            for (int i = 0; i < this.applyFormList.size(); i++) {
                if (this.applyFormList.get(i).getApplyFormId() == obj.getApplyFormId()) {
                    this.applyFormList.remove(i--);
                }
            }
        }
    }

    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox) {
        this.onTouchCheckbox = onTouchCheckbox;
    }

    /**
     * Only the views for the layout it was built with are looked up; the other layout's fields
     * stay null, so binding must use the same `itemType`.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView joinlist_title, joinlist_username, joinlist_time, joinlist_praisecount, tvMulNumber;
        ImageView joinlist_videoicon, joinlist_usericon, userPhoto, zan, joinlist_pic1,
                joinlist_pic2, joinlist_pic3;
        LinearLayout joinlist_pics, joinlist;
        RatioImageView joinlist_image;//图片控件
        private CheckBox cb_choice;
        RelativeLayout huodong_liststyle_top;

        public MyViewHolder(View itemView, int itemType) {
            super(itemView);

            //多选框
            cb_choice = (CheckBox) itemView.findViewById(R.id.cb_choice);
            // The initial box visibility follows `isMultiselect` at creation; in multiselect mode
            // binding then sets it per row.
            if (isMultiselect) {//编辑
                cb_choice.setVisibility(View.VISIBLE);
            } else {
                cb_choice.setVisibility(View.GONE);
            }

            if (1 == itemType) {
                userPhoto = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_userphoto_hot);
                joinlist_username = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_usernike_hot);
                joinlist_time = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_time);
                joinlist_praisecount = (TextView) itemView.findViewById(R.id.userhandIcon_hot);
                zan = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_userzan_hot);
                joinlist = (LinearLayout) itemView.findViewById(R.id.joinlist);
            } else if (2 == itemType) {
                joinlist_title = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_title);
                joinlist_videoicon = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_videoicon);
                joinlist_pics = (LinearLayout) itemView.findViewById(R.id.item_huodong_joinlist_pics);
                joinlist_pic1 = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_pic1);
                joinlist_pic2 = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_pic2);
                joinlist_pic3 = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_pic3);
                joinlist_usericon = (ImageView) itemView.findViewById(R.id.item_huodong_joinlist_usericon);
                joinlist_username = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_username);
                joinlist_time = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_time);
                joinlist_praisecount = (TextView) itemView.findViewById(R.id.joinlist_praisecount_num);
                joinlist = (LinearLayout) itemView.findViewById(R.id.joinlist);
                huodong_liststyle_top = (RelativeLayout) itemView.findViewById(R.id.huodong_liststyle_top);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set through `setOnItemClickListener`; while null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
