/*
 * Enumerates identity document types, each with a numeric code and a display label.
 * getPickerViewText feeds the label to the picker library, and getByType maps a stored code back
 * to its constant.
 */
package com.taldalix.taldalix_agent.constant;

public enum CardTypeEnum implements com.contrarywind.interfaces.IPickerViewData
{
	//身份证 	0：身份证
	SFZ(0,"身份证"),
	//护照 	1：护照
	HZ(1,"护照"),
	//港澳通行证 	2：港澳通行证
	HATXZ(2,"港澳通行证"),
	//其他有效证件 	3：其他有效证件
	OTHER(3,"其他有效证件"),
	//单位证件 	4：单位证件
	DWZJ(4,"单位证件"),
	//军人或武警身份证件  	5：军人或武警身份证件
	JRWJ(5,"军人或武警身份证件");

	int type;
	String typeName;

	CardTypeEnum(int type, String typeName) {
		this.type = type;
		this.typeName = typeName;
	}

	/**
	 * Linear scan over the constants. An unknown code, for example 6, returns null, so callers
	 * must handle null.
	 */
	public static CardTypeEnum getByType(int type){

		for (CardTypeEnum cte : values()){
			if (cte.getType() == type){
				return cte;
			}
		}
		return null;
	}

	@Override
	public String getPickerViewText() {
		return typeName;
	}

	public int getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}
}
