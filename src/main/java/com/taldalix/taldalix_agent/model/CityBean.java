/*
 * A node in a region tree that a picker widget can show directly, because getPickerViewText
 * returns the node's name.
 */
package com.taldalix.taldalix_agent.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省/市/区节点：code 为地区编码，children 为下级地区
 */
public class CityBean implements IPickerViewData, Serializable {
    private String code;
    private String name;
    private List<CityBean> children;

    /**
     * The constructor leaves children null, so a node built here is a leaf until a deserializer
     * fills children.
     */
    public CityBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
