/*
 * Receives the album list after MediaLoader has grouped the device images.
 */
package unnamed;

import java.util.List;

/**
 * 相册列表加载完成的回调接口
 * <p>主要用于问题图库的实现</p>
 */
public interface FoldersLoadCallback {
	public void onFoldersLoaded(List<Folder> folders);
}
