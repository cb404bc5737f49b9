/*
 * Receives a blur-check result; RequestThread passes null when the request failed.
 */
package unnamed;

public interface ResultCallback {

    void onResult(CutConfig result);

}
