/*
 * Carries one unread count fixed at construction; getCount and getUnreadCount return that same
 * value.
 */
package event;

/**
 * EventBus 事件：未读消息数
 */
public class UnReadEvent {
    private int count;

    public UnReadEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getUnreadCount() {
        return count;
    }
}
