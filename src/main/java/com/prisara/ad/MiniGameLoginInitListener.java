/*
 * Init listener that starts the mini-game login once initialization finishes, ignoring the init
 * result.
 */
package com.prisara.ad;

import com.bg.sdk.common.BGMiniGameManager;
import com.prisara.union.listener.ITXInitListener;

class MiniGameLoginInitListener implements ITXInitListener{

    @Override
    public void onInitFinish(Object initObject) {
        BGMiniGameManager.getInstance().miniGameLogin();
    }
}
