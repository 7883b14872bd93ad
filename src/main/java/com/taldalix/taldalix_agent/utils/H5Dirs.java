package com.taldalix.taldalix_agent.utils;

import android.content.Context;

import java.io.File;

/**
 * H5 离线资源目录：files/h5
 */
public class H5Dirs {

    private H5Dirs() {
    }

    public static File getH5ResDir(Context context) {
        return new File(context.getFilesDir(), "h5");
    }
}
