package com.zenvivel.hgame.thirdsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvivel.hgame.thirdsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PAY_ACCOUNTID = "accountId";
  public static final String PAY_AMOUNT = "amount";
  public static final String PAY_CALLBACKINFO = "callbackInfo";
  public static final String PAY_CPORDERID = "cpOrderId";
  public static final String PAY_NOTIFYURL = "notifyUrl";
  public static final String PAY_SIGN = "sign";
  public static final String PAY_SIGNTYPE = "signType";
  public static final String LOGIN_SID = "sid";
  public static final String GAME_ID = "GAME_ID";
}
