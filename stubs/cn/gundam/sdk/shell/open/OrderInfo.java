// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.open;

/**
 * The order that the SDK created for a pay request.
 */
public class OrderInfo {
}
