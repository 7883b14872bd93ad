// Stand-in for kongzue DialogV3: reports the BottomMenu item the user chose, with its text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
