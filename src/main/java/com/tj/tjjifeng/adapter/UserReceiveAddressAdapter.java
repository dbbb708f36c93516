/*
 * Binds the user's delivery addresses to rows, and every row tap goes through one click handler
 * per bind. Data comes in through setAddressList, which only swaps the reference, so the caller
 * must notify the adapter afterwards. The listener receives the clicked view and the holder's
 * current position. The row's tag holds the address itself, so a click on the whole row can also
 * be resolved through the tag.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：收货人、电话、地址，默认地址打勾。点整行（item_view，行的 tag 是这条地址）、
 * “设为默认”、“编辑”、“删除” 都交给 MyOnItemClickListener，由点到的视图分辨。
 */
public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.Holder> {

    private final Context context;
    /**
     * Starts as an empty list, so the adapter can be attached before any data arrives; a null set
     * later also counts as empty in getItemCount.
     */
    private List<? extends UserReceiveAddress> addressList = new ArrayList<>();
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddressList(List<? extends UserReceiveAddress> addressList) {
        // Keeps the list reference it is given; nothing is redrawn until the caller notifies the
        // adapter.
        this.addressList = addressList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tjjifeng_item_user_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        UserReceiveAddress address = addressList.get(position);
        holder.name.setText(address.getReceiverName());
        holder.phone.setText(address.getPhone());
        // The parts are joined with no separator: province "A", city "B", county "C" and detail
        // "D" give "ABCD". A null part shows up as the text "null" through string concatenation.
        holder.address.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getDetailAddress());
        holder.chooseDefault.setSelected(address.isDefaultAddress());
        // Reset on every bind, so a recycled row's tag is always the address it now shows.
        holder.itemView.setTag(address);
        // One handler is shared by four views and reads the position at tap time, so the listener
        // tells the controls apart only by the view it gets.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(onClick);
        holder.chooseDefault.setOnClickListener(onClick);
        holder.modify.setOnClickListener(onClick);
        holder.delete.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView address;
        final ImageView chooseDefault;
        final TextView modify;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.useraddress_name);
            phone = (TextView) itemView.findViewById(R.id.useraddress_phone);
            address = (TextView) itemView.findViewById(R.id.useraddress_address);
            chooseDefault = (ImageView) itemView.findViewById(R.id.chooseDefauleAddress);
            modify = (TextView) itemView.findViewById(R.id.useraddress_modify);
            delete = (TextView) itemView.findViewById(R.id.useraddress_delete);
        }
    }
}
