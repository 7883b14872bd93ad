/*
 * Mutable entry that pairs a bank or branch name with its letters, bank code and numeric bankType.
 * Every field has a setter, so entries can be built and relabelled in code.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 银行（支行）列表项，letters 为拼音首字母
 */
public class SortModel implements Serializable {
    private String name;
    private String letters;
    private String bankCode;
    /**
     * bankType is an int that reads as 0 when it was never set.
     */
    private int bankType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }
}
