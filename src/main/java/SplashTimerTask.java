/*
 * Each tick advances the splash loading step by one and repaints it synchronously.
 */
import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
    SplashCanvas splash;

    public SplashTimerTask(SplashCanvas splash) {
        this.splash = splash;
    }

    public final void run() {
        splash.loadStep++;
        splash.refresh();
    }
}
