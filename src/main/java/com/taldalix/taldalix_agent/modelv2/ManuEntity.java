/*
 * Gson-bound holder for a JSON "switch" flag and a list of strings.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManuEntity {
    /**
     * "switch" is a Java keyword, so the JSON key is mapped onto open.
     */
    @SerializedName("switch")
    boolean open;
    List<String> list;

    public List<String> getList() {
        return list;
    }

    public boolean isOpen() {
        return open;
    }
}
