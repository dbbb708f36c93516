// Stand-in for RongCloud's IM client (not served): a chat stand-in held in this process. Each chat room keeps the
// messages sent to it and returns them (history); deliver() hands in a message from another member, which reaches
// the receive listener as the service's would.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Rooms and their messages live only in this map, inside this process, where the real client
     * relays them through RongCloud's servers; nothing sent here reaches another device, and all
     * of it is lost when the process ends.
     */
    private final Map<String, List<Message>> rooms = new HashMap<>();
    private String currentUserId;
    private String joinedRoom;
    private OnReceiveMessageListener receiveListener;

    public enum ErrorCode {
        PARAMETER_ERROR, NOT_IN_CHATROOM, NOT_CONNECTED
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in as the user; the stand-in takes the token as the user id. */
    public void connect(final String token, final ResultCallback<String> callback) {
        currentUserId = token;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    /** Joins the room, which then holds the messages sent to it; defMessageCount is ignored. */
    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        synchronized (rooms) {
            if (roomId != null && !rooms.containsKey(roomId)) {
                rooms.put(roomId, new ArrayList<Message>());
            }
        }
        if (roomId != null) {
            joinedRoom = roomId;
        }
        post(callback, roomId == null ? ErrorCode.PARAMETER_ERROR : null);
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        boolean in = roomId != null && roomId.equals(joinedRoom);
        if (in) {
            joinedRoom = null;
        }
        post(callback, in ? null : ErrorCode.NOT_IN_CHATROOM);
    }

    public void sendMessage(final Message message, final ResultCallback<Message> callback) {
        final boolean ok = message != null && message.getTargetId() != null && message.getTargetId().equals(joinedRoom);
        if (ok) {
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            keep(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(ErrorCode.NOT_IN_CHATROOM);
                }
            }
        });
    }

    /** The messages the room holds, oldest first. */
    public List<Message> getChatroomHistory(String roomId) {
        synchronized (rooms) {
            List<Message> kept = rooms.get(roomId);
            return kept == null ? new ArrayList<Message>() : new ArrayList<>(kept);
        }
    }

    /** A message from another member of the room arrives. */
    public void deliver(final Message message) {
        // Only this stub has deliver, which stands in for the server pushing another member's
        // message. The message is kept even when its room is not joined, but it reaches the
        // listener only for the joined room, and always with left set to 0.
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        keep(message);
        main.post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener current = receiveListener;
                if (current != null && message.getTargetId().equals(joinedRoom)) {
                    current.onReceived(message, 0);
                }
            }
        });
    }

    public void logout() {
        joinedRoom = null;
        currentUserId = null;
    }

    private void keep(Message message) {
        synchronized (rooms) {
            List<Message> kept = rooms.get(message.getTargetId());
            if (kept == null) {
                kept = new ArrayList<>();
                rooms.put(message.getTargetId(), kept);
            }
            kept.add(message);
        }
    }

    private void post(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
