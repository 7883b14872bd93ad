/*
 * A response envelope stamped at creation with a millisecond timestamp and the app version; any
 * code other than "0000" is a business error, and it never reports itself as null.
 */
package com.taldalix.taldalix_agent.model.datagram;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResponseDatagramV2 extends ResponseDatagram {
    public ResponseDatagramV2() {
        setTimestamp(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));
        setVersion(AppUtils.getAppVersionName());
    }

    @Override
    public boolean isBizError() {
        // A null code is also an error, since TextUtils.equals treats null and "0000" as unequal.
        return !TextUtils.equals("0000", getCode());
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
