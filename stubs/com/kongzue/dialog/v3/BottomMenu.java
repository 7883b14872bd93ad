// Stand-in for kongzue DialogV3: a menu dialog (an android AlertDialog list) with an optional title and a cancel
// button. Choosing an item closes the menu and reports the item's text and index to the OnMenuItemClickListener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

import java.util.List;

/**
 * Unlike DialogV3, which draws its menu in the style chosen in its dialog settings and anchors it
 * to the bottom of the screen, this stub builds a stock AlertDialog list that sits where any alert
 * does and follows no style setting.
 */
public class BottomMenu extends BaseDialog {

    private CharSequence title;
    private CharSequence[] menuList;
    private BaseAdapter customAdapter;
    private OnMenuItemClickListener onMenuItemClickListener;
    private CharSequence cancelButtonText = "取消";
    private TextInfo cancelButtonTextInfo;
    private TextView titleView;

    protected BottomMenu(AppCompatActivity context) {
        super(context);
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList, OnMenuItemClickListener onMenuItemClickListener) {
        return show(context, null, menuList, onMenuItemClickListener);
    }

    public static BottomMenu show(AppCompatActivity context, List<? extends CharSequence> menuList, OnMenuItemClickListener onMenuItemClickListener) {
        return show(context, null, menuList, onMenuItemClickListener);
    }

    public static BottomMenu show(AppCompatActivity context, String title, List<? extends CharSequence> menuList, OnMenuItemClickListener onMenuItemClickListener) {
        String[] items = new String[menuList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(menuList.get(i));
        }
        return show(context, title, items, onMenuItemClickListener);
    }

    public static BottomMenu show(AppCompatActivity context, String title, String[] menuList, OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu(context);
        bottomMenu.title = title;
        bottomMenu.menuList = menuList;
        bottomMenu.onMenuItemClickListener = onMenuItemClickListener;
        bottomMenu.showDialog();
        return bottomMenu;
    }

    public static BottomMenu show(AppCompatActivity context, BaseAdapter customAdapter, OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu(context);
        bottomMenu.customAdapter = customAdapter;
        bottomMenu.onMenuItemClickListener = onMenuItemClickListener;
        bottomMenu.showDialog();
        return bottomMenu;
    }

    @Override
    protected Dialog createDialog() {
        // The title is a view of its own, so that setTitle() after show() can still make it appear.
        titleView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding / 2);
        DialogInterface.OnClickListener itemListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(itemText(which), which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setNegativeButton(cancelButtonText, null);
        if (customAdapter != null) {
            builder.setAdapter(customAdapter, itemListener);
        } else {
            builder.setItems(menuList, itemListener);
        }
        return builder.create();
    }

    private String itemText(int index) {
        if (menuList != null && index < menuList.length) {
            return String.valueOf(menuList[index]);
        }
        return String.valueOf(customAdapter.getItem(index));
    }

    @Override
    protected void onShown() {
        refreshView();
    }

    private void refreshView() {
        if (dialog == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (cancelButtonTextInfo != null) {
            cancelButtonTextInfo.applyTo(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    public BottomMenu setTitle(CharSequence title) {
        this.title = title;
        refreshView();
        return this;
    }

    /** The texts reported for the items (a custom adapter keeps drawing its own rows). */
    public BottomMenu setMenuTextList(String[] menuList) {
        this.menuList = menuList;
        return this;
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo cancelButtonTextInfo) {
        this.cancelButtonTextInfo = cancelButtonTextInfo;
        refreshView();
        return this;
    }

    public BottomMenu setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public BottomMenu setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
