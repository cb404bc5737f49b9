/*
 * One tick of the simulated bar: progress rises by one and is drawn while it is below 100, and at
 * 100 the ticker's stop is called instead. At 200 ms per tick, 99 reaches the screen after about
 * 20 s.
 */
package unnamed;

class ProgressStepper {
    final ProgressController controller;

    ProgressStepper(ProgressController controller) {
        this.controller = controller;
    }

    public void step() {
        controller.progress++;
        if (controller.progress < 100) {
            controller.progressView.setProgress(controller.progress);
            if (controller.progress >= 90) {
                controller.ticker.intervalMillis = 200;
            }
        } else {
            controller.ticker.stop();
        }
    }
}
