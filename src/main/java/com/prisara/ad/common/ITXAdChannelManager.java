/*
 * Creates the build's ad channel once and hands it out; ITXAdDefaultChannel is the only one.
 */
package com.prisara.ad.common;

public class ITXAdChannelManager {
    private static ITXAdChannelManager instance;
    private ITXAdApi channel;

    public static synchronized ITXAdChannelManager getInstance() {
        if (instance == null) {
            instance = new ITXAdChannelManager();
        }
        return instance;
    }

    public synchronized ITXAdApi Channel() {
        if (channel == null) {
            channel = new ITXAdDefaultChannel();
        }
        return channel;
    }
}
