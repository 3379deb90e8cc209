/*
 * Keeps a package-wide background flag and a static list of observers. dispatchBackgroundStatus
 * calls each observer's onChange in the order they were added.
 */
package com.teltetor.xidongquan.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class AppBackgroundUtil {

    /**
     * Starts true and stays true until AppBackgroundObserver sees a start event.
     */
    static boolean isBackground = true;

    /**
     * A list, not a set, so an observer added twice is notified twice.
     */
    static List<Observer> observerList = new ArrayList<>();

    boolean isAppBackground() {
        return isBackground;
    }

    public static void observe(Observer observer) {
        observerList.add(observer);
    }

    static void stopObserve(Observer observer) {
        observerList.remove(observer);
    }

    static void clearObserver(Observer observer) {
        observerList.clear();
    }

    static void dispatchBackgroundStatus(boolean isBackground) {
        for (Observer observer : observerList) {
            observer.onChange(isBackground);
        }
    }

    public interface Observer {
        void onChange(boolean isBackground);
    }
}
