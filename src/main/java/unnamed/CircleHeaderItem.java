/*
 * A list item that reports type 1, the header type declared in CircleListItem.
 */
package unnamed;

public final class CircleHeaderItem extends CircleListItem
{
    @Override
    public final int getType()
    {
        return 1;
    }
}
