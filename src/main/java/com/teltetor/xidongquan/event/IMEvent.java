/*
 * Event object carrying one type string, which getType returns.
 */
package com.teltetor.xidongquan.event;

public class IMEvent {
    String type;

    public IMEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
