/*
 * Serializable record of one device image, holding its media id, file path, display name and album
 * name.
 */
package unnamed;

import java.io.Serializable;

/**
 * 问题图库的相片条目
 * <p>主要用于问题图库的实现抽象</p>
 */
public final class PhotoItem implements Serializable {
	private static final long serialVersionUID = 3145816198790508610L;
	public int id;
	public String path;
	String name;
	String folderName;
}
