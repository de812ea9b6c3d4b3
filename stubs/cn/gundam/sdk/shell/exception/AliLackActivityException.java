// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.exception;

/**
 * Thrown when a call is made without an Activity.
 */
public class AliLackActivityException extends Exception {
}
