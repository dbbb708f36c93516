// Stand-in for RongCloud's Message (not served): a chat message in a room, with its sender and time.
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private long sentTime;

    /**
     * The library's obtain also takes a conversation type; this stub has only chat rooms.
     */
    public static Message obtain(String targetId, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
