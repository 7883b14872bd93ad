/*
 * A TextWatcher that shows or hides a badge view depending on the text that the watched field
 * holds after each edit.
 */
package watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 未读数角标：文字为空或 "0" 时隐藏，否则显示
 */
public class UnReadTextWatcher implements TextWatcher {

    /**
     * The view whose visibility is toggled. It may be a different view from the one being watched.
     */
    private final TextView badgeView;

    public UnReadTextWatcher(TextView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the check, so " 0 " and an all-blank string both hide the
        // badge. "10" or "0 1" still show it, because only an exact "0" counts.
        String text = s.toString().trim();
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
        badgeView.setVisibility(TextUtils.isEmpty(text) || TextUtils.equals("0", text) ? View.GONE : View.VISIBLE);
    }
}
