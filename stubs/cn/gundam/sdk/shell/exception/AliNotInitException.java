// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.exception;

/**
 * Thrown when a call is made before a successful init.
 */
public class AliNotInitException extends Exception {
}
