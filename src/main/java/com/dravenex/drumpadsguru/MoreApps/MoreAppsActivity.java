package com.dravenex.drumpadsguru.MoreApps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.ImageTitleAdapter;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.R;

public class MoreAppsActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_apps);

		String[] apps = { "HIP-HOP DRUM PADS GURU", "DUBSTEP DRUM PADS GURU",
				"TRAP DRUM PADS GURU" };
		// Images are paired with titles by index, so this array and apps must keep the same order
		// and length.
		Integer[] imageIds = { R.drawable.more_apps_hh,
				R.drawable.more_apps_dubstep, R.drawable.more_apps_trap };

		ImageTitleAdapter adapter = new ImageTitleAdapter(this, imageIds, apps);

		ListView appsList = findViewById(R.id.more_apps_list_view);
		appsList.setAdapter(adapter);
		appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Positions follow the apps array order: 0 is hip-hop, 1 is dubstep and 2 is trap;
				// any other position does nothing.
				switch (position) {
				case 0:
					openMarket("com.dravenex.hiphopdrumpadsguru");
					break;
				case 1:
					openMarket("com.dravenex.dubstepdrumpadsguru");
					break;
				case 2:
					openMarket("com.dravenex.trapdrumpadsguru");
				}

			}
		});
	}

	private void openMarket(String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Unlike onBackPressed, this starts MainActivity without calling finish.
	 */
	public void backToMainMenu(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Back starts a new MainActivity and finishes this screen, so visits leave no copies of it on
	 * the stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
