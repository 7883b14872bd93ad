package event;

/**
 * EventBus 事件：商户状态变化后刷新商户列表
 */
public class MerchantRefreshEvent {
}
