// A stand-in for the UC game SDK, which comes with the game: see README.md.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * The named values that a call hands to the SDK.
 */
public class SDKParams extends HashMap<String, Object> {
}
