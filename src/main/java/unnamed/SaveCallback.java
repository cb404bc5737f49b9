/*
 * Receives a save's result message; ImageSaveResultTask calls it on the handler's thread.
 */
package unnamed;

public abstract interface SaveCallback
{
	public abstract void onSaveResult(String result);
}
