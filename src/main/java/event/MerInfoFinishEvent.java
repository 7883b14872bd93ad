package event;

/**
 * EventBus 事件：进件流程结束（提交成功），关闭进件各页面
 */
public class MerInfoFinishEvent {
}
