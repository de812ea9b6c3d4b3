/*
 * Plays a game host for one whole session against the UCGameSdk stub: Activity lifecycle, init
 * with the launch intent, login, pay, a role report, exit and destroy. The inputs come from system
 * properties, and each has a default. Every result prints through callback(), which the tests
 * reuse with a list instead of stdout. The stub's log lines go to stdout as well, so each call's
 * params and events appear next to the results they caused.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

/**
 * Does a game host's part for the plug-in under Robolectric, and prints each result and what
 * reached the SDK: mvn -q test -Dtest=HostExample, with other inputs in -Dcfg, -Ddata, -Dpay and
 * -Drole.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

  /**
   * A callback that hands each result on to out as a line.
   */
  static HGameResultCallback callback(final Consumer<String> out) {
    // Each method passes on only its own name; onLoginSuccess adds data.toUrl(), so the line
    // carries the session id.
    return new HGameResultCallback() {
      @Override
      public void onInitSuccess() {
        out.accept("onInitSuccess");
      }

      @Override
      public void onInitFail() {
        out.accept("onInitFail");
      }

      @Override
      public void onLoginSuccess(HGameThirdSDKImpl.PTLoginData data) {
        out.accept("onLoginSuccess " + data.toUrl());
      }

      @Override
      public void onLoginFail() {
        out.accept("onLoginFail");
      }

      @Override
      public void onPaySuccess() {
        out.accept("onPaySuccess");
      }

      @Override
      public void onExit() {
        out.accept("onExit");
      }
    };
  }

  @Test
  public void run() {
    // -Ddata is parsed as a URI and becomes the launch intent's data.
    Intent launch = new Intent(Intent.ACTION_VIEW,
        Uri.parse(System.getProperty("data", "hgame://pullup?from=example")));
    // setup() takes the Activity through create, start and resume, unlike the tests' bare get().
    Activity activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
    // Echoes every Log call to stdout, including the stub's "call params" and "event id arg"
    // lines.
    ShadowLog.stream = System.out;
    HGameThirdSDKImpl sdk = new HGameThirdSDKImpl(activity, callback(System.out::println),
        System.getProperty("cfg", "{\"GAME_ID\":\"123456\"}"));
    // The lifecycle calls come before init, in the order the Activity itself went through them.
    sdk.onCreate(activity, null);
    sdk.onStart();
    sdk.onResume();
    sdk.init(activity.getIntent());
    sdk.login();
    // The default request has no signType.
    sdk.pay(System.getProperty("pay", "{\"callbackInfo\":\"gold\",\"notifyUrl\":"
        + "\"https://example.com/notify\",\"amount\":\"6.00\",\"cpOrderId\":\"order-1\","
        + "\"accountId\":\"account-1\",\"sign\":\"0cc175b9\"}"));
    sdk.reportRoleInfo(System.getProperty("role", "{\"serverid\":\"1\",\"servername\":\"S1\","
        + "\"roleid\":\"role-1\",\"rolename\":\"Hero\",\"rolelevel\":10,\"type\":1}"));
    sdk.exitApplication();
    sdk.onDestroy();
  }
}
