/*
 * Keeps a button enabled only while every given EditText holds text. One TextWatcher is shared by
 * all the inputs, and any change rechecks them all.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入框都有内容时按钮才可用
 */
public class InputWatcherUtils {

    private InputWatcherUtils() {
    }

    public static void watchInputs(final Button button, final EditText... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every input is rechecked, not just the one that changed, because the button
                // depends on all of them.
                updateButton(button, inputs);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        for (EditText input : inputs) {
            // Each call adds a new listener; calling twice on the same inputs adds a second
            // watcher that computes the same state.
            input.addTextChangedListener(watcher);
        }
        // Sets the state at once so the button is right before the first keystroke; with no inputs
        // the button ends up enabled.
        updateButton(button, inputs);
    }

    private static void updateButton(Button button, EditText... inputs) {
        boolean filled = true;
        for (EditText input : inputs) {
            // Whitespace counts as content, since only a zero-length text is treated as empty.
            if (TextUtils.isEmpty(input.getText())) {
                filled = false;
                break;
            }
        }
        button.setEnabled(filled);
    }

    public static void bindButtonState(Button button, EditText... inputs) {
        watchInputs(button, inputs);
    }

    public static void bindEnableState(Button button, EditText... inputs) {
        watchInputs(button, inputs);
    }

    public static void watch(Button button, EditText... inputs) {
        watchInputs(button, inputs);
    }

    public static void bindButtonToInputs(Button button, EditText... inputs) {
        watchInputs(button, inputs);
    }
}
