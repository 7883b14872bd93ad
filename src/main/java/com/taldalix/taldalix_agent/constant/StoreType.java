/*
 * Lists the store types as numeric ids with display labels for the picker. getStoreTypeByid
 * converts a stored id back to its constant.
 */
package com.taldalix.taldalix_agent.constant;

public enum StoreType implements com.contrarywind.interfaces.IPickerViewData {

    ZHIYIN(1,"直营门店"),
    JIAMENG(2,"加盟门店");

    int id;
    String desc;

    StoreType(int id, String desc){
        this.id = id;
        this.desc = desc;
    }

    /**
     * An id with no constant, such as 0 or 3, returns null instead of throwing.
     */
    public static StoreType getStoreTypeByid(int id){
        for(StoreType t : StoreType.values()){
            if (t.getId() == id){
                return t;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return desc;
    }
}
