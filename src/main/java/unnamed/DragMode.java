/*
 * Enumerates the crop view's touch states, with NONE for a touch that changes nothing.
 */
package unnamed;

/**
 * What a touch on the crop view does: nothing, move the crop box, or drag its edges.
 */
public enum DragMode
{
	NONE,
	DRAG,
	ZOOM;
}
