package unnamed;

/**
 * Receives integer event codes, such as those dispatched through ListenerRegistry.
 */
public interface PlaybackEventListener {
    /**
     * Called when there is a playback event.
     *
     * @param playback
     *            the event code.
     */
    public void onEvent(int playback);
}
