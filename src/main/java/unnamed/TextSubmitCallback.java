/*
 * Receives submitted text; InputSendCallback puts it into the chat input.
 */
package unnamed;

public interface TextSubmitCallback {
    void onTextSubmitted(String text);
}
