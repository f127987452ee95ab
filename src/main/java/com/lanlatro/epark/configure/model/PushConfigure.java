/*
 * Push settings from the configuration JSON: an on/off switch plus a host, port and name for
 * release and for debug. Either PushInfo is null if the JSON leaves it out, and a missing port
 * reads as 0.
 */
package com.lanlatro.epark.configure.model;

/**
 * 推送配置
 */
public class PushConfigure {
    private boolean enable;
    private PushInfo release;
    private PushInfo debug;

    public boolean isEnable() {
        return enable;
    }

    public PushInfo getRelease() {
        return release;
    }

    public PushInfo getDebug() {
        return debug;
    }

    public static class PushInfo {
        private String host;
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getName() {
            return name;
        }
    }
}
