/*
 * Defines the contract a third-party SDK plugin fulfils so the host game can drive it. The host
 * calls Application-level setup hooks, forwards Activity lifecycle and result callbacks, and sends
 * message handlers for login, relogin, account switching, payment and role reporting. Payment and
 * role data arrive as JSON strings, so each implementation chooses how to parse them.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 接入第三方SDK插件
 */
public interface HGameThirdSDK {


  /**
   * 用application的Context初始化SDK
   *
   * @param application 必须传入Application的Context
   */
  void attachBaseContext(Application application);

  /**
   * 在Application的Context环境中初始化SDK
   *
   * @param application 必须传入Application的Context
   */
  void initInApplication(Application application);


  /**
   * 初始化支付接口
   */
  void initPay();

  /**
   * 初始化登录接口
   */
  void initLogin();

  /**
   * 初始化语句
   */
  void init(Intent intent);

  public void onNewIntent(Intent intent);

  /**
   * 接入Activity的Lifecycle
   */
  void onCreate(Activity context, Bundle savedInstanceState);

  void onStart();


  /**
   * 处理登录msg
   */
  void login();


  /**
   * 处理重新登录msg
   */
  void relogin();

  /**
   * 处理切换账号msg
   */
  void switchAccount();


  /**
   * 处理充值msg
   */
  void pay(String json);


  /**
   * 处理角色信息上报msg
   */
  void reportRoleInfo(String json);

  /**
   * 接入Activity的Lifecycle
   */
  void onResume();

  /**
   * 接入Activity的Lifecycle
   */
  void onPause();

  /**
   * 接入Activity的Lifecycle
   */
  void onStop();

  void onDestroy();

  void exitApplication();

  void onConfigurationChanged(Configuration newConfig);

  /**
   * Separate from onConfigurationChanged so that changes seen by the Application can be forwarded
   * apart from those seen by the Activity.
   */
  void onApplicationConfigurationChanged(Configuration newConfig);

  /**
   * Carries the arguments of Activity.onActivityResult unchanged.
   */
  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onRestart();

  void onSaveInstanceState(Bundle outState);

  void onRestoreInstanceState(Bundle savedInstanceState);

}
