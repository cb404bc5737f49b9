/*
 * Lets a child tell its parent it may scroll past the top or bottom.
 */
package unnamed;

public interface ParentScrollController {
	void setParentCanScrollFromTop();
	void setParentCanScrollFromBottom();
}
