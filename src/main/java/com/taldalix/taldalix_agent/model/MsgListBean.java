/*
 * Holds one page of messages: data carries the entries and totalCount the reported total. Each
 * entry can pass through an Android Parcel. Its Parcel constructor and writeToParcel handle int,
 * three Strings, then int, in that order. CREATOR is the hook the framework uses to rebuild
 * entries.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（v1）
 */
public class MsgListBean implements Serializable {
    private List<DataBean> data;
    private int totalCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private String title;
        private String content;
        private String updateTime;
        /**
         * isReadStatus is the only mutable field, so callers can mark an entry locally;
         * writeToParcel writes its current value, so the change travels with the entry when it is
         * parceled.
         */
        private int isReadStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getIsReadStatus() {
            return isReadStatus;
        }

        /**
         * Changing isReadStatus here alters only this object; nothing in this class sends the
         * change anywhere else.
         */
        public void setIsReadStatus(int isReadStatus) {
            this.isReadStatus = isReadStatus;
        }

        public DataBean() {
        }

        /**
         * Reads int, then title, content and updateTime as Strings, then int; the order must stay
         * identical to writeToParcel.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
            this.updateTime = in.readString();
            this.isReadStatus = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.updateTime);
            dest.writeInt(this.isReadStatus);
        }

        /**
         * Android finds this public static final CREATOR field to rebuild entries; newArray only
         * allocates an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
