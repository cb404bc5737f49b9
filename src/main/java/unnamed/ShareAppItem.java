/*
 * One entry in the share list, holding the target's appId, icon resource and label; the adapter
 * argument is not stored.
 */
package unnamed;

public final class ShareAppItem {
    public int appId;
    public int iconRes;
    public String label;

    public ShareAppItem(ShareAppAdapter shareAppAdapter, int appId, String
            label, int iconRes) {
        this.appId = appId;
        this.iconRes = iconRes;
        this.label = label;
    }
}
