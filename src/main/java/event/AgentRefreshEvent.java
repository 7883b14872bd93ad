package event;

/**
 * EventBus 事件：代理商信息修改后刷新
 */
public class AgentRefreshEvent {
}
