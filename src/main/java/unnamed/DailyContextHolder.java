/*
 * Accepts a Context in its constructor but keeps nothing from it.
 */
package unnamed;

import android.content.Context;

public final class DailyContextHolder
{
	public DailyContextHolder(Context context) {
	}
}
