package event;

/**
 * EventBus 事件：终端下发成功，刷新首页数据
 */
public class IssueSuccessEvent {
}
