// Stand-in for Android-PickerView (com.contrarywind wheelview): the text a picker shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
