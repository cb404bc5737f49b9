/*
 * Reports the outcome of a request: success, or error with a message.
 */
package unnamed;

public interface RequestCallback {
	void success();

	void error(String errorMessage);
}
