/*
 * Drives HGameThirdSDKImpl against the UCGameSdk stub and checks two things: the order of results
 * the host gets, and the params the stub logged under its tag. Results reach mResults through the
 * HostExample callback as plain names; a login result also carries its URL. init() builds an
 * instance on an Activity that has not been set up, initialises it with the given intent (which
 * may be null), and records it for tearDown. logged() reads the newest matching log line, so each
 * check sees the call just made.
 */
package com.zenvivel.hgame.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs each job through HGameThirdSDKImpl and the SDK stand-in, reading what reached the SDK
 * from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class HGameThirdSDKImplTest {
  /**
   * A positive game id, so the stub fires event 1 and the host gets onInitSuccess.
   */
  private static final String CFG = "{\"GAME_ID\":\"42\"}";
  /**
   * %d takes the role type, so one template covers both a created role and any other type.
   */
  private static final String ROLE = "{\"serverid\":\"s1\",\"servername\":\"S1\",\"roleid\":\"r1\","
      + "\"rolename\":\"Hero\",\"rolelevel\":10,\"type\":%d}";
  private final List<String> mResults = new ArrayList<>();
  private final List<HGameThirdSDKImpl> mSdks = new ArrayList<>();

  @After
  public void tearDown() {
    // Instances a test has already destroyed are destroyed again here, so onDestroy runs twice for
    // them.
    for (HGameThirdSDKImpl sdk : mSdks) sdk.onDestroy();
  }

  private HGameThirdSDKImpl init(String cfg, Intent intent) {
    HGameThirdSDKImpl sdk = new HGameThirdSDKImpl(Robolectric.buildActivity(Activity.class).get(),
        HostExample.callback(mResults::add), cfg);
    mSdks.add(sdk);
    sdk.init(intent);
    return sdk;
  }

  /**
   * The last line that the SDK logged starting with prefix.
   */
  private String logged(String prefix) {
    String found = null;
    // Keeps the last match; with no match the result is null and assertHas fails with a
    // NullPointerException rather than an assertion message.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UCGameSdk.TAG)) {
      if (item.msg.startsWith(prefix)) found = item.msg;
    }
    return found;
  }

  private void assertHas(String line, String... params) {
    // The whole logged line is the failure message, so a failed check shows every param that was
    // sent.
    for (String param : params) assertTrue(line, line.contains(param));
  }

  @Test
  public void initReportsTheResultAndHandsOnThePullupInfo() {
    // The intent has both a data URI and a "data" extra, and pullup_info is the URI; without a URI
    // (the next init) it is the extra, "x". Each instance is destroyed before the next init, so
    // only one is listening when the shared SDK fires.
    init(CFG, new Intent(Intent.ACTION_VIEW, Uri.parse("hgame://up")).putExtra("data", "x"))
        .onDestroy();
    assertHas(logged("initSdk"), "pullup_info=hgame://up", "gameId=42");
    init(CFG, new Intent().putExtra("data", "x")).onDestroy();
    assertHas(logged("initSdk"), "pullup_info=x");
    // Game id 0 makes the stub fire event 2, giving onInitFail; login then throws
    // AliNotInitException in the stub, and the host sees onLoginFail.
    init("{\"GAME_ID\":\"0\"}", null).login();
    assertEquals(Arrays.asList("onInitSuccess", "onInitSuccess", "onInitFail",
        "onLoginFail"), mResults);
  }

  @Test
  public void initThrowsForAnEmptyConfigOrANonNumericGameId() {
    // Both faults surface as exceptions from init, not as onInitFail.
    assertThrows(NullPointerException.class, () -> init("", null));
    assertThrows(NumberFormatException.class, () -> init("{\"GAME_ID\":\"a1\"}", null));
  }

  @Test
  public void loginAndReloginGiveTheSdkSid() {
    HGameThirdSDKImpl sdk = init(CFG, null);
    sdk.login();
    // substring(8) drops the 8 characters of "event 4 ", leaving the random session id the stub
    // fired.
    String first = logged("event 4 ").substring(8);
    sdk.relogin();
    String second = logged("event 4 ").substring(8);
    // A relogin fires a fresh UUID, so the two ids differ and each must appear in its own result.
    assertEquals(Arrays.asList("onInitSuccess", "onLoginSuccess ?sid=" + first,
        "onLoginSuccess ?sid=" + second), mResults);
  }

  @Test
  public void payHandsOnTheOrderAndSucceedsOnlyWhenPaid() {
    HGameThirdSDKImpl sdk = init(CFG, null);
    String pay = "{\"callbackInfo\":\"c1\",\"notifyUrl\":\"n1\",\"amount\":\"6.00\","
        + "\"cpOrderId\":\"o1\",\"accountId\":\"a1\",\"sign\":\"s1\",\"signType\":\"RSA\"}";
    sdk.pay(pay);
    // The request says RSA, but the logged signType is MD5.
    assertHas(logged("pay"), "callbackInfo=c1", "notifyUrl=n1", "amount=6.00", "cpOrderId=o1",
        "accountId=a1", "sign=s1", "signType=MD5");
    // An unpaid answer fires no event, so the host gets no pay result at all.
    assertEquals(Arrays.asList("onInitSuccess"), mResults);
    // sPaid is static and shared, so it is reset in finally to keep later tests unpaid even if pay
    // throws.
    UCGameSdk.sPaid = true;
    try {
      sdk.pay(pay);
    } finally {
      UCGameSdk.sPaid = false;
    }
    assertEquals(Arrays.asList("onInitSuccess", "onPaySuccess"), mResults);
  }

  @Test
  public void reportRoleInfoSendsTheCreationTimeOnlyForACreatedRole() {
    HGameThirdSDKImpl sdk = init(CFG, null);
    sdk.reportRoleInfo(String.format(ROLE, HGameThirdSDKImpl.PTRoleInfo.ROLE_TYPE_CREATE));
    assertHas(logged("submitRoleData"), "roleId=r1", "roleName=Hero", "roleLevel=10", "zoneId=s1",
        "zoneName=S1", "roleCTime=");
    sdk.reportRoleInfo(String.format(ROLE, 2));
    // Type 2 is not the create type, so the new line has no roleCTime.
    assertFalse(logged("submitRoleData").contains("roleCTime"));
  }

  @Test
  public void exitReportsUntilDestroyed() {
    HGameThirdSDKImpl sdk = init(CFG, null);
    // Exit gives onExit through event 15. Once the instance is destroyed, neither exit nor login
    // adds a result, not even onLoginFail.
    sdk.exitApplication();
    sdk.onDestroy();
    sdk.exitApplication();
    sdk.login();
    assertEquals(Arrays.asList("onInitSuccess", "onExit"), mResults);
  }
}
