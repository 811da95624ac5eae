/*
 * Adapts the generic channel layer to the Mi game SDK through MiCommplatform, covering SDK setup,
 * login, payment, exit, role reporting and teardown. appInit must run first because it hands the
 * app id and key to MiCommplatform.Init, and every later call goes through
 * MiCommplatform.getInstance(). Login passes the SDK's uid and session to BGLoginManager.chLogin
 * for backend verification before the caller's listener hears anything. Payment first creates an
 * order through BGPayAction and only then opens the SDK pay screen, using the returned order_id as
 * the CP order id.
 */
package com.prisara.union.channel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bg.sdk.common.BGCHParams;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.login.BGLoginListener;
import com.bg.sdk.login.BGLoginManager;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.pay.BGPayAction;
import com.prisara.union.common.ITXDefaultChannel;
import com.prisara.union.common.ITXLog;
import com.prisara.union.common.ITXSession;
import com.prisara.union.common.ITXUtils;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ITX3rdChannel extends ITXDefaultChannel {

    public ITX3rdChannel(){
        // channelInfo is read back in the init-success log inside appInit, so it identifies this
        // channel in the logs.
        this.channelInfo = "xiaomi"+" -- "+"3.2.8-A";
    }

    @Override
    public void appInit(Application application) {
        super.appInit(application);
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(BGCHParams.getParams("CH_MI_APPID"));
        appInfo.setAppKey(BGCHParams.getParams("CH_MI_APPKEY"));

        // The app id is fetched a second time here only so it can be logged; appInfo already holds
        // it.
        String appid = BGCHParams.getParams("CH_MI_APPID");
        ITXLog.d("MiAppId():"+appid);


        // The init callback only logs success; no ITXInitListener is involved here, so callers
        // learn nothing from this step.
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
            public void onMiSplashEnd() {
            }

            public void finishInitProcess(List<String> userConfig, int initType) {
                ITXLog.d("小米渠道:"+channelInfo+"---初始化成功");

            }

        });
    }


    /**
     * HandlerMain 初始化
     */
    @Override
    public void mainInit(Activity activity, int displayOrientation, ITXInitListener initListener) {
        // The agreement call is made only when is_use_user_agree is exactly "1"; a missing or
        // other value skips it, and either way the base mainInit runs afterwards.
        if ("1".equals(BGCHParams.getParams("is_use_user_agree"))) {
            MiCommplatform.getInstance().onUserAgreed(ITXSession.getMainActivity());
        }
        super.mainInit(activity, displayOrientation, initListener);

    }

    /**
     * 登陆
     * @param loginListener
     */
    @Override
    public void login(final ITXLoginListener loginListener) {
        MiCommplatform.getInstance().miLogin(ITXSession.getMainActivity(), new OnLoginProcessListener() {

            public void finishLoginProcess(int stateCode, MiAccountInfo accountInfo) {
                // Only code 0 goes on to backend verification; -102, a cancel (-12) and unknown
                // codes fail at once with a null error, while -18006 (a login already running)
                // returns without calling the listener.
                switch (stateCode) {
                    // 登录成功
                    case 0:

                        String uid = accountInfo.getUid();
                        String session = accountInfo.getSessionId();
                        ITXLog.e("小米登录 ---- uid:"+uid);

                        // These keys are what chLogin sends for verification; sdk_type tags the
                        // request with this channel.
                        Map<String,String> param = new HashMap<String, String>();
                        param.put("xm_uid", uid); // 用户唯一id
                        param.put("xm_session", session);
                        param.put("sdk_type", "xiaomi");
                        BGLoginManager.getInstance().chLogin(param, new BGLoginListener() {
                            @Override
                            public void loginSuccess(BGLoginInfo bgLoginInfo) {
                                ITXLog.e("小米 ---- 登录验证成功");
                                // Success is reported only after chLogin confirms the account,
                                // converting BGLoginInfo with ITXUtils.entityExchange.
                                loginListener.loginSuccess(ITXUtils.entityExchange(bgLoginInfo));
                            }

                            @Override
                            public void loginFail(String error) {
                                ITXLog.e("小米 ---- 登录失败："+error);
                                loginListener.loginFail(error);
                            }
                        });
                        break;
                    // 登录失败
                    case -102:
                        loginListener.loginFail(null);
                        break;
                    case -12:
                        loginListener.loginFail(null);
                        break;
                    // 登录操作正在进行
                    case -18006:
                        break;
                    default:
                        loginListener.loginFail(null);
                        break;
                }
            }
        });
    }

    private void realName() {
        MiCommplatform.getInstance().realNameVerify(BGSession.getMainActivity(), new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void closeProgress() {
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     *支付接口
     * @param orderInfo
     */
    public static void chPay(final BGOrderInfo orderInfo) {
        // This method is static and does not override a base method; the order is first registered
        // through BGPayAction under the "xiaomi" channel and the SDK pay screen opens only if that
        // succeeds.
        BGPayAction.order(orderInfo,"xiaomi",new BGSDKListener() {

            @Override
            public void onFinish(Map<String, Object> data, String status) {
                // Any status other than "200" skips payment entirely and just logs the msg entry
                // from the result map.
                if(status.equals("200")){
                    JSONObject jsonObject = (JSONObject)data.get("data");
                    // optString returns an empty string when order_id is missing, so the pay
                    // request would then carry an empty CP order id.
                    String orderId = jsonObject.optString("order_id");
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    miBuyInfo.setCpOrderId(orderId);// 订单号
                    miBuyInfo.setCpUserInfo("");
                    // getMoney is divided by 100 to match the yuan unit in the comment; for
                    // example 600 gives 6.
                    miBuyInfo.setAmount(orderInfo.getMoney()/100);// 支付金额,以元为单位

                    Bundle mBundle = new Bundle();
                    // balance, vip and partyName are fixed to "0", and serverName is filled with
                    // the server id rather than a name.
                    mBundle.putString("balance", "0");
                    mBundle.putString("vip", "0");
                    mBundle.putString("lv", orderInfo.getRoleLevel());
                    mBundle.putString("partyName", "0");
                    mBundle.putString("roleName", orderInfo.getRoleName());
                    mBundle.putString("roleId", orderInfo.getRoleId());
                    mBundle.putString("serverName", orderInfo.getServerId());
                    miBuyInfo.setExtraInfo(mBundle); // 设置额外信息

                    MiCommplatform.getInstance().miUniPay(BGSession.getMainActivity(), miBuyInfo, new OnPayProcessListener() {

                        @Override
                        public void finishPayProcess(int code) {
                            // Each result code is only logged; no listener reaches the caller, so
                            // the outcome of a purchase must come from elsewhere.
                            switch (code) {
                                case 0://购买成功
                                    ITXLog.e("小米 --- 购买成功");
                                    break;
                                case -18004://购买取消
                                    ITXLog.e("小米 --- 购买取消");
                                    break;
                                case -18003: //购买失败
                                    ITXLog.e("小米 --- 购买失败");
                                    break;
                                case -18006://购买中
                                    ITXLog.e("小米 --- 购买中");
                                    break;
                                default:
                                    ITXLog.e("小米 --- 购买失败，未知错误");
                                    break;
                            }
                        }
                    });

                }else{
                    String msg = (String) data.get("msg");
                    ITXLog.e("创建订单失败："+msg);
                }
            }

        });

    }

    /**
     * 退出游戏
     */
    @Override
    public void exit(final ITXExitGameListener exitGameListener) {
        MiCommplatform.getInstance().miAppExit(BGSession.getMainActivity(), new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Any code other than 10001 leaves onExitFinish uncalled, so the game keeps
                // running when the user does not confirm.
                if (code == 10001) {//用户已确认退出
                    exitGameListener.onExitFinish(null);
                }
            }
        });
    }

    /**
     * 上报数据
     *
     * @param dataEntity
     */
    @Override
    public void reportData(ITXDataEntity dataEntity) {
        // The base reporting runs before the role data is forwarded to the SDK.
        super.reportData(dataEntity);
        RoleData roleData = new RoleData(); // 创建角色数据对象
        roleData.setLevel(dataEntity.getRoleLevel());
        roleData.setRoleId(dataEntity.getRoleId());
        roleData.setRoleName(dataEntity.getRoleName());
        roleData.setServerId(dataEntity.getServerId());
        // Both server id and zone id come from getServerId, and the zone name comes from
        // getServerName.
        roleData.setZoneId(dataEntity.getServerId());
        roleData.setZoneName(dataEntity.getServerName());

        MiCommplatform.getInstance().submitRoleData(BGSession.getMainActivity(), roleData);
    }



    /**
     * 游戏销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK is told the main activity is gone after the base class has done its own cleanup.
        MiCommplatform.getInstance().onMainActivityDestory();
    }

}
