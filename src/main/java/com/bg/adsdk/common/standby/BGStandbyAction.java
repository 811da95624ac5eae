/*
 * Fetches the ad and pop-up configuration from the server, sending the device parameters plus the
 * logged-in user's id and authorize code. It parses the response into config beans, starts
 * downloads of the ad images and stores both beans in the BGAdConfig singleton. The caller's
 * listener then receives the raw response, or code "0" if it could not be read.
 */
package com.bg.adsdk.common.standby;

import com.bg.adsdk.common.standby.bean.BGAdInitConfigInfo;
import com.bg.adsdk.common.standby.bean.BGAdPopConfigInfo;
import com.bg.sdk.common.BGGsonUtil;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGImageHelper;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.http.BGHttp;

import java.util.Map;

import org.json.JSONObject;

public class BGStandbyAction {

    public static void requestAdConfig(final BGSDKListener listener){
        Map<String, String> params = BGParamsHelper.deviceParams();
        // Needs a login session, because the user id and authorize code are read from BGSession.
        params.put("tx_id",BGSession.getLoginInfo().getUserId());
        params.put("token",BGSession.getLoginInfo().getAuthorizeCode());
        BGHttp.post("https://sdk.example/v2/info/adpop", params, false, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> infoMap, String code) {
                try {

                    if("200".equals(code)){
                        // On success, data holds an ad object and a pop JSON string. The ad's
                        // switch field is copied in by hand after Gson parsing.
                        JSONObject obj = (JSONObject) infoMap.get("data");
                        JSONObject adObj = new JSONObject(obj.optString("ad"));
                        BGAdInitConfigInfo initConfigInfo = new BGGsonUtil().fromJson(adObj.toString(),BGAdInitConfigInfo.class);
                        initConfigInfo.setAd_switch(adObj.optString("switch"));
                        BGAdPopConfigInfo popConfigInfo = new BGGsonUtil().fromJson(obj.optString("pop"),BGAdPopConfigInfo.class);
                        // Each download gets a null callback, so nothing here waits for the images
                        // before the config is stored.
                        if(initConfigInfo.getImg_url().length()>0)
                            BGImageHelper.downloadImage(initConfigInfo.getImg_url(),null);
                        if(initConfigInfo.getImg_urls().length > 0){
                            for(String img:initConfigInfo.getImg_urls()){
                                BGImageHelper.downloadImage(img,null);
                            }
                        }
                        BGAdConfig.getInstance().setAdConfig(initConfigInfo);
                        BGAdConfig.getInstance().setPopConfig(popConfigInfo);
                    }
                    // Runs for every response code. An exception above, such as a missing or
                    // mistyped field, skips this call and the listener hears code "0" instead.
                    listener.onFinish(infoMap, code);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    listener.onFinish(infoMap, "0");
                }
            }
        });
    }
}
