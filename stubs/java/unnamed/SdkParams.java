/*
 * Stand-in for the access-token holder of the third-party social sign-in and share SDK, which
 * cannot be had here. Written from the app's callers only.
 */
package unnamed;

/**
 * The app id and the signed-in user's token. Nothing is signed in until a caller sets the token.
 */
public class SdkParams {
    public String appId;
    public String openId;
    public String accessToken;
}
