/*
 * Lets the recording timer hand its timeout to whoever is recording.
 */
package unnamed;

/**
 * Told by the recording timer when the maximum duration is reached.
 */
interface TimerListener {
    void onTimeout();
}
