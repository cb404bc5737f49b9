/*
 * Remembers one row index and, when performed, passes it to the adapter's moreListener as read at
 * that moment.
 */
package unnamed;

final class PositionItemAction implements ItemAction {
	private final int position;
	private MyAnswerAdapter adapter;

	PositionItemAction(MyAnswerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void perform() {
		this.adapter.moreListener.onMoreClick(this.position);
	}
}
