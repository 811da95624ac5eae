/*
 * Receives ad events as ITXAdConstants codes, with an optional message.
 */
package com.prisara.ad.listener;

public interface ITXAdListener {
    void onAdEvent(int event, String msg);
}
