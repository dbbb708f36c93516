/*
 * Shows search-as-you-type matches. In each string, the first occurrence of the search key is
 * coloured red through HTML. The key and the list are fixed at construction, and taps go to an
 * optional listener along with the row position.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import java.util.List;

public class SearchMatchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> searchMatchList;
    /**
     * A null key turns highlighting off, and every row shows plain text.
     */
    private String key;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public SearchMatchAdapter(Context context, List<String> list,String key){
        this.searchMatchList =list;
        this.context=context;
        this.key=key;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_match_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder= (ViewHolder) holder;
        String matchTv = searchMatchList.get(position);
        viewHolder.title.setTag(matchTv);
        // Only the first occurrence is highlighted: with key "ab" and text "xabyab", head is "x",
        // the highlighted part is "ab", and the tail is "yab".
        if (key!=null && matchTv.contains(key)){
            int p = matchTv.indexOf(key);
            int len = key.length();
            String head = matchTv.substring(0, p);
            String centent = matchTv.substring(p, p + len);
            String end = matchTv.substring(p + len, matchTv.length());
            // Each text segment is HTML-escaped, so characters such as < or & show literally and
            // only the font tag acts as markup.
            viewHolder.title.setText(Html.fromHtml(TextUtils.htmlEncode(head) + "<font color=#FF0000>" + TextUtils.htmlEncode(centent) +"</font>" + TextUtils.htmlEncode(end)));
        } else {
            viewHolder.title.setText(matchTv);
        }
        // Checked at bind time, so rows bound before a listener is set get no click handler until
        // they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return searchMatchList!=null? searchMatchList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRank;
        private TextView title;
        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_match_title);
        }
    }

    /**
     * Empties the list passed to the constructor in place, without notifying the RecyclerView.
     */
    public void clearList() {
        if(searchMatchList !=null&& searchMatchList.size()>0){
            searchMatchList.clear();
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
