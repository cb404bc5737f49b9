/*
 * Runs tasks in first-in, first-out order, one per runNext call; clear drops the pending tasks
 * without running them.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public final class TaskQueue
{
  private Queue<Task> tasks = new LinkedList<>();

  public final void clear()
  {
    this.tasks.clear();
  }

  public final void enqueue(Task task)
  {
    this.tasks.add(task);
  }

  public final void runNext()
  {
    this.tasks.poll().run();
  }
}
