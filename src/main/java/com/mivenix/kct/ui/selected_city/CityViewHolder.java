/*
 * A standalone row holder for a city item: xUtils injects the name view, and setData writes the
 * Column name into it, showing "null" when the name is null.
 */
package com.mivenix.kct.ui.selected_city;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CityViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.city_name)
    TextView cityName;
    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this,itemView);

    }

    public void setData(Column column, Context context){
        cityName.setText(""+column.getName());

    }
}
