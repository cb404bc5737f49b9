package unnamed;

/**
 * Lets a list view show and hide its host's loading dialog: showLoading and hideLoading.
 */
public abstract interface Refreshable {
    
    public abstract void hideLoading();

    public abstract void showLoading();
}
