package com.zenvivel.hgame.thirdsdk;

/**
 * Results of the third-party SDK, reported to the game host that hands this callback in.
 */
public interface HGameResultCallback {

  /**
   * The SDK finished initialising.
   */
  void onInitSuccess();

  /**
   * The SDK failed to initialise.
   */
  void onInitFail();

  /**
   * The player logged in; the login data carries the SDK's session id.
   */
  void onLoginSuccess(HGameThirdSDKImpl.PTLoginData data);

  /**
   * The login failed.
   */
  void onLoginFail();

  /**
   * The SDK created the order for a pay request.
   */
  void onPaySuccess();

  /**
   * The SDK confirmed the exit, or refused the exit call; either way the host may close the game.
   */
  void onExit();
}
