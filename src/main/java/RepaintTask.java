/*
 * Timer task that asks the given canvas to repaint on each run.
 */
import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    private RouletteCanvas canvas;

    public RepaintTask(RouletteCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        this.canvas.repaint();
    }
}
