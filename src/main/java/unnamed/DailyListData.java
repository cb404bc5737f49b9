/*
 * Holds a list of Daily entries; the holder argument is not kept.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Daily;

import java.util.List;

public class DailyListData
{
	public List<Daily> dailyList;

	public DailyListData(DailyContextHolder holder, List dailyList) {
		this.dailyList = dailyList;
	}
}
