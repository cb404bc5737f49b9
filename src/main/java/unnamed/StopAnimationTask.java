/*
 * Stops the loading dialog's frame animation when run, doing nothing if show never assigned one.
 */
package unnamed;

/**
 * 关闭播放动画任务
 */
final class StopAnimationTask implements Runnable
{
  private LoadingDialog owner;

  /**
   *
   * @param host loading dialog
   */
  StopAnimationTask(LoadingDialog host)
  {
    this.owner = host;
  }

  @Override
  public final void run()
  {
    if (this.owner.animation != null)
    {
      this.owner.animation.stop();
    }
  }
}
