/*
 * Single-method callback that is invoked when some operation finishes.
 */
package unnamed;

public interface CompletionCallback {

	void onComplete();

}
