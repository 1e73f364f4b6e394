package com.selvinex.christmass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the entry of MyGallery.imagePathpri at the "position" extra, scaled down to about SIZE pixels. */
public class ViewOnePhoto extends Activity {

	private static final int SIZE = 1024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewonephoto);

		int position = getIntent().getIntExtra("position", 0);
		((ImageView) findViewById(R.id.photo)).setImageBitmap(GridViewAdapter.decode(MyGallery.imagePathpri.get(position), SIZE));
	}
}
