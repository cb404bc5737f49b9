/*
 * Carries a send result. Callers check enabled after PayloadSender.send to choose between the
 * success path and the save-to-file path.
 */
package unnamed;

/**
 * 传递发送结果的holder
 * 
 */
public final class FlagHolder {

	public boolean enabled = false;

	public FlagHolder() {
		enabled = false;
	}

}
