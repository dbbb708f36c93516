/*
 * RecyclerView adapter that always shows five rows inflated from adapter_user_theme.
 * onBindViewHolder sets nothing, so every row shows the layout's own content.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import org.xutils.view.annotation.ViewInject;

public class UserThemeAdapter extends RecyclerView.Adapter<UserThemeAdapter.ViewHolder> {

    private Context mContext;

    public UserThemeAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the parent's layout params apply but
        // RecyclerView does the attaching.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_user_theme,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count of five that does not depend on any data.
        return 5;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.tv_theme)
        TextView tv_theme;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
