/*
 * A message with id, title, content, read status and update time that can be passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor move the five fields in
 * one fixed order. CREATOR lets the platform rebuild instances from that data.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息（v2），readStatus 为 0 时未读
 */
public class MsgListEntity implements Parcelable {
    private String msgId;
    private String title;
    private String content;
    private int readStatus;
    private long updateTime;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public MsgListEntity() {
    }

    /**
     * Reads must follow the order writeToParcel writes: three strings, an int, then a long. A new
     * field has to be added at the same position in both methods.
     */
    protected MsgListEntity(Parcel in) {
        this.msgId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.readStatus = in.readInt();
        this.updateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.readStatus);
        dest.writeLong(this.updateTime);
    }

    public static final Creator<MsgListEntity> CREATOR = new Creator<MsgListEntity>() {
        @Override
        public MsgListEntity createFromParcel(Parcel source) {
            return new MsgListEntity(source);
        }

        @Override
        public MsgListEntity[] newArray(int size) {
            return new MsgListEntity[size];
        }
    };
}
