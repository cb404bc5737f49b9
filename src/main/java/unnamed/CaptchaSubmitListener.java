/*
 * Receives the text a user confirms in CaptchaDialog, once per confirm tap.
 */
package unnamed;

public interface CaptchaSubmitListener {
    void submit(String phone);
}
