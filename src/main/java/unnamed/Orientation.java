/*
 * The two values the camera fragment keeps as its direction: landscape and portrait.
 */
package unnamed;

public enum Orientation {
    landscape, portrait;

}
