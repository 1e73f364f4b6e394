/*
 * Main list screen: loads three favorites lists from private files, fills a list view from the
 * shared static lists, and opens other screens when a row or button is tapped. The favorites lists
 * live in static fields. They are read in onCreate and written back on every pause, one
 * URL-encoded entry per line. Alongside the UI it starts StartApp, RevMob and XTAD2 ads and a
 * background service, and registers for GCM. Back either shows ads and an XTAD2 dialog, when key
 * is "1", or finishes the activity.
 */
package com.selvinex.christmass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobUserGender;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.xt2.ads.XTAD2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MyActivity extends Activity {

	/**
	 * Passed to XTAD2 in onCreate together with the two ad URLs below.
	 */
	private static final String APP_MARKET = "market://details?id=com.selvinex.christmass";

	private static final String PATH = "/data/data/com.selvinex.christmass/files/"; // 本应用的私有文件目录
	private static final String FAVOPATH = PATH + "favo.xml"; // 本项目的存储图片信息文件的路径

	private static final String FAVONAMEPATH = PATH + "favoname.xml"; // 存储图片名字的文件路径

	private static final String FAVOHTTPPATH = PATH + "favohttp.xml"; // 存储图片路径的文件路径

	public static String type;

	public static List<String> mainlist = new ArrayList<String>();
	public static List<String> mainlistName = new ArrayList<String>();
	public static List<String> mainlistHttp = new ArrayList<String>();
	/**
	 * list, listName and listHttp are read by the same index in reload and the row click, so the
	 * last two must hold at least as many entries as list.
	 */
	public static List<String> list = new ArrayList<String>();
	public static List<String> listName = new ArrayList<String>();
	public static List<String> listHttp = new ArrayList<String>();
	/**
	 * Filled from the three favorites files in onCreate and written back in onPause; being static,
	 * they outlive this activity instance.
	 */
	public static List<String> favo_list = new ArrayList<String>();
	public static List<String> favo_listName = new ArrayList<String>();
	public static List<String> favo_listHttp = new ArrayList<String>();
	public static String URL_MARKET = "market://search?q=pub:ExamplePublisher"; // change
																				// it
																				// to
																				// your
																				// Play
																				// Store
																				// account.
	public static int num = 0;

	/**
	 * Compared with "1" when Back is pressed, so it must be set to a non-null value before then,
	 * because equals is called on it.
	 */
	public static String key;
	/**
	 * Position of the last tapped row, stored just before TwoActivity starts.
	 */
	public static int index = 0;
	private ListView listView = null;
	BookItemOneAdapter adapter;
	private Button rate;
	private Button favo;

	Activity currentActivity;
	RevMob revmob;
	RevMobFullscreen video;

	private StartAppAd startAppAd = new StartAppAd(this);
	final StartAppAd rewardedVideo = new StartAppAd(this);

	/**
	 * Chooses which video Back tries: the StartApp rewarded video when true, otherwise the RevMob
	 * video if one has loaded.
	 */
	boolean showRewardedVideo = false;
	int revMobRetries = 0;

	/** revmob start **/

	public void startRevMobSession() {
		currentActivity = this; // you must call this before using RevMob
		// loadStartingAds runs as soon as startWithListener returns, not from
		// onRevMobSessionStarted, so the video request is made without waiting for the session
		// callback.
		revmob = RevMob.startWithListener(currentActivity,
				new RevMobAdsListener() {

					@Override
					public void onRevMobSessionStarted() {
					}

					@Override
					public void onRevMobSessionNotStarted(String message) {
						// A failed start begins a new session, at most 3 times, which runs
						// loadStartingAds again as well.
						if (revMobRetries++ < 3) {
							startRevMobSession();
						}
					}

				});
		loadStartingAds(); // preloads some ads
	}

	public void loadStartingAds() {
		loadVideo();
		fillUserInfo();
	}

	/**
	 * Sends fixed targeting values to the RevMob session; it needs revmob assigned, which is why
	 * it runs only from loadStartingAds after startWithListener.
	 */
	void fillUserInfo() {

		revmob.setUserGender(RevMobUserGender.FEMALE);
		revmob.setUserAgeRangeMin(18);
		revmob.setUserAgeRangeMax(25);
		revmob.setUserBirthday(new GregorianCalendar(1990, Calendar.DECEMBER, 12));
		revmob.setUserPage("facebook.com/user");
		ArrayList<String> list = new ArrayList<String>();
		list.add("mobile");
		list.add("Android");
		list.add("apps");
		revmob.setUserInterests(list);
	}

	/**
	 * Assigns a new RevMob video ad to video each time it runs; onKeyDown shows it only after
	 * revmob reports a loaded video.
	 */
	public void loadVideo() {
		video = revmob.createVideo(currentActivity, new RevMobAdsListener() {

			@Override
			public void onRevMobVideoStarted() {
			}

			@Override
			public void onRevMobVideoNotCompletelyLoaded() {

			}

			@Override
			public void onRevMobVideoLoaded() {
			}

			@Override
			public void onRevMobVideoFinished() {

			}

			@Override
			public void onRevMobAdNotReceived(String message) {

			}

			public void onRevMobAdDismissed() {

			}

			public void onRevMobAdClicked() {

			}
		});
	}

	/** revmob ended **/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in both branches: with key "1" the activity stays open and shows ads,
		// otherwise it closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (key.equals("1")) {
				if (showRewardedVideo) {
					rewardedVideo.showAd();

				} else {
					 if (revmob.isVideoLoaded()) {
						video.showVideo();
					} 
											
				}
				// The XTAD2 dialog is shown on every such Back press, after whichever video was
				// tried; windowManager is captured at the end of onCreate for this call.
				xtad.showDialog(windowManager);
			} else {
				finish();
			}
			// Returning true consumes Back in both branches, so the default Back handling never
			// runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	String jfnew = "http://ads.example/api/a.php?cid=YOUR_CID";
	String jfall = "http://ads.example/api/a.php?cid=YOUR_CID";
	XTAD2 xtad;
	WindowManager windowManager;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * Does nothing unless the Google Services Framework package is installed. With no stored ID it
	 * asks GCM for one. With an existing ID it registers that ID with the app server on a
	 * background task and unregisters from GCM if that fails.
	 */
	public void addGCM() {
		CheckPackage cp = new CheckPackage();
		boolean gsfInstalled = cp.isInstall("com.google.android.gsf", this); // GCM needs Google Services Framework
		if (gsfInstalled) {

			final String regId = GCMRegistrar.getRegistrationId(this);

			// Check if the device has the same pushRegistrationId,
			// if none available, register async to get one.
			if (regId.equals("")) {
				// Register the device for GCM
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID"); // change it to
																// your project
																// id
			} else {
				final MyActivity activity = this;

				// The server call runs off the main thread; onPostExecute sets mRegisterTask back
				// to null when it is done.
				mRegisterTask = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// register the existing id with the app server
						boolean registered = ServerUtilities.register(activity,
								regId);
						// At this point all attempts to register with the app
						// server failed, so we need to unregister the device
						// from GCM - the app will try to register again when
						// it is restarted.
						if (!registered) {
							GCMRegistrar.unregister(activity);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this precedes the layout
		// call below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.listapp);

		// The favorites are loaded before any UI is built; a missing file leaves its list empty.
		readFavo(FAVOPATH);
		readFavoName(FAVONAMEPATH);
		readFavoHttp(FAVOHTTPPATH);

		Intent service = new Intent();
		service.setAction("com.selvinex.christmass.service");
		startService(service);

		listView = findViewById(R.id.you_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// TwoActivity reads its URL from this static field, so it is set before the
				// activity starts.
				TwoActivity.URL = listHttp.get(position);
				index = position;
				Intent intent = new Intent(MyActivity.this, TwoActivity.class);
				startActivity(intent);
			}
		});

		rate = this.findViewById(R.id.rate);
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(MyActivity.this,
						com.selvinex.christmass.MyGallery.class);
				startActivity(intent);

			}

		});

		favo = this.findViewById(R.id.favo);
		favo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MyActivity.this,
						com.selvinex.christmass.FavoActivity.class);
				startActivity(intent);
			}

		});

		// The adapter must exist before reload, which clears it and fills it.
		adapter = new BookItemOneAdapter(this, listView);

		listView.setAdapter(adapter);

		reload();
		adapter.notifyDataSetChanged();

		rewardedVideo.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
			}
		});

		// The rewarded video is requested here so that it can be ready when Back is pressed;
		// failures are only logged.
		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
				new AdEventListener() {
					public void onReceiveAd(Ad rewardedVideoAd) {
					}

					public void onFailedToReceiveAd(Ad ad) {
						Log.e("MainActivity", "Failed to load rewarded video with reason: "+ ad.getErrorMessage());
					}
				});

		/** revmob start **/
		startRevMobSession();
		/** revmob ended **/

		xtad = new XTAD2(this, jfnew, jfall, APP_MARKET);
		xtad.setDownAllAtStart(false);
		xtad.start();
		// Saved for xtad.showDialog in onKeyDown.
		windowManager = getWindowManager();

		addGCM();
	}

	/**
	 * Rebuilds the adapter from scratch with one entry per element of list. For example, with
	 * three entries it adds index 0, 1 and 2, taking the name and URL at the same index.
	 */
	private void reload() {

		adapter.clean();
		int len = list.size();

		for (int i = 0; i < len; i++) {

			adapter.addBook(listName.get(i), listHttp.get(i), list.get(i), 1);

		}

	}

	/**
	 * Each pause overwrites the three favorites files with the current list contents, because
	 * FileWriter truncates a file before writing.
	 */
	public void onPause() {
		super.onPause();

		writeFavo(FAVOPATH);
		writeFavoName(FAVONAMEPATH);
		writeFavoHttp(FAVOHTTPPATH);
		startAppAd.onPause();
	}

	/**
	 * Same steps as readFavo, filling favo_listName.
	 */
	private void readFavoName(String path) { // 读取本项目的存储图片名字的文件

		// mkdir creates only the last directory level; if that fails, the read below just reports
		// FileNotFoundException.
		File files = new File(PATH);
		if (!files.exists()) { //指定文件是否存在
			files.mkdir();   //创建此抽象路径名指定的目录。
		}

		if (!favo_listName.isEmpty()) {
			favo_listName.clear();
		}

		String str; // 每一行的图片名字信息
		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));

			while ((str = in.readLine()) != null) {
				// Each line is URL-decoded to undo writeFavoName, for example "My%20Tree" becomes
				// "My Tree".
				String decoded = Uri.decode(str);
				favo_listName.add(decoded);
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears favo_list and appends one URL-decoded entry per line of the file, keeping the file's
	 * order.
	 */
	private void readFavo(String path) { // 读取本项目的存储图片信息的文件

		File files = new File(PATH);
		if (!files.exists()) { //指定文件是否存在
			files.mkdir();   //创建此抽象路径名指定的目录。
		}

		if (!favo_list.isEmpty()) {
			favo_list.clear();
		}

		String str; // 每一行的图片信息
		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));

			while ((str = in.readLine()) != null) {
				String decoded = Uri.decode(str);
				favo_list.add(decoded);
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as readFavo, filling favo_listHttp from its own file.
	 */
	private void readFavoHttp(String path) { // 读取本项目的存储图片路径的文件

		File files = new File(PATH);
		if (!files.exists()) {
			files.mkdir();
		}

		if (!favo_listHttp.isEmpty()) {
			favo_listHttp.clear();
		}

		String str;
		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));

			while ((str = in.readLine()) != null) {
				String decoded = Uri.decode(str);
				favo_listHttp.add(decoded);
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes favo_listName one entry per line. Each entry is URL-encoded first, so a newline
	 * inside an entry becomes %0A and cannot split it into two lines.
	 */
	private void writeFavoName(String path) { // 写入本项目的存储图片名字的文件

		File files = new File(PATH);
		if (!files.exists()) {
			files.mkdir();
		}

		int len = favo_listName.size();

		File file = new File(path);
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {

			for (int i = 0; i < len; i++) {
				String encoded = Uri.encode(favo_listName.get(i));
				// readLine strips the "\r\n" ending on reading, so every entry reads back as one
				// line.
				output.write(encoded + "\r\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same format as writeFavoName, for favo_list.
	 */
	private void writeFavo(String path) { // 写入本项目的存储图片信息的文件

		File files = new File(PATH);
		if (!files.exists()) {
			files.mkdir();
		}

		int len = favo_list.size();

		File file = new File(path);
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {

			for (int i = 0; i < len; i++) {
				String encoded = Uri.encode(favo_list.get(i));
				output.write(encoded + "\r\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same format as writeFavoName, for favo_listHttp.
	 */
	private void writeFavoHttp(String path) { // 写入本项目的存储图片路径的文件

		File files = new File(PATH);
		if (!files.exists()) {
			files.mkdir();
		}

		int len = favo_listHttp.size();

		File file = new File(path);
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {

			for (int i = 0; i < len; i++) {
				String encoded = Uri.encode(favo_listHttp.get(i));
				output.write(encoded + "\r\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the resume to the StartApp ad, pairing with its onPause call.
	 */
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
}
