/*
 * Abstract lifecycle for a filter panel: subclasses must handle open, binding to a context and
 * VoiceInputWindow, refresh, reset and close. Text changes are ignored unless overridden.
 */
package unnamed;

import android.content.Context;

public abstract class FilterPanel {

	public abstract void onOpen();

	public abstract void onBind(Context context, VoiceInputWindow callback);

	public abstract void onRefresh();

	public abstract void onReset();

	public abstract void onClose();

	public void onTextChanged(String text) {}

}
