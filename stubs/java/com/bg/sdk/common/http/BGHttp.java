/*
 * Stand-in for the BG SDK's HTTP client to the BG server (an ad service, not rebuilt here): it
 * answers in process, with no network. The request's path names a JSON file under the folder that
 * the system property bg.server gives (stubs/server by default): /v2/info/adpop is
 * stubs/server/v2/info/adpop.json. The file holds the whole answer, {"code", "msg", "data"}; a path
 * with no file answers code 404. The listener hears it on the main thread.
 */
package com.bg.sdk.common.http;

import android.util.Log;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BGHttp {

    public static void post(String url, Map<String, String> params, boolean showLoading, final BGSDKListener listener) {
        final Map<String, Object> answer = new HashMap<>();
        File file = new File(System.getProperty("bg.server", "stubs/server"), URI.create(url).getPath() + ".json");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            answer.put("code", json.optString("code"));
            answer.put("msg", json.optString("msg"));
            answer.put("data", json.opt("data"));
        } catch (Exception e) {
            answer.put("code", "404");
            answer.put("msg", "no answer at " + file + ": " + e);
        }
        final String code = (String) answer.get("code");
        Log.i("BGHttp", "post " + url + " " + params + " -> " + code);
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(answer, code);
            }
        });
    }
}
