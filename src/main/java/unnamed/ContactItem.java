/*
 * A ContractListItem created with code 2 that also carries an index.
 */
package unnamed;

public final class ContactItem extends ContractListItem 
{
	int index;

	public ContactItem(int index)
	{
		super(2);
		this.index = index;
	}
}
