// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.even;

/**
 * Base of the receivers whose {@link Subscribe} methods get the SDK's events.
 */
public abstract class SDKEventReceiver {
}
