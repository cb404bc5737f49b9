/*
 * Cycles the loading message through one, two and three trailing dots every 500 ms while the
 * dialog is showing.
 */
package unnamed;

/**
 * Loading提示窗动画任务<br>
 * 动态提示文本"."或".."或"..."
 */
final class LoadingDotsTask implements Runnable
{
  private LoadingDialog owner;
  private int dotCount;
  private String dotsText;

  /**
   *
   * @param dialog container
   */
  LoadingDotsTask(LoadingDialog dialog)
  {
    this.owner = dialog;
    this.dotCount = 0;
    this.dotsText = null;
  }

  @Override
  public final void run()
  {
    if (this.owner.showing)
    {
      // The count runs 1, 2, 3 and resets to 0 on the third step, so base text "Loading" shows
      // "Loading.  ", "Loading.. ", "Loading..." and repeats; spaces keep each step the same
      // length.
      this.dotCount += 1;
      //switch between ".  " ".. " "..."
      switch (this.dotCount)
      {
        case 1:
          this.dotsText = (this.owner.baseMessage + ".  ");
          break;
        case 2:
          this.dotsText = (this.owner.baseMessage + ".. ");
          break;
        case 3:
          this.dotsText = (this.owner.baseMessage + "...");
          this.dotCount = 0;
        default:
          break;
      }

      this.owner.messageView.setText(this.dotsText);
      // Stops rescheduling once dismiss clears the flag.
      if (this.owner.showing)
        this.owner.messageView.postDelayed(this, 500L);
    }
  }
}
