/*
 * Receives playback progress in milliseconds and the loaded track's duration.
 */
package unnamed;

public interface PlayerProgressListener {

    public void onProgressChanged(long time);

    public void onDurationChanged(int duration);

}
