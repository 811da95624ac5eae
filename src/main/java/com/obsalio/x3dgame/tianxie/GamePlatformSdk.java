/*
 * Adapts the game engine's platform interface to ITXUnionSDK. The constructor reads two manifest
 * metadata values and starts asynchronous SDK init. Login is allowed only after the init callback
 * sets isInit, and the login result goes back to the engine through PlatformHelper as a flat
 * key/value string array. Role entry info is sent both to a game server by a background GET and to
 * the SDK as data events, and payments are built from the engine's arguments. SDK calls are posted
 * to the UI thread; has_login is written by engine calls and read inside those posted runnables,
 * which take the order and role entry of the call that posted them.
 */
package com.obsalio.x3dgame.tianxie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.prisara.union.ITXUnionSDK;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;
import com.prisara.union.listener.ITXLoginOutListener;
import com.xzg.x3dgame.X3DGameActivity;
import com.xzg.x3dgame.lib.IQdSDKAbstract;
import com.xzg.x3dgame.lib.PlatformHelper;

import java.util.HashMap;
import java.util.Map;

public class GamePlatformSdk extends IQdSDKAbstract {
    private static final String TAG = GamePlatformSdk.class.getName();//打印标志
    /**
     * Must be an X3DGameActivity; the cast in _Qdinit throws ClassCastException for any other
     * activity.
     */
    private X3DGameActivity mContext = null;
    //以下变量是由于各平台自己提供的登录参数，通常都不一样，此处我们建议根据自己的平台参数自己设计
    private String authorizeCode = "";
    private String userId = "";
    private String adPositionId = "";
    private String packageId = "";
    /**
     * Set only by the SDK init callback; until then _QdopenLogin returns without doing anything
     * and does not queue the request.
     */
    private boolean isInit = false;
    /**
     * Decides which events _QdsetUserInfo reports: false means the next role entry counts as the
     * first since login. It is cleared on logout success.
     */
    private boolean has_login = false;
    /**
     * Stays 0 until _QdsetUserInfo runs, and pay orders take their role level from here rather
     * than from their own roleLevel argument.
     */
    private int role_level = 0;
    /**
     * These 0/1 flags make each splash event report at most once per instance.
     */
    private int firstShowSplash = 0;//闪屏 首次页面展示
    private int firstHideSplash = 0;//闪屏 首次隐藏

    private String code = "";//response
    /**
     * Both are overwritten on every _QdopenPay from the parts of customInfo, so money_name keeps
     * its default only until the first payment.
     */
    private String game_order = "";
    private String money_name = "钻石";

    /**
     * Kept in a field because the UI-thread runnable in _QdopenPay reads it after the method
     * returns.
     */
    private ITXOrderEntity orderEntity;

    /**
     * 构造函数，完成原始对象的初始化
     */
    public GamePlatformSdk(Activity t) {
        // Construction starts SDK init immediately, so the activity must already be able to supply
        // its metadata.
        _Qdinit(t);
    }

    /**
     * 初始化平台SDK，此函数只负责初始化工作，不进行登录操作，登录接口由外部调用
     */
    @Override
    public void _Qdinit(Activity t) {
        mContext = (X3DGameActivity) t;
        // Both metadata values are later sent with the login result and the server-info request; a
        // missing key leaves whatever getMetaData returns.
        adPositionId = mContext.getMetaData("TX_AD_POSITION_ID");
        packageId = mContext.getMetaData("TX_PACKAGE_ID");

        // Init finishes asynchronously, and only the onInitFinish callback flips isInit to true.
        ITXUnionSDK.mainInit(
                mContext, //Activity
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, //横竖屏方向
                new ITXInitListener() { //初始化回调
                    @Override
                    public void onInitFinish(Object o) {
                        //SDK初始化完毕，意味着此时可以进行登录，登录按钮显示等操作
                        Log.e("init", "initFinsh: ");
                        isInit = true;
                    }
                },
                new ITXLoginOutListener() { //登出回调
                    @Override
                    public void loginOutSuccess(Object o) {
                        //登出成功，游戏关闭用户信息相关并回到登录界面，让用户重新登录
                        has_login = false;
                        // has_login is cleared first, so the next _QdsetUserInfo after relogging
                        // is treated as a fresh entry.
                        PlatformHelper.relogin();
                    }
                    @Override
                    public void loginOutFail(Object o) {
                        //登出失败，通常不用管
                    }
                }
        );
    }

    /**
     * 打开登录窗口
     */
    public void _QdopenLogin() {
        //登录按钮点击
        if(isInit) {
            // The SDK login UI is shown from the UI thread because engine calls may arrive on
            // another thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //调起登录界面
                    ITXUnionSDK.login(new ITXLoginListener() {
                        @Override
                        public void loginSuccess(ITXLoginEntity o) {
                            //登录成功后可以获取授权码等参数，游戏可拥有这些参数进入服务器等操作
                            authorizeCode = o.getAuthorizeCode();
                            // The stored code and user ID are passed to the engine as alternating
                            // key and value strings in a flat array.
                            userId = o.getUserId();
                            //我们的登录参数动态传入，因此传参我们需要换成string数组，这意味着你可以根据你们公司的需要向游戏传递所需参数，即token,用户id等
                            PlatformHelper.loginResult(
                                    new String[]{
                                            "token", authorizeCode, //登陆验证码，如果需要在游戏内做接口校验则可以传入游戏
                                            "tx_id", userId, //同上，用户ID
                                            "ad_position_id", adPositionId, //ad_position_id,package_id,需要在initSDK时提供
                                            "package_id", packageId
                                    });
                        }
                        @Override
                        public void loginFail(Object o) {
                            //登录失败
                        }
                    });
                }
            });
        }
    }

    public void _QdopenUserPanel() {
        //打开登陆窗口  没有使用
    }

    public void _QdopenYYBLogin(int login_channel_type) {
        //应用宝渠道登陆窗口 没有使用
    }

    /**
     * 调用之前执行，这个接口主要是用于平台对游戏加载资源时长进行统计
     */
    public void _QdgetPreLoading() {
        // No SDK guard is applied here; the event is sent whether or not init has finished.
        Log.e("test1", "_QdgetPreLoading: ");
        //开始记录游戏资源加载的开始时间
        ITXUnionSDK.reportData(
                ITXDataEntity.create()
                        .setDataType(13)
        );
    }

    /**
     * 调用之后执行，这个接口主要是用于平台对游戏加载资源时长进行统计
     */
    public void _QdgetPostLoading() {
        Log.e("test1", "_QdgetPostLoading: ");
        //游戏加载成功后可以结束记录游戏资源的加载时间
        ITXUnionSDK.reportData(
                ITXDataEntity.create()
                        .setDataType(14)
        );

        // Type 15 is always sent right after type 14 in the same call.
        ITXUnionSDK.reportData(
                ITXDataEntity.create()
                        .setDataType(15)
        );
    }

    /**
     * 登出，登出后要关闭用户相关信息如角色名，等级等。
     * 游戏回到账号选择界面，然后发起接口，游戏调用openLogin方法，重新拉起登录窗口
     */
    public void _Qdlogout(String type) {
        // Logout results arrive only through the listener registered in _Qdinit, which resets
        // has_login and triggers relogin; the type argument is not consulted.
        mContext.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ITXUnionSDK.loginOut();
                    }
                }
        );
    }

    /**
     * 支付接口
     */
    public void _QdopenPay(
            String productID,
            int productType,
            int totalPrice,
            int zoneID,
            int serverID,
            int roleID,
            String roleNO,
            String roleLevel,
            String serverName,
            String userName,
            float rate,
            String customName,
            String customInfo,
            String orderNumber,
            String returnUrl,
            String extension
    ) {
        // customInfo must contain at least one "_", or text[1] throws
        // ArrayIndexOutOfBoundsException. Example: "A123_gems_x" gives game_order "A123" and
        // money_name "gems", and the full string is still sent as the custom field.
        String text[] = customInfo.split("_");
        game_order = text[0];
        // In the order built next, money is totalPrice × 100 and product value is totalPrice × 10,
        // so totalPrice 6 gives money 600 and value "60". The role unique id is "serverID_roleID",
        // e.g. "3_42".
        money_name = text[1];
        //填写创建支付订单参数
        orderEntity = ITXOrderEntity.create()
                .setMoney(totalPrice * 100)
                .setProductName(money_name)
                .setRoleLevel(role_level + "")
                .setRoleName(customName)
                .setServerId(serverID + "")
                .setServerName(serverName)
                .setTradeNo(game_order) //订单号，这是一个唯一的订单号，不可重复
                .setProductValue((totalPrice * 10) + "")
                .setRoleId(roleID + "")
                .setOriginServerName(serverName)
                .setServerUniqueId(serverID + "")
                .setRoleUniqueId(serverID + "_" + roleID) //角色全局唯一id
                .setProductId(productID)
                .setServerZoneId(serverID + "")
                .setCustom(customInfo);
        final ITXOrderEntity order = orderEntity;
        //调起支付页面
        mContext.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Pays this call's order, even if a later call has replaced the
                        // orderEntity field by the time the runnable runs on the UI thread.
                        ITXUnionSDK.pay(order);
                    }
                }
        );
    }

    /**
     * 进入游戏
     */
    private String url = "";
    /**
     * Called on role entry: it sends role and channel info to the game server in the background,
     * stores the level, builds dataEntity, and reports the entry events on the UI thread.
     */
    public void _QdsetUserInfo(
            int status,
            int serverID,
            int roleID,
            String roleNO,
            String account,
            String serverName,
            String roleName,
            int roleLevel,
            String roleCreateTime) {
        // The trailing "?" is required because getUrl appends the query directly with no
        // separator.
        String content = "http://manager.game.example/api/select_server/channel/server_info.php?";

        // Keys end up in HashMap order in the URL; a null account or metadata value is left out of
        // the query by getUrl.
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleId", roleID + "");
        params.put("serverId", serverID + "");
        params.put("package_id", packageId);
        params.put("ad_position_id", adPositionId);
        params.put("uid", account);

        url = CommonUtils.getUrl(content, params);
        Log.e("tx_url", "send php url : " + url);
        // The blocking GET runs on a new thread because Android forbids network I/O on the main
        // thread; the response is ignored. The thread sends this call's URL, not a later one.
        final String sendUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("7477url", "send php url : " + sendUrl);
                CommonUtils.SendGetRequest(sendUrl);
            }
        }).start();

        // Stored for later pay orders.
        this.role_level = roleLevel;
        // Only the part before the first "_" is reported; a string with no "_" is reported whole.
        String datas[] = roleCreateTime.split("_");


        Map ext = new HashMap();
        ext.put("role_create_time", datas[0]);
        // Kept in the dataEntity field; the UI-thread runnable reports this call's entity and level
        // after this method returns, even if another call has replaced them by then.
        dataEntity =  ITXDataEntity.create()
                .setRoleId(roleID + "")
                .setRoleName(roleName)
                .setRoleLevel(role_level + "")
                .setServerId(serverID + "")
                .setServerName(serverName)
                .setOriginServerName(serverName)
                .setOriginSrverId(serverID + "")
                .setServerUniqueId(serverID + "")
                .setRoleUniqueId(serverID + "_" + roleID)
                .setServerZoneId(serverID + "")
                .setExt(ext);
        final ITXDataEntity entity = dataEntity;

        mContext.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Worked cases: the first entry after login at level 1 reports types 1 and
                        // 3; at level 5 it reports 3; any later entry before logout reports 2.
                        if (has_login == false) {
                            has_login = true;

                            if (roleLevel == 1) {//添加等级1的数据的时候，这个是特殊的角色第一次登陆的时候
                                //进入游戏 相当于新建角色
                                ITXUnionSDK.reportData(
                                        entity.setDataType(1)
                                );
                            }
                            //角色第一次登陆游戏
                            ITXUnionSDK.reportData(entity.setDataType(3));
                        } else {
                            ITXUnionSDK.reportData(entity.setDataType(2));
                        }
                    }
                }
        );
    }

    /**
     * These lifecycle hooks pass each activity callback straight to the SDK, so the engine has to
     * call them from the matching activity callbacks.
     */
    public void _QdonResume() {
        ITXUnionSDK.onResume();
    }

    public void _QdonPause() {
        ITXUnionSDK.onPause();
    }

    public void _QdonDestory() {
        ITXUnionSDK.onDestroy();
    }

    public void _QdonStart() {
        ITXUnionSDK.onStart();
    }

    public void _QdonStop() {
        ITXUnionSDK.onStop();
    }

    public void _QdonRestart() {
        ITXUnionSDK.onRestart();
    }

    public void _QdonNewIntent(Intent intent) {
        ITXUnionSDK.onNewIntent(intent);
    }

    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        // The stored game activity is passed, not whichever activity the call came from.
        ITXUnionSDK.onActivityResult(mContext, requestCode, resultCode, data);
    }

    public void _QddoSdkQuit(Runnable r) {
        mContext.runOnUiThread(
                new Runnable() {
                    public void run() {
                        // Quitting is left to the SDK's exit flow, and the app closes only when
                        // onExitFinish fires.
                        ITXUnionSDK.exit(new ITXExitGameListener() {
                            @Override
                            public void onExitFinish(Object o) {
                                mContext.finish();
                                // Finishing the activity does not end the process, so the process
                                // is killed explicitly after the activity is finished.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void _Qdexit() {
        //真正调用SDK的退出方法，这里可以让程序结束， 没有使用
    }

    @Override
    public boolean _QdisSdkQuit() {
        return true;
        //SDK是否具有自己的退出界面
    }

    @Override
    public void _QdCallSdkFuncFromLua(String param, String _param1, String _param2) {
        //没有使用
    }

    /**
     * Null until the first _QdsetUserInfo, which is the only place it is assigned.
     */
    private ITXDataEntity dataEntity;

    @Override
    public void _QdShowSplashListener() {//获取闪屏已显示
        Log.e("test1", "_QdShowSplashListener: " );
        try {
            // The check and the set are not atomic, so only-once holds only as long as calls come
            // from one thread.
            if(firstShowSplash == 0){
                firstShowSplash = 1;
                ITXUnionSDK.reportData(
                        ITXDataEntity.create()
                                .setDataType(11)
                );
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void _QdHideSplashListener() {//默认:获取闪屏展示完成
        Log.e("test1", "_QdHideSplashListener: " );
        // Same once-per-instance rule as the show event, but a failure in reportData here is not
        // caught.
        if(firstHideSplash == 0){
            firstHideSplash = 1;
            ITXUnionSDK.reportData(
                    ITXDataEntity.create()
                            .setDataType(12)
            );
        }
    }

    public void _QdshowDialog(String title, String message) {

    }
}
