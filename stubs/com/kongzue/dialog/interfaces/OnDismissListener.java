// Stand-in for kongzue DialogV3: called once the dialog has been dismissed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
