/*
 * Plays MIDI audio through the Mobile Media API. loadMusic creates, realizes and prefetches the
 * background player into the field. playLoop rewinds whichever player it is given and starts it
 * for loopCount loops only while soundOn is 1, and stopPlayer halts one. Failures are printed, not
 * thrown.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer {
	Player player;
	public int soundOn = 1;

	public SoundPlayer() {
	}

	public final void playLoop(int loopCount, Player player) {
		if (soundOn == 1) {
			try {
				player.stop();
				player.setMediaTime(0L);
				player.setLoopCount(loopCount);
				player.start();
			}
			catch (Exception ex) {
				System.out.println("play ex ==> " + ex);
			}
		}
	}

	public static void stopPlayer(Player player) {
		try {
			player.stop();
		}
		catch (Exception ex) {
			System.out.println("stop ex==> " + ex);
		}
	}

	final void loadMusic() {
		try {
			player = Manager.createPlayer(this.getClass().getResourceAsStream("/Sound/Background.mid"), "audio/midi");
			player.setLoopCount(1);
			player.realize();
			player.prefetch();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("MediaException in my sound ==>" + ex);
		}
	}
}
