package com.selvinex.christmass;

import android.app.Application;

import java.util.Arrays;

/**
 * Fills the catalogue that MyActivity lists from the string-array resources, and sets the key
 * that its back key reads.
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		MyActivity.listName.clear();
		MyActivity.list.clear();
		MyActivity.listHttp.clear();

		MyActivity.listName.addAll(Arrays.asList(getResources().getStringArray(R.array.names)));
		MyActivity.list.addAll(Arrays.asList(getResources().getStringArray(R.array.infos)));
		for (String file : getResources().getStringArray(R.array.files)) {
			MyActivity.listHttp.add(getString(R.string.server) + file);
		}

		MyActivity.key = getString(R.string.key);
	}
}
