/*
 * Starts the activity named by the package's launch intent and lets the main looper run queued
 * work. It then walks the window's view tree and prints buttons and list rows. print returns the
 * joined text of TextViews below a group. Each child of a ListView is printed as its own row
 * instead, so text outside any list row is never printed.
 */
package com.selvinex.christmass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the activity that the manifest declares as launcher, in Robolectric, and
 * prints what its screen shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs posted main-thread work so the list has its rows before the tree is printed.
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
	}

	static String print(View view) {
		// Checked before TextView, since Button extends TextView; a button is printed at once and
		// adds no text upward.
		if (view instanceof Button) {
			System.out.println("button: " + ((Button) view).getText());
		} else if (view instanceof TextView) {
			return ((TextView) view).getText() + "  ";
		} else if (view instanceof ViewGroup) {
			String texts = "";
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String child = print(((ViewGroup) view).getChildAt(i));
				// Each ListView child becomes one "row:" line with the trailing two spaces
				// trimmed, for example "row: Star  A golden star on top".
				if (view instanceof ListView) {
					System.out.println("row: " + child.trim());
				} else {
					texts += child;
				}
			}
			return texts;
		}
		return "";
	}
}
