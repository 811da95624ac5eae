/*
 * Stand-in for the BG SDK's billing service (not rebuilt here): it registers an order under a new
 * order_id and answers "200" on the main thread; an order whose money is not above 0 is refused
 * with code "0".
 */
package com.bg.sdk.pay;

import android.util.Log;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BGPayAction {

    public static void order(BGOrderInfo orderInfo, String channel, final BGSDKListener listener) {
        final Map<String, Object> answer = new HashMap<>();
        final String code;
        if (orderInfo.getMoney() > 0) {
            String orderId = UUID.randomUUID().toString().replace("-", "");
            try {
                answer.put("data", new JSONObject().put("order_id", orderId));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            code = "200";
            Log.i("BGPayAction", "order " + channel + " " + orderInfo + " -> order_id=" + orderId);
        } else {
            code = "0";
            answer.put("msg", "金额错误");
            Log.i("BGPayAction", "order " + channel + " " + orderInfo + " refused");
        }
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(answer, code);
            }
        });
    }
}
