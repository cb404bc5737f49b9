/*
 * Posted as a runnable, it closes the host's popup window when it runs.
 */
package unnamed;

/**
 * 关闭{@link BasePopup}任务实现类
 */
final class DismissDialogTask implements Runnable
{
  private BasePopup host;

  /**
   *
   * @param host container
   */
  DismissDialogTask(BasePopup host)
  {
    this.host = host;
  }

  @Override
  public final void run()
  {
    this.host.popupWindow.dismiss();
  }
}
