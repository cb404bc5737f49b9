/*
 * Remembers one row position and, when performed, passes it to the owning adapter's listener
 * through onMoreClick.
 */
package unnamed;

final class AdapterItemCallback
  implements ItemAction
{
  private QuestionListAdapter adapter;
  private final int position;

  AdapterItemCallback(QuestionListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void perform()
  {
    this.adapter.listener.onMoreClick(this.position);
  }
}
