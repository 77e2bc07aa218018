package com.fentatec.superflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on its host, Robolectric: launches the manifest's launcher activity on a phone
 * with a flash camera and the switch sounds, then each screen that it asks for, and prints each
 * screen. The README's start command runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws ClassNotFoundException {
		Phone.setUp(true);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity shown = Robolectric.buildActivity(screen, intent).create().start().resume().get();
			System.out.println("Screen " + screen.getName());
			print(shown.findViewById(android.R.id.content));
			intent = shadowOf(shown).getNextStartedActivity();
		}
	}

	private static void print(View view) {
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String line = "  " + view.getResources().getResourceEntryName(view.getId());
			if (view instanceof CompoundButton) {
				line += " checked=" + ((CompoundButton) view).isChecked();
			} else if (view instanceof TextView) {
				line += ": " + ((TextView) view).getText();
			}
			System.out.println(line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
