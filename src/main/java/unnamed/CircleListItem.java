/*
 * The base for rows of the circle detail list; getType returns 0 for comments and 1 for headers,
 * and callers cast on it.
 */
package unnamed;

public abstract class CircleListItem
{
    public static final int TYPE_CIRCLE_COMMENT = 0;
    public static final int TYPE_CIRCLE_HEADER = 1;

    public abstract int getType();
}
