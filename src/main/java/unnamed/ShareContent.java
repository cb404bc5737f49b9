/*
 * Data for one share, plus a flag for whether its row is selected.
 */
package unnamed;

/**
 * 分享内容
 */
public final class ShareContent {
	public String text;
	public String imageUrl;
	public String title;
	public String url;
	// 表示是否选中了该行
	public boolean selected = false;
}
