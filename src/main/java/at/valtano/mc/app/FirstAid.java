/*
 * Shows a list of first-aid topics, each row with a matching icon, and opens the instruction
 * screen for the tapped topic. While this screen exists it raises the music stream to its maximum
 * volume, saving the previous level so onDestroy can put it back. The options menu offers four
 * fixed navigation targets.
 */
package at.valtano.mc.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class FirstAid extends ListActivity {

	// Speaker Volume is changed to maximum in this activity
	private int m_volume = 0;
	/**
	 * Assigned in onCreate and read again in onDestroy to restore the volume.
	 */
	private AudioManager m_audio;

	/**
	 * These labels do three jobs: they are the row texts, getView picks each icon by them, and
	 * onListItemClick picks the target screen by them. Changing a label here means changing the
	 * same literal in both if-chains below, or that row loses its icon and its tap.
	 */
	String[] m_firstAidTypes = new String[] { "Basismaßnahmen",
			"Bewusstlosigkeit", "Atem-Kreislaufstillstand", "Herzinfarkt",
			"Starke Blutung", "Helmabnahme", "Verlegung der Atemwege",
			"Notruf", "Erste-Hilfe-Kursprogramm"

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// R.layout.list is passed to the base adapter, but getView inflates and fills each row
		// itself and reads labels straight from m_firstAidTypes.
		ListAdapter adapter = new MyCustomAdapter(this, R.layout.list,
				m_firstAidTypes);

		setListAdapter(adapter);

		// change background color when scrolling to white
		getListView().setCacheColorHint(Color.WHITE);

		// change background color to white
		getListView().setBackgroundColor(Color.WHITE);

		// change color of the TitleBar to red
		View titleView = getWindow().findViewById(android.R.id.title);

		if (titleView != null) {
			ViewParent parent = titleView.getParent();

			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}

		// Activate maximum speaker volume
		m_audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// The current level is saved before raising it. For example, if the level was 5 and the
		// maximum is 15, the stream is set to 15 here and back to 5 in onDestroy.
		m_volume = m_audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		m_audio.setStreamVolume(AudioManager.STREAM_MUSIC,
				m_audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				AudioManager.FLAG_VIBRATE);

	}

	@Override
	public void onDestroy() {
		// Writes back the level saved in onCreate, so the raised volume lasts only as long as this
		// activity.
		super.onDestroy();
		// Change back to normal volume
		m_audio.setStreamVolume(AudioManager.STREAM_MUSIC, m_volume,
				AudioManager.FLAG_VIBRATE);
	}

	// this class is used to display R.layout.list rows, e.g. it is
	// used to create our custom ListView
	public class MyCustomAdapter extends ArrayAdapter<String> {

		public MyCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		public View getView(int _position, View _convertView, ViewGroup _parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated on every call, so a label and icon set here never carry over
			// to another position.
			View row = inflater.inflate(R.layout.list, _parent, false);

			TextView label = (TextView) row.findViewById(R.id.types);
			// change font type for text in list view
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"ORKMEDIU.TTF");
			label.setTypeface(typeface);

			label.setText(m_firstAidTypes[_position]);

			ImageView icon = (ImageView) row.findViewById(R.id.icon);

			// assign picture to item
			if (m_firstAidTypes[_position] == "Bewusstlosigkeit") {
				icon.setImageResource(R.drawable.li_eh_bewusstlos);
			} else if (m_firstAidTypes[_position] == "Atem-Kreislaufstillstand") {
				icon.setImageResource(R.drawable.li_eh_atemstill);
			} else if (m_firstAidTypes[_position] == "Starke Blutung") {
				icon.setImageResource(R.drawable.li_eh_blutung);
			} else if (m_firstAidTypes[_position] == "Helmabnahme") {
				icon.setImageResource(R.drawable.li_eh_helmabnahme);
			} else if (m_firstAidTypes[_position] == "Verlegung der Atemwege") {
				icon.setImageResource(R.drawable.li_eh_verschlucken);
			} else if (m_firstAidTypes[_position] == "Notruf") {
				icon.setImageResource(R.drawable.li_notruf_rk);
			} else if (m_firstAidTypes[_position] == "Erste-Hilfe-Kursprogramm") {
				icon.setImageResource(R.drawable.li_eh_atemstill);
			} else if (m_firstAidTypes[_position] == "Basismaßnahmen") {
				icon.setImageResource(R.drawable.li_eh_basis);
			} else if (m_firstAidTypes[_position] == "Herzinfarkt") {
				icon.setImageResource(R.drawable.li_eh_herzinfarkt);
			}

			return row;
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int _position, long _id) {

		Log.i("ErsteHilfe", "onListItemClick start");

		// The adapter returns the array's own string, and toString() on a String returns that same
		// object. So the value here is the m_firstAidTypes entry compared in the chain below.
		String selection = l.getItemAtPosition(_position).toString();

		// Each label starts exactly one activity. A label with no branch makes the tap do nothing.
		if (selection == "Bewusstlosigkeit") {
			Intent i = new Intent(this, FA_unconsciousness.class);
			startActivity(i);

		} else if (selection == "Atem-Kreislaufstillstand") {
			Intent i = new Intent(this, FA_cardiorespiratoryArrest.class);
			startActivity(i);

		} else if (selection == "Starke Blutung") {
			Intent i = new Intent(this, FA_bleeding.class);
			startActivity(i);

		} else if (selection == "Helmabnahme") {
			Log.i("ErsteHilfe", "jumping to selcection");
			Intent i = new Intent(this, FA_doffHelmet.class);
			startActivity(i);

		} else if (selection == "Verlegung der Atemwege") {
			Intent i = new Intent(this, FA_suffocation.class);
			startActivity(i);

		} else if (selection == "Notruf") {
			Intent i = new Intent(this, EmergencyCalls.class);
			startActivity(i);

		} else if (selection == "Erste-Hilfe-Kursprogramm") {

			Intent i = new Intent(this, FA_courseProgram.class);
			startActivity(i);

		} else if (selection == "Basismaßnahmen") {
			Intent i = new Intent(this, FA_basics.class);
			startActivity(i);

		} else if (selection == "Herzinfarkt") {
			Intent i = new Intent(this, FA_heartattack.class);
			startActivity(i);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu, _menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		// Each case starts a new activity on top of this one, including FirstAid itself for
		// R.id.erstehilfe. Any other id still returns true, so the menu selection counts as
		// handled.
		switch (_item.getItemId()) {
		case R.id.home: {
			Intent i = new Intent(this, StartScreen.class);
			startActivity(i);
			break;
		}

		case R.id.notruf: {

			Intent i = new Intent(this, EmergencyCalls.class);
			startActivity(i);
			break;
		}

		case R.id.blutspenden: {

			Intent i = new Intent(this, Blooddonation.class);
			startActivity(i);
			break;
		}

		case R.id.erstehilfe: {

			Intent i = new Intent(this, FirstAid.class);
			startActivity(i);
			break;
		}

		}
		return true;
	}

}
