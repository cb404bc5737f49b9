/*
 * Holds the current and previous title, image and link, so a failed load can roll back to the
 * previous ones.
 */
package unnamed;

public final class NavigationState {

    public String previousTitle;
    public String previousImageUrl;
    public String previousLinkUrl;
    public String currentTitle;
    public String currentImageUrl;
    public String currentLinkUrl;
    public NavigationState() {
    }
}
