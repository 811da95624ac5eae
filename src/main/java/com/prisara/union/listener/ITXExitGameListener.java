/*
 * Told once the user has confirmed leaving the game.
 */
package com.prisara.union.listener;

public interface ITXExitGameListener {
    void onExitFinish(Object object);
}
