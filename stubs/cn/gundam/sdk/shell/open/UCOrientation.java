// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.open;

/**
 * The screen orientation of the game.
 */
public enum UCOrientation {
  PORTRAIT
}
