package event;

/**
 * EventBus 事件：切换项目后刷新
 */
public class ProjectChangedEvent {
}
