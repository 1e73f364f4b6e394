/*
 * Downloads the bytes at the static URL on a background task and shows them decoded, or toasts the
 * failed string when the download gives null. The add button appends to MyActivity's three
 * favourite lists in step.
 */
package com.selvinex.christmass;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows the picture at URL. Its button adds the main list's item at MyActivity.index to the
 * favourites, unless URL is one already.
 */
public class TwoActivity extends Activity {

	/**
	 * Must be set before the activity starts, because onCreate reads it once.
	 */
	public static String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two);

		final ImageView picture = findViewById(R.id.picture);
		new AsyncTask<String, Void, byte[]>() {
			@Override
			protected byte[] doInBackground(String... url) {
				return new MyHttpGet(url[0]).httpGet();
			}

			@Override
			protected void onPostExecute(byte[] data) {
				if (data == null) {
					Toast.makeText(TwoActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
				} else {
					// Bytes that aren't an image decode to null, which leaves the view empty with
					// no toast.
					picture.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
				}
			}
		}.execute(URL);

		findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Duplicates are checked by URL only. Name and info come from MyActivity.index,
				// which must point at the item whose URL is shown.
				if (!MyActivity.favo_listHttp.contains(URL)) {
					MyActivity.favo_listName.add(MyActivity.listName.get(MyActivity.index));
					MyActivity.favo_list.add(MyActivity.list.get(MyActivity.index));
					MyActivity.favo_listHttp.add(URL);
				}
			}
		});
	}
}
