/*
 * Pairs a URL with its version code; two entries are equal and hash alike when their URLs match,
 * whatever their versions.
 */
package unnamed;

public final class UrlVersionEntry {
	public String url;
	public String versionCode;

	@Override
	public final boolean equals(Object o) {
		return ((UrlVersionEntry) o).url.equals(url);
	}

	@Override
	public final int hashCode() {
		return url.hashCode();
	}
}
