/*
 * Holds one MCC group (a code, a description and a list of MccBean entries) so it can feed a
 * picker wheel and move between Android components as a Parcelable. The picker shows only the
 * description. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order, or values land in the wrong fields on the receiving side.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class MccListBean implements IPickerViewData ,Parcelable {

    private String second_code;
    private String second_desc;
    private List<MccBean> datas;

    public MccListBean() {
    }

    public List<MccBean> getDatas() {
        return datas;
    }

    @Override
    public String getPickerViewText() {
        // The wheel label is the description alone, without the code.
        return second_desc;
    }

    public String getSecond_code() {
        return second_code;
    }

    public String getSecond_desc() {
        return second_desc;
    }

    public void setDatas(List<MccBean> datas) {
        this.datas = datas;
    }

    public void setSecond_code(String second_code) {
        this.second_code = second_code;
    }

    public void setSecond_desc(String second_desc) {
        this.second_desc = second_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.second_code);
        dest.writeString(this.second_desc);
        // Written as a typed list so the reader can rebuild it with MccBean.CREATOR; a null list
        // is recorded as null and read back as null.
        dest.writeTypedList(this.datas);
    }

    protected MccListBean(Parcel in) {
        this.second_code = in.readString();
        this.second_desc = in.readString();
        // Reads the fields in the order writeToParcel wrote them: code, description, then the
        // list.
        this.datas = in.createTypedArrayList(MccBean.CREATOR);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<MccListBean> CREATOR = new Parcelable.Creator<MccListBean>() {
        @Override
        public MccListBean createFromParcel(Parcel source) {
            return new MccListBean(source);
        }

        @Override
        public MccListBean[] newArray(int size) {
            return new MccListBean[size];
        }
    };
}
