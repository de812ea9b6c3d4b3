// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.open;

/**
 * The game's parameters for init.
 */
public class ParamInfo {
  private int mGameId;
  private UCOrientation mOrientation;

  public int getGameId() {
    return mGameId;
  }

  public void setGameId(int gameId) {
    mGameId = gameId;
  }

  public void setOrientation(UCOrientation orientation) {
    mOrientation = orientation;
  }

  @Override
  public String toString() {
    return "{gameId=" + mGameId + ", orientation=" + mOrientation + "}";
  }
}
