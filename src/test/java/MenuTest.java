import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
	@Test
	public void startShowsTheLoadingScreenThenTheMainMenu() throws Exception {
		Clock clock = Phone.clock();
		assertTrue(Phone.startScreens.get(0) instanceof SplashCanvas);
		assertTrue(Phone.loadingStep >= 10);
		assertEquals(2, Phone.startScreens.size());
		assertSame(clock.splashScreen, Phone.current());
		assertEquals(0, clock.splashScreen.screenState);
	}
}
