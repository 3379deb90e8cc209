package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMManager and its offline push manager (not Tencent's code): the
 * manager keeps the vendor push config that the app hands it.
 */
public class V2TIMManager {
    private static final OfflinePushManager offlinePushManager = new OfflinePushManager();

    public static OfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public static class OfflinePushManager {
        private V2TIMOfflinePushConfig config;

        public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
            this.config = config;
            callback.onSuccess();
        }

        public V2TIMOfflinePushConfig getOfflinePushConfig() {
            return config;
        }
    }
}
