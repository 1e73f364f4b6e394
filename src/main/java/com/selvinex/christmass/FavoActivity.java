/*
 * Builds a list from MyActivity's three parallel static favourite lists, which must stay the same
 * length. A tap passes that row's URL to TwoActivity through its static URL field, then starts it.
 */
package com.selvinex.christmass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** Lists the favourites; a tap opens one in TwoActivity. */
public class FavoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favo);

		ListView listView = findViewById(R.id.favo_list);
		BookItemOneAdapter adapter = new BookItemOneAdapter(this, listView);
		for (int i = 0; i < MyActivity.favo_list.size(); i++) {
			adapter.addBook(MyActivity.favo_listName.get(i), MyActivity.favo_listHttp.get(i),
					MyActivity.favo_list.get(i), 1);
		}
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions match list indexes because rows were added in list order.
				TwoActivity.URL = MyActivity.favo_listHttp.get(position);
				startActivity(new Intent(FavoActivity.this, TwoActivity.class));
			}
		});
	}
}
