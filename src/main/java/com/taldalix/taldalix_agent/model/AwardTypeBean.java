/*
 * An award type as an id and name pair; with no setters, both hold only deserialized values or
 * defaults.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 奖励类型
 */
public class AwardTypeBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
