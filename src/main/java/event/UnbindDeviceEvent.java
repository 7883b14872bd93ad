package event;

/**
 * EventBus 事件：终端解绑后刷新终端列表
 */
public class UnbindDeviceEvent {
}
