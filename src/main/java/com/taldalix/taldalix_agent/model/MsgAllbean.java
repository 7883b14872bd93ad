/*
 * Holds three numbered message slots, each pairing the latest message text with an unread count.
 * The slots are independent, so slot 1's text and count do not affect slots 2 or 3, and the class
 * does no counting or checks of its own.
 */
package com.taldalix.taldalix_agent.model;

public class MsgAllbean {

    private String lastContent1;
    /**
     * A primitive int, so it reads 0 when never set, the same as the other two counts.
     */
    private int unReadCount1;
    private String lastContent2;
    private int unReadCount2;
    private String lastContent3;
    private int unReadCount3;

    public String getLastContent1() {
        return lastContent1;
    }

    public void setLastContent1(String lastContent1) {
        this.lastContent1 = lastContent1;
    }

    public int getUnReadCount1() {
        return unReadCount1;
    }

    public void setUnReadCount1(int unReadCount1) {
        this.unReadCount1 = unReadCount1;
    }

    public String getLastContent2() {
        return lastContent2;
    }

    public void setLastContent2(String lastContent2) {
        this.lastContent2 = lastContent2;
    }

    public int getUnReadCount2() {
        return unReadCount2;
    }

    public void setUnReadCount2(int unReadCount2) {
        this.unReadCount2 = unReadCount2;
    }

    public String getLastContent3() {
        return lastContent3;
    }

    public void setLastContent3(String lastContent3) {
        this.lastContent3 = lastContent3;
    }

    public int getUnReadCount3() {
        return unReadCount3;
    }

    public void setUnReadCount3(int unReadCount3) {
        this.unReadCount3 = unReadCount3;
    }
}
