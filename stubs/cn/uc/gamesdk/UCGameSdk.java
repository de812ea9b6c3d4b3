// A stand-in for the UC game SDK, which comes with the game: see README.md. It signs in with a new
// session id each time, and, as billing does not run here, answers every pay request unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The SDK's one shared instance; each call writes the params it received to the log under TAG,
 * and results reach the registered receivers as events.
 */
public class UCGameSdk {
  public static final String TAG = "UCGameSdk";
  /**
   * Only tests set this: when true, pay creates an order (event 7) instead of answering unpaid.
   */
  public static boolean sPaid;
  private static final UCGameSdk sDefaultSdk = new UCGameSdk();
  private final List<SDKEventReceiver> mReceivers = new ArrayList<>();
  private boolean mInited;

  public static UCGameSdk defaultSdk() {
    return sDefaultSdk;
  }

  public void registerSDKEventReceiver(SDKEventReceiver receiver) {
    mReceivers.add(receiver);
  }

  public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
    mReceivers.remove(receiver);
  }

  /**
   * Event 1 for a positive game id in gameParams, otherwise event 2.
   */
  public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
    receive("initSdk", activity, params);
    ParamInfo info = (ParamInfo) params.get("gameParams");
    mInited = info != null && info.getGameId() > 0;
    if (mInited) {
      fire(1, null);
    } else {
      fire(2, "invalid game id");
    }
  }

  public void login(Activity activity, SDKParams params)
      throws AliLackActivityException, AliNotInitException {
    check("login", activity, params);
    fire(4, UUID.randomUUID().toString());
  }

  public void pay(Activity activity, SDKParams params)
      throws AliLackActivityException, AliNotInitException {
    check("pay", activity, params);
    if (sPaid) fire(7, new OrderInfo());
  }

  public void submitRoleData(Activity activity, SDKParams params)
      throws AliLackActivityException, AliNotInitException {
    check("submitRoleData", activity, params);
  }

  public void exit(Activity activity, SDKParams params)
      throws AliLackActivityException, AliNotInitException {
    check("exit", activity, params);
    fire(15, "exit");
  }

  private void check(String call, Activity activity, SDKParams params)
      throws AliLackActivityException, AliNotInitException {
    receive(call, activity, params);
    if (!mInited) throw new AliNotInitException();
  }

  /**
   * Logs the call with its params, and refuses it without an Activity.
   */
  private void receive(String call, Activity activity, SDKParams params)
      throws AliLackActivityException {
    Log.i(TAG, call + " " + params);
    if (activity == null) throw new AliLackActivityException();
  }

  /**
   * Calls each registered receiver's methods marked with this event id, with the argument when
   * they take one.
   */
  private void fire(int event, Object arg) {
    Log.i(TAG, "event " + event + " " + arg);
    for (SDKEventReceiver receiver : new ArrayList<>(mReceivers)) {
      for (Method method : receiver.getClass().getDeclaredMethods()) {
        Subscribe subscribe = method.getAnnotation(Subscribe.class);
        if (subscribe == null || subscribe.event() != event) continue;
        method.setAccessible(true);
        try {
          method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0]
              : new Object[] {arg});
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        }
      }
    }
  }
}
