/*
 * Holds one search history entry, with its id, text and date, in public fields alongside setters;
 * id has no getter.
 */
package unnamed;

/**
 * 搜索历史属性
 * 
 */
public final class SearchHistory {
	public int id;
	public String content;
	public String searchDate;

	public final void setId(int id) {
		this.id = id;
	}

	public final String getContent() {
		return this.content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getSearchDate() {
		return this.searchDate;
	}

	public final void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}

	@Override
	public final String toString() {
		// An entry with id 3, text "tea" and date "d" gives "SearchHistory [id=3, content=tea,
		// searchDate=d]".
		StringBuffer sb = new StringBuffer();
		sb.append("SearchHistory [id=").append(this.id).append(", content=").append(this.content).append(", searchDate=").append(this.searchDate)
				.append("]");
		return sb.toString();
	}
}
