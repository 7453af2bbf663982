/*
 * Runs each launcher activity against run.server until it reaches its home activity, then saves a
 * native-graphics screenshot and prints the texts that screen shows. Both tests share show(), and
 * each builds its own AppRun and stops it afterwards.
 */
package standin;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: each launcher activity against the stand-in server, run to its home screen;
 * prints the texts shown and writes target/screens/<home>.png. Not a *Test, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

	@Test
	public void zentetec() throws Exception {
		show(com.zentetec.StartActivity.class, "com.zentetec.HomeActivity");
	}

	@Test
	public void velmero() throws Exception {
		show(com.mz.velmero.StartActivity.class, "com.mz.cn.dj.DjMainActivity");
	}

	private void show(Class<? extends Activity> launcher, String home) throws Exception {
		AppRun run = new AppRun();
		try {
			ActivityController<? extends Activity> c = AppRun.toHome(launcher, home, 2000);
			assertNotNull(launcher.getName() + " did not reach " + home, c);
			// The screens.dir system property overrides the output folder. The file takes the
			// home's simple class name, so "com.zentetec.HomeActivity" becomes HomeActivity.png.
			File png = AppRun.screenshot(c.get(), new File(System.getProperty("screens.dir", "target/screens"),
					home.substring(home.lastIndexOf('.') + 1) + ".png"));
			System.out.println("== " + launcher.getName() + " -> " + home + "  (" + png.getPath() + ")");
			for (String text : AppRun.texts(c.get())) {
				System.out.println("   " + text);
			}
		} finally {
			// Stopping in finally frees the run even when the home is not reached and the
			// assertion throws.
			run.stop();
		}
	}
}
