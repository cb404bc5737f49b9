/*
 * Lets bridge handlers hand a JavaScript string back to whatever runs it.
 */
package unnamed;

public interface BridgeCallback {

    public void runJavascript(String js);
}
