/*
 * Shows one editable line per FillSpaceBean, numbered from 1, and writes whatever the user types
 * straight back into the bean at that position. In result mode, set through setEndAnswer, the
 * lines show the saved content and cannot be edited. Each EditText keeps its current TextWatcher
 * in its tag, so a recycled row can drop the watcher bound to its previous bean before it is bound
 * to a new one.
 */
package com.tj.study.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.study.R;
import com.tj.study.bean.FillSpaceBean;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class FillSpaceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FillSpaceBean> mediaList;
    /**
     * Read on each bind, so changing it affects only rows bound afterwards, for example after a
     * notifyDataSetChanged.
     */
    private boolean endAnswer; //是否是查看结果
    private OnItemClickListener mOnItemClickListener;

    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public FillSpaceListAdapter(Context context, List<FillSpaceBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The replaced context is the RecyclerView's, and the inflated row has no parent.
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.study_item_fill_space_list, null);
        return new FillSpaceListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        if (holder1 != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder1.itemView, position);
                    }
                }
            });
        }
        final FillSpaceBean bean = mediaList.get(position);
        if (bean != null) {
            // Positions count from zero and labels from one, so position 0 shows "1、".
            holder1.indexTV.setText((position+1) + "、");
        }

        // This must run before any setText: otherwise the old watcher would fire on the new text
        // and overwrite the previous bean's content with this row's text.
        if (holder1.titleTV.getTag() instanceof TextWatcher) {
            holder1.titleTV.removeTextChangedListener((TextWatcher) holder1.titleTV.getTag());
        }
        // No watcher is added in result mode, and the EditText is disabled.
        if (endAnswer) {//查看结果
            holder1.titleTV.setEnabled(false);
            String content = bean.getContent();
            holder1.titleTV.setText(TextUtils.isEmpty(content)? "" : content);
            holder1.titleTV.setHint("");
        } else {
            holder1.titleTV.setEnabled(true);
            holder1.titleTV.setHint("请输入");
            String content = bean != null ? bean.getContent() : null;
            holder1.titleTV.setText(TextUtils.isEmpty(content)? "" : content);
            // The watcher is added after setText, so filling the field does not write back. After
            // that it copies the whole field text into the bean on every change.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (bean != null) {
                        bean.setContent(charSequence + "");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder1.titleTV.addTextChangedListener(watcher);
            // The tag keeps this watcher so the next bind of this row can remove it.
            holder1.titleTV.setTag(watcher);
        }
    }


    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView indexTV;
        EditText titleTV;

        public ViewHolder(View v) {
            super(v);
            indexTV = (JTextView) v.findViewById(R.id.tv_index);
            titleTV = (EditText) v.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
