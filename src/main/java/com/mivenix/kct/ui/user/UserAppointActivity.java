/*
 * Lists the reservations stored by ReservationDao in a RecyclerView and lets the user delete them.
 * The header views userAddressAdd and usercompletemodify act as edit and done buttons: they swap
 * visibility and toggle the adapter's editable mode. The adapter reports clicks back through
 * onItemClick. A delete cancels the reservation's alarm, resets its stored flag, removes the
 * database row and reloads, so appointList and the adapter are handed the same list each time.
 */
package com.mivenix.kct.ui.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Reservation;
import com.mivenix.kct.db.ReservationDao;
import com.mivenix.kct.receiver.AlarmReceiver;
import com.mivenix.kct.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.ui.user.adapter.UserAppointAdapter;
import com.mivenix.kct.ui.user.listeners.MyOnItemClickListener;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_appoint)
public class UserAppointActivity extends BaseActivity implements MyOnItemClickListener {

    @ViewInject(R.id.user_appointlist)

    private RecyclerView recyclerView;

    private ReservationDao reservationDao;
    private AlarmManager am;
    /**
     * The list object the adapter displays, so an adapter position indexes it directly.
     */
    private List<Reservation> appointList;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.usercompletemodify)
    private TextView usercompletemodify;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    private UserAppointAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        userHeaderText.setText("我的预约");
        userAddressAdd.setText("编辑");
        userAddressAdd.setTextSize(18);
        usercompletemodify.setText("完成");
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        reservationDao = new ReservationDao();
        try {
            appointList = reservationDao.getReservations();
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter = new UserAppointAdapter(this);
        adapter.setUserAppointList(appointList);
        adapter.setMyListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).build());
        recyclerView.setAdapter(adapter);

    }

    @Event(R.id.userLeftButton)
    private void onBackClick(View view) {
        finish();
    }

    /**
     * One handler serves both header buttons. Edit shows done and turns edit mode on; any other id
     * restores edit and turns it off. notifyDataSetChanged redraws every row with the new mode.
     */
    @Event({R.id.userAddressAdd,R.id.usercompletemodify})
    private void onEditClick(View view) {

        if (view.getId() == R.id.userAddressAdd) {
            usercompletemodify.setVisibility(View.VISIBLE);
            userAddressAdd.setVisibility(View.GONE);
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
        } else{
            usercompletemodify.setVisibility(View.GONE);
            userAddressAdd.setVisibility(View.VISIBLE);
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onItemClick(View v, int position) {

        // Only the delete icon is handled; other ids reach default and do nothing.
        switch (v.getId()) {
            case R.id.deleteicon_userappoint:
                try {
                    Reservation reservation = appointList.get(position);
                    // To cancel, the PendingIntent must match the one the live room scheduled:
                    // same receiver, action and request code reservation.getId(). Intent matching
                    // ignores extras, so the extra does not affect which alarm is cancelled.
                    Intent intent = new Intent(this, AlarmReceiver.class);
                    intent.setAction(AlarmReceiver.ACTION);
                    intent.putExtra("reservation", reservation);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, reservation.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    am.cancel(pendingIntent);
                    // Resets the boolean stored under liveId plus the reservation id to false.
                    SharedPreferencedUtils.setBoolean(this, "liveId" + reservation.getId(), false);
                    reservationDao.deteleReservation(reservation.getId());
                    // The list is re-read from the database rather than edited in place, so
                    // positions match storage. If delete or reload throws DbException, the refresh
                    // is skipped, but the alarm and flag are already cleared.
                    appointList = reservationDao.getReservations();
                    adapter.setUserAppointList(appointList);
                    adapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }


    }
}
