package com.mivenix.kct.db;

import android.database.Cursor;
import android.database.SQLException;

import com.mivenix.kct.bean.Reservation;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms the user has reserved a reminder for, oldest reservation first.
 */
public class ReservationDao {

    private static final String TABLE = "reservation";

    public List<Reservation> getReservations() throws DbException {
        List<Reservation> list = new ArrayList<>();
        try (Cursor c = DbOpenHelper.db().query(TABLE, null, null, null, null, null, "time, rowid")) {
            while (c.moveToNext()) {
                Reservation reservation = new Reservation();
                reservation.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                list.add(reservation);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return list;
    }

    public void deteleReservation(int id) throws DbException {
        try {
            DbOpenHelper.db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
