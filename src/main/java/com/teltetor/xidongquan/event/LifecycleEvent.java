/*
 * Event carrying a type string; AppBackgroundObserver posts FOREGROUND or BACKGROUND, and
 * JpushPluginApi matches on those two values.
 */
package com.teltetor.xidongquan.event;

public class LifecycleEvent {
    String type;

    public LifecycleEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
