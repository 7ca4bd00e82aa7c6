/*
 * Shows a white list of four care topics, each row styled with a bundled font and an icon, and
 * sends a tap to the matching screen. onCreate installs the adapter over m_careTypes and tints the
 * parent of the window title view red. The adapter and the click handler both read rows by
 * position, so the array order and the branch order must stay aligned. Row 1 opens Information
 * with a request string, while rows 0, 2 and 3 open their own activities.
 */
package at.valtano.mc.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Voluntary_care extends ListActivity {
	/**
	 * Row labels; the position in this array is the list position that both onListItemClick and
	 * getView rely on, so reordering it changes which screen and icon each row gets.
	 */
	String[] m_careTypes = new String[] { "Pflege und Betreuung zu Hause",
			"Pflegende Angehörige", "Pflegeeinrichtungen", "Soziales" };

	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setListAdapter(new MyCustomAdapter(this, R.layout.list, m_careTypes));
		// Setting the cache color hint to the same white as the background keeps the list from
		// drawing a different color behind rows while scrolling.
		getListView().setCacheColorHint(Color.WHITE);
		getListView().setBackgroundColor(Color.WHITE);

		// Aktionsleiste einfaerben
		View titleView = getWindow().findViewById(android.R.id.title);

		// The title view can be absent, for example when the window has no title bar, so the
		// recolor is skipped when the lookup returns null or the parent is not a View.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View)parent;
				parentView.setBackgroundColor(Color.rgb(218,27,30));
			}

		}
	}

	protected void onListItemClick(ListView _list, View _item, int _index, long _id) {

		// Index 0 - Pflege und Betreuung zu Hause
		if (_list.getPositionForView(_item) == 0) {
			startActivity(new Intent(this, Voluntary_homeCare.class));
		}
		// Index 1 - Pflegende Angehörige
		else if (_list.getPositionForView(_item) == 1) {
			Intent i = new Intent(this, Information.class);
			Bundle b = new Bundle();
			// Information receives a fixed spelling without the umlaut rather than the displayed
			// label Pflegende Angehörige.
			b.putString("request", "Pflegende Angehoerige");
			i.putExtras(b);
			startActivity(i);
		}
		// Index 2 - Pflegeeinrichtungen
		else if (_list.getPositionForView(_item) == 2) {
			startActivity(new Intent(this, Voluntary_care_institutions.class));
		}
		// Index 3 - Soziales
		else if (_list.getPositionForView(_item) == 3) {
			startActivity(new Intent(this, Voluntary_care_social.class));
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem _item) {

		switch (_item.getItemId()) {
		case R.id.home:
			startActivity(new Intent(this, StartScreen.class));
			break;

		case R.id.notruf:
			startActivity(new Intent(this, EmergencyCalls.class));
			break;

		case R.id.blutspenden:
			startActivity(new Intent(this, Blooddonation.class));
			break;

		case R.id.erstehilfe:
			startActivity(new Intent(this, FirstAid.class));
			break;

		default:
			break;
		}
		// True is returned for every item, including ids no case handles, so the selection counts
		// as consumed either way.
		return true;
	}

	public class MyCustomAdapter extends ArrayAdapter<String> {
		public MyCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Builds a fresh row on each call, ignoring convertView, and loads the font from assets
		 * each time; the label text comes from m_careTypes at the same position.
		 */
		public View getView(int position, View convertView,
				ViewGroup parentView) {

			LayoutInflater inflater = getLayoutInflater();

			View row = inflater.inflate(R.layout.list, parentView, false);
			TextView label = (TextView) row.findViewById(R.id.types);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"ORKMEDIU.TTF");
			label.setTypeface(font);
			label.setText(m_careTypes[position]);

			ImageView icon = (ImageView) row.findViewById(R.id.icon);

			// Each label is compared with its literal to pick the icon; a label matching none
			// keeps whatever icon the row layout sets.
			if (m_careTypes[position] == "Pflege und Betreuung zu Hause") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_zuhause);
			}
			if (m_careTypes[position] == "Pflegende Angehörige") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_angeh);
			}
			if (m_careTypes[position] == "Pflegeeinrichtungen") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_einrichtungen);
			}
			if (m_careTypes[position] == "Soziales") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_sozial);
			}

			return row;
		}
	}

}
