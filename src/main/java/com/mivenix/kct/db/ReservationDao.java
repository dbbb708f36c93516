/*
 * Reads, writes and deletes rows of the reservation table through DbOpenHelper.db(). SQLite's
 * unchecked SQLException is turned into the checked DbException of xUtils, so callers must handle
 * failures. The id column is the primary key with ON CONFLICT REPLACE, so only one row is kept per
 * room.
 */
package com.mivenix.kct.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.mivenix.kct.bean.Reservation;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms the user has reserved a reminder for (id, title, start time), soonest start first.
 */
public class ReservationDao {

    private static final String TABLE = "reservation";

    public List<Reservation> getReservations() throws DbException {
        List<Reservation> list = new ArrayList<>();
        // Rows are sorted by start time, and rowid breaks ties so rooms with the same time come
        // back in insertion order. An IllegalArgumentException from getColumnIndexOrThrow is not
        // an SQLException and passes through unwrapped.
        try (Cursor c = DbOpenHelper.db().query(TABLE, null, null, null, null, null, "time, rowid")) {
            while (c.moveToNext()) {
                Reservation reservation = new Reservation();
                reservation.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                reservation.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                reservation.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                list.add(reservation);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return list;
    }

    /** Keeps a room's reservation (a room reserved again replaces its row). */
    public void saveReservation(Reservation reservation) throws DbException {
        ContentValues values = new ContentValues();
        values.put("id", reservation.getId());
        values.put("title", reservation.getTitle());
        values.put("time", reservation.getTime());
        try {
            // insertOrThrow still succeeds for an id that is already stored, because the REPLACE
            // rule swaps the row instead of failing; only other SQLite errors reach the catch.
            DbOpenHelper.db().insertOrThrow(TABLE, null, values);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deteleReservation(int id) throws DbException {
        try {
            // Deleting an id that is not stored changes nothing and does not throw.
            DbOpenHelper.db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
