/*
 * Pairs an MCC code with its description for a picker wheel. The getters and setters turn null
 * into an empty string.
 */
package com.taldalix.taldalix_agent.model;

import com.contrarywind.interfaces.IPickerViewData;

public class MccWheelBean implements IPickerViewData {
    private String mcc_code;
    private String mcc_desc;

    public MccWheelBean() {
    }

    public String getMcc_code() {
        return mcc_code == null ? "" : mcc_code;
    }

    public String getMcc_desc() {
        return mcc_desc == null ? "" : mcc_desc;
    }

    @Override
    public String getPickerViewText() {
        // Returns the raw field, so a null passed to the two-argument constructor reaches the
        // picker unchanged, unlike getMcc_desc.
        return mcc_desc;
    }
    public void setMcc_code(String mcc_code) {
        if(mcc_code ==null){
            mcc_code = "";
        }
        this.mcc_code = mcc_code;
    }

    public void setMcc_desc(String mcc_desc) {
        if(mcc_desc ==null){
            mcc_desc = "";
        }
        this.mcc_desc = mcc_desc;
    }

    /**
     * Stores both values as given, without the null-to-empty conversion the setters apply.
     */
    public MccWheelBean(String mcc_code, String mcc_desc) {
        this.mcc_code = mcc_code;
        this.mcc_desc = mcc_desc;
    }
}
