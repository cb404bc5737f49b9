/*
 * Carries the API object and request path as two fields fixed when constructed.
 */
package unnamed;

/**
 * The API object and request path that a dialog's buttons act on.
 */
public class ActionContext {

    public final BaseApi api;
    public final String path;

    public ActionContext(BaseApi api, String path) {
        this.api = api;
        this.path = path;
    }
}
