/*
 * Holds the notIssued flag, which the constructor sets and listeners read directly.
 */
package event;

/**
 * EventBus 事件：终端下发/回拨完成；notIssued 为 true 时回到"未下发"页签
 */
public class IssuedEvent {
    public boolean notIssued;

    public IssuedEvent(boolean notIssued) {
        this.notIssued = notIssued;
    }
}
