/*
 * Describes one message category with its code, its unread count and a preview text that falls
 * back to a fixed placeholder.
 */
package com.taldalix.taldalix_agent.modelv2;

public class MsgTypeEntity {

    private int msgCode;
    private String unReadContent;
    private int unReadCount;

    public int getMsgCode() {
        return msgCode;
    }

    public String getUnReadContent() {
        // Null yields the placeholder, but an empty string passes through as is.
        return unReadContent==null?"暂无消息":unReadContent;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setUnReadContent(String unReadContent) {
        this.unReadContent = unReadContent;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
