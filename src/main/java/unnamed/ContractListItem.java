/*
 * Base for contact list rows; viewType selects the ContractAdapter layout, from 0 to 3.
 */
package unnamed;

public abstract class ContractListItem {
    int viewType;

    public ContractListItem(final int viewType) {
        this.viewType = viewType;
    }
}
