package unnamed;

/**
 * Contract for lists that support paging. Implementers provide loadMore and getDirectionOrdinals.
 */
public abstract interface Refreshable {
    
    public abstract void loadMore();

    public abstract void getDirectionOrdinals();
}
