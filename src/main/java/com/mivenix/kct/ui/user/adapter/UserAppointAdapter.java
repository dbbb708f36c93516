/*
 * Binds reservations to rows. The list, listener and edit flag are each set through a setter and
 * only take effect when rows are bound again, so the caller must notify the adapter after changing
 * any of them. A tap on a delete icon only reports the position; removing the reservation and its
 * row is left to the listener.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Reservation;
import com.mivenix.kct.ui.user.listeners.MyOnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The member's reservations, each with its room's title and start time; in edit mode each row shows a delete icon whose tap goes to the
 * listener with the row's position. A null list counts as empty.
 */
public class UserAppointAdapter extends RecyclerView.Adapter<UserAppointAdapter.Holder> {
    private Context context;
    private List<Reservation> list;
    private MyOnItemClickListener listener;
    private boolean isEditable;

    public UserAppointAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given; until it is set, the adapter reports no rows.
     */
    public void setUserAppointList(List<Reservation> list) {
        this.list = list;
    }

    public void setMyListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows already on screen keep their icon state until they are bound again.
     */
    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_appoint, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Reservation reservation = list.get(position);
        holder.title.setText(reservation.getTitle());
        // getTime is taken as milliseconds since the epoch and shown as year-month-day
        // hour:minute. Locale.CHINA sets only the formatting symbols; the time zone is the device
        // default. A new formatter is made for each bind.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(reservation.getTime())));
        holder.delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it is correct even if rows moved after
                // binding.
                if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        View delete;
        TextView title;
        TextView time;

        Holder(View itemView) {
            super(itemView);
            delete = itemView.findViewById(R.id.deleteicon_userappoint);
            title = itemView.findViewById(R.id.tv_appoint_title);
            time = itemView.findViewById(R.id.tv_appoint_time);
        }
    }
}
