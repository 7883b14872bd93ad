package event;

/**
 * EventBus 事件：收到推送消息
 */
public class PushEvent {
}
