/*
 * Adapts the host's plugin contract to the UC game SDK. The constructor keeps the Activity and
 * result callback and parses the config JSON into a PTConfig. init then reads the game id,
 * registers an event receiver and starts the SDK. From then on, SDK outcomes reach the host only
 * through that receiver, which turns each event into an HGameResultCallback call. login, pay,
 * reportRoleInfo and exitApplication forward requests using the stored Activity, so init must run
 * first, and onDestroy unregisters the receiver that init created.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class HGameThirdSDKImpl implements HGameThirdSDK {
  /**
   * Passed to every UCGameSdk call; set only by the three-argument constructor.
   */
  private Activity mContext;
  /**
   * Receives all outcomes, whether from SDK events or from caught exceptions.
   */
  private HGameResultCallback mResultCallback;
  /**
   * Null when the config string is empty or the no-argument constructor was used, and init then
   * cannot read a game id.
   */
  private PTConfig mConfig;
  private String mConfigJsonStr;
  private SDKEventReceiver mReceiver;

  public HGameThirdSDKImpl(Activity context, HGameResultCallback callback, String cfg) {
    mResultCallback = callback;
    mContext = context;
    mConfigJsonStr = cfg;
    mConfig = parseConfig(mConfigJsonStr);
  }

  /**
   * Leaves every field null; init dereferences mConfig and would throw.
   */
  public HGameThirdSDKImpl() {

  }

  @Override
  public void attachBaseContext(Application application) {

  }

  @Override
  public void initInApplication(Application application) {
  }


  @Override
  public void initPay() {
  }

  @Override
  public void initLogin() {


  }

  @Override
  public void init(Intent intent) {
    // Launch data taken from the Intent is handed to the SDK as pullup_info alongside the game
    // parameters.
    String pullup_info = getPullupInfo(intent);
    ParamInfo gameParamInfo = new ParamInfo();
    // GAME_ID is a string in the config JSON, so it must be numeric text: "12345" becomes 12345,
    // while non-numeric text makes parseInt throw NumberFormatException.
    gameParamInfo.setGameId(Integer.parseInt(mConfig.game_id));
    gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
    SDKParams sdkParams = new SDKParams();
    sdkParams.put("gameParams", gameParamInfo);
    sdkParams.put("pullup_info", pullup_info);
    // SDK event ids: 1 init ok, 2 init failed, 4 login ok, 5 login failed, 7 order created, 15 exit
    mReceiver = new SDKEventReceiver() {
      // Each handler only relays the event to the host callback; failure message strings and the
      // order details are dropped.
      @Subscribe(event = 1)
      private void onInitSucc() {
        mResultCallback.onInitSuccess();
      }

      @Subscribe(event = 2)
      private void onInitFailed(String message) {
        mResultCallback.onInitFail();
      }


      @Subscribe(event = 4)
      private void onLoginSucc(String info) {
        // The login info is stored under the key sid, so toUrl on this data yields "?sid="
        // followed by the info.
        PTLoginData data = new PTLoginData();
        data.setValue(BuildConfig.LOGIN_SID, info);
        mResultCallback.onLoginSuccess(data);
      }

      @Subscribe(event = 5)
      private void onLoginFailed(String message) {
        mResultCallback.onLoginFail();
      }

      // Pay success is reported when the SDK signals that an order was created.
      @Subscribe(event = 7)
      private void onCreateOrderSucc(OrderInfo orderInfo) {
        mResultCallback.onPaySuccess();
      }

      @Subscribe(event = 15)
      private void onExit(String msg) {
        mResultCallback.onExit();
      }

    };
    try {
      // The receiver is registered before initSdk so the init success or failure event has
      // somewhere to go.
      UCGameSdk.defaultSdk().registerSDKEventReceiver(mReceiver);
      UCGameSdk.defaultSdk().initSdk(mContext, sdkParams);
    } catch (AliLackActivityException e) {
      // A missing Activity is only printed here; no init failure callback is sent on this path.
      e.printStackTrace();
    }
  }

  /**
   * Prefers the Intent's data URI string and falls back to the "data" extra when that is null or
   * empty; a null Intent yields null.
   */
  private String getPullupInfo(Intent intent) {
    if (intent == null) return null;
    String info = intent.getDataString();
    if (TextUtils.isEmpty(info)) {
      info = intent.getStringExtra("data");
    }
    return info;
  }

  @Override
  public void login() {
    try {
      // Both caught exceptions report onLoginFail, so the host hears a result even when login
      // cannot start; success arrives later via event 4.
      UCGameSdk.defaultSdk().login(mContext, null);
    } catch (AliLackActivityException e) {
      e.printStackTrace();
      mResultCallback.onLoginFail();
    } catch (AliNotInitException e) {
      e.printStackTrace();
      mResultCallback.onLoginFail();
    }
  }

  @Override
  public void relogin() {
    // Runs the same flow as login without logging out first.
    login();
  }

  @Override
  public void switchAccount() {

  }

  @Override
  public void onResume() {


  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    // Must follow init, since mReceiver is the instance init registered; the field is cleared
    // afterwards.
    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mReceiver);
    mReceiver = null;
  }

  @Override
  public void pay(String json) {
    // Expects the JSON keys notifyUrl, callbackInfo, amount, cpOrderId, accountId and sign,
    // matching the SerializedName fields of PTPayData.
    PTPayData pd = new Gson().fromJson(json, PTPayData.class);
    Map<String, Object> ext = new HashMap<String, Object>();
    ext.put(BuildConfig.PAY_CALLBACKINFO, pd.callbackInfo);
    ext.put(BuildConfig.PAY_NOTIFYURL, pd.notifyUrl);
    ext.put(BuildConfig.PAY_AMOUNT, pd.amount);
    ext.put(BuildConfig.PAY_CPORDERID, pd.cpOrderId);
    ext.put(BuildConfig.PAY_ACCOUNTID, pd.accountId);
    // The sign type is fixed to MD5 whatever the incoming JSON holds.
    ext.put(BuildConfig.PAY_SIGNTYPE, "MD5");
    SDKParams sdkParams = new SDKParams();
    sdkParams.putAll(ext);
    sdkParams.put(BuildConfig.PAY_SIGN, pd.sign);
    try {
      // Exceptions here are only printed; onPaySuccess comes only from the order-created event.
      UCGameSdk.defaultSdk().pay(mContext, sdkParams);
    } catch (AliLackActivityException e) {
      e.printStackTrace();
    } catch (AliNotInitException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void reportRoleInfo(String json) {
    PTRoleInfo roleInfo = new Gson().fromJson(json, PTRoleInfo.class);
    SDKParams sdkParams = new SDKParams();
    sdkParams.put("roleId", roleInfo.roleid);
    sdkParams.put("roleName", roleInfo.rolename);
    sdkParams.put("roleLevel", roleInfo.rolelevel);
    // Creation time is sent only for type 1; a level-up report with type 2 carries roleId,
    // roleName, roleLevel, zoneId and zoneName but no roleCTime.
    if (roleInfo.type == PTRoleInfo.ROLE_TYPE_CREATE)
      sdkParams.put("roleCTime", System.currentTimeMillis());
    // The game's server id and name are sent as the SDK's zone fields.
    sdkParams.put("zoneId", roleInfo.serverid);
    sdkParams.put("zoneName", roleInfo.servername);
    try {
      UCGameSdk.defaultSdk().submitRoleData(mContext, sdkParams);
    } catch (AliNotInitException e) {
      e.printStackTrace();
    } catch (AliLackActivityException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void exitApplication() {
    try {
      // If the SDK cannot run its exit flow, onExit is called directly so the host still receives
      // it; otherwise it comes from event 15.
      UCGameSdk.defaultSdk().exit(mContext, null);
    } catch (AliLackActivityException e) {
      e.printStackTrace();
      mResultCallback.onExit();
    } catch (AliNotInitException e) {
      e.printStackTrace();
      mResultCallback.onExit();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void onApplicationConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void onRestart() {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {

  }

  @Override
  public void onCreate(Activity activity, Bundle bundle) {

  }

  @Override
  public void onStart() {

  }

  public void onNewIntent(Intent intent) {

  }

  private PTConfig parseConfig(String jsonStr) {
    // Null or empty input gives null rather than an empty config.
    if (TextUtils.isEmpty(jsonStr)) return null;
    return new Gson().fromJson(jsonStr, PTConfig.class);
  }

  /**
   * Key-value holder handed to onLoginSuccess.
   */
  public class PTLoginData {

    private HashMap<String, String> keyValueMap = new HashMap<>();

    public void setValue(String key, String value) {
      keyValueMap.put(key, value);
    }

    /**
     * The first entry gets "?" and later ones "&": {sid=a} gives "?sid=a" and an empty map gives
     * ""; entry order follows HashMap iteration and is not fixed.
     */
    public String toUrl() {
      int i = 0;
      StringBuffer b = new StringBuffer();
      for (Map.Entry<String, String> entry : keyValueMap.entrySet()) {
        if (i == 0)
          b.append("?");
        else b.append("&");

        b.append(entry.getKey());
        b.append("=");
        b.append(entry.getValue());
        i++;
      }
      return b.toString();
    }
  }

  /**
   * Gson target for pay JSON; each field's key matches the BuildConfig PAY_ value used when
   * building the SDK parameters.
   */
  public class PTPayData {
    @SerializedName("notifyUrl")
    public String notifyUrl = "";
    @SerializedName("callbackInfo")
    public String callbackInfo = "";
    @SerializedName("amount")
    public String amount = "";
    @SerializedName("cpOrderId")
    public String cpOrderId = "";
    @SerializedName("accountId")
    public String accountId = "";
    @SerializedName("sign")
    public String sign = "";

  }

  /**
   * Gson target for reportRoleInfo JSON; of these constants, only ROLE_TYPE_CREATE changes what is
   * sent.
   */
  public class PTRoleInfo {
    public static final int ROLE_TYPE_LOGIN = 0;
    public static final int ROLE_TYPE_CREATE = 1;
    public static final int ROLE_TYPE_UPGRADE = 2;
    @SerializedName("serverid")
    public String serverid = "";
    @SerializedName("servername")
    public String servername = "";
    @SerializedName("roleid")
    public String roleid = "";
    @SerializedName("rolename")
    public String rolename = "";
    @SerializedName("rolelevel")
    public int rolelevel = 0;
    @SerializedName("type")
    public int type = 0;//0-角色登陆，1-角色创建，2-用户升级

  }

  public class PTConfig {
    /**
     * Reads the JSON key GAME_ID, the same text as BuildConfig.GAME_ID.
     */
    @SerializedName("GAME_ID")
    public String game_id;
  }
}
