/*
 * Binds a list of Column entries to city-name rows and passes a tap on the name to an optional
 * listener as the row position.
 */
package com.mivenix.kct.ui.selected_city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {
    private Context context;
    /**
     * Replaced by the reference given to the constructor, so later changes to the caller's list
     * appear here after a notify call.
     */
    private List<Column> mList = new ArrayList<>();
    private String style = "";
    private LayoutInflater layoutInflater;
    private onItemClickListener mItemClickListener;

    public CityAdapter(Context context, List<Column> list) {
        this.context = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setStyle(String style) {
        this.style = style;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_city whatever the viewType.
        View view = layoutInflater.inflate(R.layout.item_city,
                parent, false);
        return new CityViewHolder(view);
    }
    public Column getItem(int i) {
        return mList.get(i);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Column item = getItem(position);
        // onCreateViewHolder only creates CityViewHolder, so this check always passes for holders
        // made by this adapter.
        if (holder instanceof CityViewHolder){
            CityViewHolder cityViewHolder = (CityViewHolder)holder;
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            cityViewHolder.cityName.setText(""+item.getName());
            cityViewHolder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener!=null){
                        // The listener gets the position captured when the row was bound, which
                        // getItem can turn back into the Column.
                        mItemClickListener.onclick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (this.mList!=null){
            return mList.size();
        }else {
            return 0;
        }
    }

    public onItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener{
        void onclick(int i);
    }

    /**
     * xUtils fills cityName from R.id.city_name through the annotation when the holder is built.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.city_name)
        TextView cityName;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
