/*
 * An ArrayAdapter that shows each bottom-menu option string as one row of the platform's
 * simple_list_item_1 layout.
 */
package menu;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 底部菜单（BottomMenu）的选项列表，每项一行文字
 */
public class BottomMenuAdapter extends ArrayAdapter<String> {

    public BottomMenuAdapter(Context context, List<String> items) {
        // The platform layout holds a single TextView, so the adapter needs no resource id of its
        // own and shows each item's toString as the row text.
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
