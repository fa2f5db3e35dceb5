/*
 * Carries one int code, fixed at construction, from the poster to EventBus subscribers.
 */
package com.example.cleanupmasterexpressedition_android.util;

/**
 * EventBus message carrying a code: 2 means the 24-hour pass is on.
 */
public class MessageEvent {
    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
