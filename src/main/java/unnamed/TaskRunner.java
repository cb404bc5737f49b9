package unnamed;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a collection of tasks on a two-thread pool and blocks the caller until each has finished,
 * counting completions with a latch sized to the collection.
 */
public final class TaskRunner {
  public final void runAll(Collection<Runnable> tasks) {
    ExecutorService service = Executors.newFixedThreadPool(2);

    // An empty collection gives a zero latch, so await returns at once.
    CountDownLatch latch = new CountDownLatch(tasks.size());

    for (Runnable task : tasks) {
      LatchedTask latchedTask = new LatchedTask(this, latch, task);
      service.submit(latchedTask);
    }

    // shutdown lets the queued tasks run but accepts no new ones.
    service.shutdown();

    // wait for tasks to finish
    try {
      // An interrupt ends the wait early and is swallowed, so the method can return while tasks
      // still run.
      latch.await();
    } catch (InterruptedException e) {}
  }
}
