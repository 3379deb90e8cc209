package com.huawei.hms.push;

/**
 * Stand-in for HMS push's RemoteMessage (not Huawei's code).
 */
public class RemoteMessage {
    /**
     * Unlike HMS, no getData or getMessageId getters.
     */
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{messageId=" + messageId + ", data=" + data + "}";
    }
}
