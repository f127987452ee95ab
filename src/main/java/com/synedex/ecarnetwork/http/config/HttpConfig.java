/*
 * Holds network settings in an immutable object and exposes the most recently built one through
 * get. The Builder starts with 30000 ms for each timeout, an empty appKey, debug off and online
 * on. Every build call replaces the global current config, and ApiFactory picks up the new
 * instance on its next request.
 */
package com.synedex.ecarnetwork.http.config;

import android.content.Context;

/**
 * 网络组件的全局配置，由 Builder.build() 生效
 */
public class HttpConfig {
    /**
     * A default config exists from class load, so get returns a usable value before the app builds
     * its own.
     */
    private static HttpConfig current = new Builder().build();

    private final Context context;
    private final boolean debug;
    private final String appKey;
    private final long readTimeout;
    private final long connectTimeout;
    private final long writeTimeout;
    private final boolean online;

    private HttpConfig(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        appKey = builder.appKey;
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        writeTimeout = builder.writeTimeout;
        online = builder.online;
    }

    public static HttpConfig get() {
        return current;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Setters return the builder for chaining. Values are copied into the config at build time, so
     * later changes to the builder do not touch configs already built.
     */
    public static class Builder {
        private Context context;
        private boolean debug;
        private String appKey = "";
        /**
         * Timeouts are in milliseconds; ApiFactory passes them with TimeUnit.MILLISECONDS.
         */
        private long readTimeout = 30000;
        private long connectTimeout = 30000;
        private long writeTimeout = 30000;
        private boolean online = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setReadTimeout(long millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder setConnectTimeout(long millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder setWriteTimeout(long millis) {
            this.writeTimeout = millis;
            return this;
        }

        public Builder setOnline(boolean online) {
            this.online = online;
            return this;
        }

        public HttpConfig build() {
            // Building publishes the result globally, so even a config built only to inspect it
            // changes the settings for every later request.
            current = new HttpConfig(this);
            return current;
        }
    }
}
