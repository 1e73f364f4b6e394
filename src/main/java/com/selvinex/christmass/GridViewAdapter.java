package com.selvinex.christmass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** One cell a picture, from a list of "file://" paths, decoded scaled down to about SIZE pixels. */
public class GridViewAdapter extends BaseAdapter {

	private static final int SIZE = 200;

	private Context context;
	private ArrayList<String> paths;

	public GridViewAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** Decodes the picture at a "file://" path, scaled down by powers of two to no less than size pixels a side. */
	static Bitmap decode(String path, int size) {
		String file = MyGallery.cutnofile(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new AbsListView.LayoutParams(SIZE, SIZE));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(decode(paths.get(position), SIZE));
		return image;
	}
}
