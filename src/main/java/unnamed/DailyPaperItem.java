/*
 * Pairs one paper with its date for a list row. The isFirst and isLast flags let the list tell,
 * from the row alone, whether that row opens or closes its date's group.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.DailyDate;
import com.jalsania.obnotix.network.entity.DailyNews;

/**
 * One row of the daily list: a paper with the date it belongs to, marked when it is the first or
 * the last paper of that date.
 */
public final class DailyPaperItem
{
	public DailyNews daily;
	public DailyDate date;
	public boolean isFirst;
	public boolean isLast;

	public DailyPaperItem(DailyNews daily, DailyDate date, boolean isFirst, boolean isLast) {
		this.daily = daily;
		this.date = date;
		this.isFirst = isFirst;
		this.isLast = isLast;
	}
}
