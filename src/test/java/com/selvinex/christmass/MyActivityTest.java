/*
 * Drives MyActivity, TwoActivity, FavoActivity and MyHttpGet under Robolectric against the server
 * named by the server string resource. MyActivity's favourite lists are static and saved to files,
 * so each test first deletes those files and clears the lists. Downloads finish on background
 * threads, so waitFor polls a condition while flushing the main looper, where onPostExecute runs.
 */
package com.selvinex.christmass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs against the stubs/ server, which the README's test command starts. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/**
	 * Checks up to 500 times with a 20 ms sleep between checks, about ten seconds in all, then
	 * fails with "timed out".
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			// Runs posted main-thread work, such as an AsyncTask's onPostExecute, so that the
			// condition can become true.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The base URL; picture URLs are this plus a file name, for example server + "star.png".
	 */
	String server;

	@Before
	public void noFavourites() {
		server = RuntimeEnvironment.getApplication().getString(R.string.server);
		for (String name : new String[] { "favo.xml", "favoname.xml", "favohttp.xml" }) {
			new File("/data/data/com.selvinex.christmass/files/" + name).delete();
		}
		MyActivity.favo_list.clear();
		MyActivity.favo_listName.clear();
		MyActivity.favo_listHttp.clear();
	}

	@Test
	public void mainListShowsCatalogueRowsWithThumbnails() throws Exception {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.you_list);
		shadowOf(Looper.getMainLooper()).idle();
		// Three catalogue rows, which MyApplication loads from the names, infos and files arrays.
		assertEquals(3, list.getChildCount());
		assertEquals("Star", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText());
		assertEquals("A golden star on top", ((TextView) list.getChildAt(1).findViewById(R.id.info)).getText());
		ImageView thumb = (ImageView) list.getChildAt(2).findViewById(R.id.thumb);
		// The thumbnail only appears after the background download and onPostExecute have run.
		waitFor(() -> thumb.getDrawable() != null);
	}

	@Test
	public void tapOpensPictureAndFailedDownloadSaysSo() throws Exception {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		((ListView) activity.findViewById(R.id.you_list)).performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TwoActivity.class.getName(), next.getComponent().getClassName());
		// The tap on row 1 sets both statics that TwoActivity reads.
		assertEquals(server + "star.png", TwoActivity.URL);
		assertEquals(1, MyActivity.index);
		ImageView picture = (ImageView) Robolectric.buildActivity(TwoActivity.class, next).setup().get()
				.findViewById(R.id.picture);
		waitFor(() -> picture.getDrawable() != null);

		// A file the server lacks makes httpGet give null, which leads to the failure toast.
		TwoActivity.URL = server + "missing.png";
		Robolectric.buildActivity(TwoActivity.class).setup();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addButtonAddsFavouriteOnceAndFavoScreenOpensIt() {
		// Sets the statics as a tap on row 2 would.
		MyActivity.index = 2;
		TwoActivity.URL = MyActivity.listHttp.get(2);
		TwoActivity two = Robolectric.buildActivity(TwoActivity.class).setup().get();
		two.findViewById(R.id.add).performClick();
		// The second click changes nothing, because that URL is already a favourite.
		two.findViewById(R.id.add).performClick();
		assertEquals(Arrays.asList("Gift"), MyActivity.favo_listName);
		assertEquals(Arrays.asList("A red gift box"), MyActivity.favo_list);
		assertEquals(Arrays.asList(server + "gift.png"), MyActivity.favo_listHttp);

		// Cleared so that the check below proves FavoActivity's tap sets it again.
		TwoActivity.URL = null;
		FavoActivity favo = Robolectric.buildActivity(FavoActivity.class).setup().get();
		ListView list = (ListView) favo.findViewById(R.id.favo_list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(TwoActivity.class.getName(), shadowOf(favo).getNextStartedActivity().getComponent().getClassName());
		assertEquals(server + "gift.png", TwoActivity.URL);
	}

	@Test
	public void favouritesWrittenOnPauseComeBackOnCreate() {
		ActivityController<MyActivity> main = Robolectric.buildActivity(MyActivity.class).setup();
		// A space and a newline in the name check that the saved form keeps them.
		MyActivity.favo_listName.add("a b\nc");
		MyActivity.favo_list.add("info");
		MyActivity.favo_listHttp.add(server + "tree.png");
		main.pause();
		MyActivity.favo_listName.clear();
		MyActivity.favo_list.clear();
		MyActivity.favo_listHttp.clear();

		// Only create runs here, so onCreate alone must read the favourites back.
		Robolectric.buildActivity(MyActivity.class).create();
		assertEquals(Arrays.asList("a b\nc"), MyActivity.favo_listName);
		assertEquals(Arrays.asList("info"), MyActivity.favo_list);
		assertEquals(Arrays.asList(server + "tree.png"), MyActivity.favo_listHttp);
	}

	@Test
	public void backKeyShowsAdsWithKeyOneAndClosesOtherwise() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(activity.isFinishing());
		// The XTAD2 stub logs one line when its dialog is shown, and the activity stays open.
		assertEquals(1, ShadowLog.getLogsForTag("XTAD2").size());

		// Each test's application runs MyApplication.onCreate, which sets key again, so this "0"
		// does not carry over into other tests.
		MyActivity.key = "0";
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void createLoadsAdsAndLogsFailedRewardedVideo() {
		Robolectric.buildActivity(MyActivity.class).setup();
		// The StartApp stub reports failure from loadAd at once, so the failure is logged during
		// setup.
		assertTrue(ShadowLog.getLogsForTag("MainActivity").get(0).msg.startsWith("Failed to load rewarded video"));

		Context app = RuntimeEnvironment.getApplication();
		// With no active network the RevMob stub reports that the session did not start. It still
		// returns an instance, so revmob is set.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNotNull(Robolectric.buildActivity(MyActivity.class).setup().get().revmob);
	}

	@Test
	public void pushRegistersOnlyWithServicesFrameworkAndSendsIdToServer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(MyActivity.class).setup();
		// Without the services framework package nothing registers, and the stub gives "" when no
		// id is stored.
		assertEquals("", GCMRegistrar.getRegistrationId(app));

		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		// Installing the package lets setup register; the GCMRegistrar stub stores a random UUID.
		shadowOf(app.getPackageManager()).installPackage(gsf);
		Robolectric.buildActivity(MyActivity.class).setup();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertNotEquals("", regId);

		// With an id already stored, create starts mRegisterTask, and the field goes back to null
		// when the task ends.
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).create().get();
		assertNotNull(activity.mRegisterTask);
		waitFor(() -> activity.mRegisterTask == null);
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void httpGetGivesBodyOn200AndNullOtherwise() throws Exception {
		// The server sends the files under stubs/pictures byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/pictures/tree.png")),
				new MyHttpGet(server + "tree.png").httpGet());
		assertNull(new MyHttpGet(server + "missing.png").httpGet());
		// Binding port 0 and closing the socket gives a port with no listener, so the connection
		// fails and httpGet must give null rather than throw.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertNull(new MyHttpGet("http://" + Uri.parse(server).getHost() + ":" + closed.getLocalPort() + "/tree.png").httpGet());
	}
}
