package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a task and then counts down the shared latch in finally, so TaskRunner's wait ends even
 * when the task throws.
 */
final class LatchedTask implements Runnable {
	private CountDownLatch latch;
	private Runnable task;
	
	public LatchedTask(TaskRunner runner, CountDownLatch latch, Runnable task) {
		this.latch = latch;
		this.task = task;
	}
	
	@Override
    public final void run() {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
