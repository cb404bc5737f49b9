/*
 * Starts the loading dialog's frame animation when run; show assigns the animation before posting
 * this task.
 */
package unnamed;

/**
 * 开始播放动画任务
 */
final class StartAnimationTask implements Runnable
{
  private LoadingDialog owner;

  StartAnimationTask(LoadingDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void run()
  {
    this.owner.animation.start();
  }
}
