import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Stand-in for the ad service's wrapper, which is not rebuilt here: it shows no ad and hands over
 * to the game at once, at the start and at the end.
 */
public final class VSERV_BCI_CLASS_000 {
	private Clock clock;

	public VSERV_BCI_CLASS_000(Clock clock) {
		this.clock = clock;
	}

	public final void showAtStart() {
		clock.VSERV_BCI_orgApp_Start_000();
		try {
			clock.VSERV_BCI_orgApp_Start_001();
		} catch (MIDletStateChangeException ex) {
			System.out.println("Exception = " + ex);
		}
	}

	public final void showAtEnd() {
		clock.notifyDestroyed();
	}
}
