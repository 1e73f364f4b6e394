package com.selvinex.christmass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

import java.io.File;
import java.util.ArrayList;

public class MyGallery extends Activity {

	/**
	 * Static, so each new MyGallery replaces the previous ad object in onCreate.
	 */
	private static InterstitialAd interstitial;

	// 相册中每张图片的路径（带 "file://" 前缀）
	public static ArrayList<String> imagePathpri = new ArrayList<String>();

	private static String[] imageFormatSet = new String[] { // 指定加载的图片格式
	"jpg", "png" };

	private String photoDir; // 指定加载图片的路径

	GridView gallery;
	GridViewAdapter adapter;

	/** revmob start **/

	Activity currentActivity;
	RevMob revmob;

	/**
	 * Starts a session without retrying on failure; revmob is used only as a fallback in
	 * displayInterstitial.
	 */
	public void startRevMobSession() { // RevMob广告
		currentActivity = this; // you must call this before using RevMob
		revmob = RevMob.startWithListener(currentActivity,
				new RevMobAdsListener() {

					@Override
					public void onRevMobSessionStarted() {
					}

					@Override
					public void onRevMobSessionNotStarted(String message) {
					}
				});
	}

	/** revmob ended **/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			displayInterstitial();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Must come before setContentView, which follows it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mygallery); // 设置内容页面

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		startRevMobSession();

		try { // Environment.getExternalStorageDirectory()表示获取SD卡根目录

			photoDir = Environment.getExternalStorageDirectory() + "/Pictures/"; // 指定基本路径
			getFiles(photoDir); // 得到该文件夹下的图片的path路径

		} catch (Exception e) {
			e.printStackTrace();
			showToast("Error");
			return;
		}

		gallery = findViewById(R.id.gallery);
		// The adapter is given imagePathpri itself, the same list that delete later removes
		// entries from.
		adapter = new GridViewAdapter(this, imagePathpri);
		gallery.setAdapter(adapter);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent();
				// The position is an index into imagePathpri, the order that getFiles produced.
				intent.putExtra("position", position);
				intent.setClass(MyGallery.this,
						com.selvinex.christmass.ViewOnePhoto.class); //实例化一个Intent 指定跳转到ViewOnePhoto类
				startActivity(intent); // 开始跳转
			}
		});

		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				String[] option = new String[] { "Share", "Delete" };

				new AlertDialog.Builder(MyGallery.this)
						.setTitle("Choose a action")
						.setItems(option, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// which follows the order of option: 0 is Share and 1 is Delete.
								if (which == 0) {

									share(position); // 分享的代码

								} else if (which == 1) {

									delete(position);
								}
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
							}
						}).show();//设置对话框选择键

				// Returning false reports the long press as not consumed.
				return false;
			}
		});

	}

	/**
	 * Prefers the AdMob interstitial once it has loaded. Otherwise it falls back to a RevMob
	 * fullscreen ad, but only if a session object exists.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else if (revmob != null) { // RevMob会话未启动时不显示
			revmob.showFullscreen(currentActivity);
		}
	}

	private void share(int position) { //分享，即发送一张图片

		try {
			Uri uri = Uri.fromFile(new File(
					cutnofile(imagePathpri.get(position))));   //得到保存图片名字的路径
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.setType("image/jpeg");
			startActivity(Intent.createChooser(share, "Share"));
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	private void delete(int position) { //删除，如果存在要删除则删除对应的图片

		try {

			File file = new File(cutnofile(imagePathpri.get(position)));
			// The list entry is removed right after the delete call, and the grid is told to
			// refresh.
			file.delete();

			imagePathpri.remove(position);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	static String cutnofile(String path) { //之所以要有这个方法，是因为临时存起来图片名字的时候要在图片路径加上“file://”

		return path.substring(7, path.length());
	}

	private void getFiles(String path) { //得到图片路径

		// The list is static, so it is cleared to avoid duplicate entries when the screen is
		// created again.
		if (!imagePathpri.isEmpty()) { // 如果图片路径不为空，则删除里面的路径地址
			imagePathpri.clear();
		}

		File file = new File(path); // 指定的文件夹
		// listFiles returns null if the folder is missing. The loop then throws
		// NullPointerException, which is caught, and the list stays empty.
		File[] files = file.listFiles();                          // 存入到files里面

		try {

			for (File f : files) {
				// 只加入图片文件的路径
				if (isImageFile(f.getPath()))
					imagePathpri.add("file://" + f.getPath());
			}

		} catch (Exception e) { // 如果得不到图片，则catch异常

			e.printStackTrace();
		}

	}

	private static boolean isImageFile(String filePath) { //判断是否是图片文件

		boolean flag = false;

		for (String format : imageFormatSet) {
			// The match is a case-sensitive substring test anywhere in the path, for example
			// "/Pictures/a.png" matches but "/Pictures/a.PNG" does not.
			if (filePath.contains(format)) {

				flag = true;
				break;
			}
		}

		return flag;
	}

	private void showToast(String show) {
		Toast.makeText(getApplicationContext(), show, Toast.LENGTH_LONG).show();
	}
}
