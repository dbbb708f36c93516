/*
 * Fans out every incoming chat message to the registered handlers: the listener set once in the
 * static block posts each message to each handler, so the screens receive it on their handlers'
 * threads. Screens add a handler while they show and remove it when done; quitChatRoom leaves the
 * room held in currentRoomId and then clears it.
 */
package cn.rongcloud.live;

import android.os.Handler;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The live part's way to the chat service: the screens' handlers receive each message that arrives in the
 * joined chat room (what MESSAGE_ARRIVED, obj the message).
 */
public class LiveKit {
    public static final int MESSAGE_ARRIVED = 0;

    private static final List<Handler> eventHandlers = new ArrayList<>();
    private static String currentRoomId;

    static {
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Iterating over a copy lets a handler be added or removed during delivery without
                // disturbing the loop.
                for (Handler handler : new ArrayList<>(eventHandlers)) {
                    handler.sendMessage(handler.obtainMessage(MESSAGE_ARRIVED, message));
                }
                return false;
            }
        });
    }

    public static void addEventHandler(Handler handler) {
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
        currentRoomId = null;
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }
}
