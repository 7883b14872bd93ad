/*
 * Strips every match of a caller-given regular expression from an EditText's content after each
 * edit, then trims surrounding whitespace. afterTextChanged does the work, and setEnabled turns it
 * off without detaching the watcher.
 */
package com.taldalix.taldalix_agent.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 按正则表达式去掉匹配字符的TextWatcher
 */
public class ChineseRemoveWatcher implements TextWatcher {
    private EditText editText;
    private boolean enabled = true;
    private String pattern = "[\u4e00-\u9fa5 ]";
    /**
     * Passed to String.replaceAll, so it must be valid regex syntax or afterTextChanged throws.
     */
    private String filterRegex;

    public ChineseRemoveWatcher(EditText editText, String filterRegex) {
        this.editText = editText;
        this.filterRegex = filterRegex;//替换的正则表达式
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 根据正则表达式替换字符串
     *
     * @param regex 正则表达式
     * @param from  带输入的字符串
     */
    private String removeMatches(String regex, String from) {
        return from.replaceAll(regex, "");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (enabled) {
            String inputString = editable.toString();
            String matchFilterString = removeMatches(filterRegex, inputString);
            // The watcher detaches before replacing, because replace would otherwise fire
            // afterTextChanged again for its own change. It reattaches afterward.
            editText.removeTextChangedListener(this);
            // Replaces the whole range in the same Editable. With regex "[a-z]", the input " 12ab
            // 3 " becomes " 12 3 " and then "12 3" after trim.
            editable.replace(0, editable.length(), matchFilterString.trim());
            editText.addTextChangedListener(this);
        }
    }
}
