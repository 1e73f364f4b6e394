/*
 * Gives a ListView one row for each {name, url, info} array it holds. Each row's thumbnail comes
 * from a bitmap cache keyed by URL. A background task fills that cache the first time a URL is
 * shown. When the download finishes, the task updates whichever visible row still carries that URL
 * as its tag.
 */
package com.selvinex.christmass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a picture list: name, info and a thumbnail downloaded from the picture's URL. The
 * thumbnail's ImageView is tagged with that URL, so a finished download finds the row that the
 * ListView still shows for it.
 */
public class BookItemOneAdapter extends BaseAdapter {

	private Activity activity;
	private ListView listView;
	private List<String[]> books = new ArrayList<String[]>(); // name, http, info
	/**
	 * A key with a null value means the download is still running or has failed. A failed download
	 * stays null, so that URL is never fetched again.
	 */
	private Map<String, Bitmap> thumbs = new HashMap<String, Bitmap>();

	public BookItemOneAdapter(Activity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * Only the rows are dropped; cached thumbnails stay, so a URL added again reuses its bitmap.
	 */
	public void clean() {
		books.clear();
	}

	/**
	 * The count argument is ignored, and item goes into the info slot.
	 */
	public void addBook(String name, String http, String item, int count) {
		books.add(new String[] { name, http, item });
	}

	public int getCount() {
		return books.size();
	}

	public Object getItem(int position) {
		return books.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old views, so every field below is set again.
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.book_item, parent, false);
		final String[] book = books.get(position);
		((TextView) row.findViewById(R.id.name)).setText(book[0]);
		((TextView) row.findViewById(R.id.info)).setText(book[2]);
		ImageView thumb = row.findViewById(R.id.thumb);
		thumb.setTag(book[1]);
		// A null bitmap clears a recycled row's previous picture while this URL's download is
		// still pending.
		thumb.setImageBitmap(thumbs.get(book[1]));
		if (!thumbs.containsKey(book[1])) {
			thumbs.put(book[1], null); // one download per URL
			new AsyncTask<Void, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(Void... params) {
					byte[] data = new MyHttpGet(book[1]).httpGet();
					// Gives null both when the download fails and when the bytes don't decode as
					// an image.
					return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
				}

				@Override
				protected void onPostExecute(Bitmap bitmap) {
					thumbs.put(book[1], bitmap);
					// The lookup matches by equals on the tag. A row recycled for another URL no
					// longer matches, so only the cache is updated; if several rows share the URL,
					// only the first one found gets the bitmap now.
					ImageView shown = listView.findViewWithTag(book[1]);
					if (shown != null) {
						shown.setImageBitmap(bitmap);
					}
				}
			}.execute();
		}
		return row;
	}
}
