/*
 * Event carrying one boolean; ThirdPartyPluginApi posts it with the initialize value sent from
 * Dart.
 */
package com.teltetor.xidongquan.event;

public class PrivateAgreementEvent {
    boolean type;

    public PrivateAgreementEvent(boolean type) {
        this.type = type;
    }

    public boolean getType() {
        return type;
    }
}
