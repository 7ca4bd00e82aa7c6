package at.valtano.mc.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The class FA_courseProgram allows the user after selecting a course in the list to get more information about the
 * selected item via Information.class.
 */

public class FA_courseProgram extends ListActivity {
	private String[] m_courseTypes = { "Grundkurs (16 Stunden)", "Auffrischungskurs (8 Stunden)", "Auffrischungskurs (4 Stunden)",
			"Unterweisung in lebensrettenden Sofortmaßnahmen", "Herz-Lungen-Wiederbelebungskurs inkl. Defibrillation",
			"Erste-Hilfe bei Säuglings- und Kindernotfällen", "Erste-Hilfe in Vergiftungsnotfällen", "Natur sicher erleben - Erste Hilfe outdoor",
			"Erste-Hilfe \"spezial\" für geistig beeinträchtigte Menschen", "Erste-Hilfe-Kurse in Schulen" }; // list of all
																																				// course
																																				// names
	private String[] m_requests = { "Grundkurs", "Auffrischungskurs 8h", "Auffrischungskurs 4h", "Sofortmaßnahmen",
			"HLW-Kurs inkl. Defibrillation", "Säuglings- und Kindernotfälle", "Vergiftungsnotfälle", "Natur sicher erleben",
			"Erste-Hilfe \"spezial\"", "Erste-Hilfe-Kurse in Schulen" }; // requests passed to Information for each course

	/** Called when the activity is starting and sets the list adapter */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new MyCustomAdapter(this, R.layout.list, m_courseTypes));
		// The cache colour hint matches the white background, so the list does not flash the
		// default dark hint while scrolling.
		getListView().setCacheColorHint(Color.WHITE); // sets list color
		getListView().setBackgroundColor(Color.WHITE); // sets list background color

		View titleView = getWindow().findViewById(android.R.id.title); // changes color of the title bar
		// The title view is absent when the window has no title bar. Its parent is the bar itself,
		// which is painted red.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}
	}

	/**
	 * Retrieve a list item and pass its request to the next activity.
	 * 
	 * @param _list
	 *            the ListView containing the selections
	 * @param _item
	 *            the view representing the selected item
	 * @param _index
	 *            the position of the selected item
	 * @param _id
	 *            the row ID of the selected item
	 */
	@Override
	protected void onListItemClick(ListView _list, View _item, int _index, long _id) {
		// The bound 0 to 9 covers exactly the ten entries of m_requests. Adding a course means
		// raising it, or the new row will do nothing when clicked.
		if (_index >= 0 && _index <= 9) {
			Intent i = new Intent(this, Information.class); // setup intent to Information
			Bundle b = new Bundle();
			// m_requests runs parallel to m_courseTypes: the same index picks the label shown and
			// the request sent under the key "request".
			b.putString("request", m_requests[_index]); // put text of specific course information into the bundle
			i.putExtras(b);
			startActivity(i); // starts Information for the chosen course
		}
	}

	public class MyCustomAdapter extends ArrayAdapter<String> {
		/**
		 * Constructor
		 * 
		 * @param _context
		 *            the current context
		 * @param _textViewResourceId
		 *            the course item layout
		 * @param _objects
		 *            the array of course objects
		 */
		public MyCustomAdapter(Context _context, int _textViewResourceId, String[] _objects) {
			super(_context, _textViewResourceId, _objects);
		}

		/**
		 * Retrieves the specific row view and adapts appearance of list
		 * 
		 * @param position
		 *            position where the view is called
		 * @param convertView
		 *            the old view
		 * @param parent
		 *            the parent that this view will eventually be attached to
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated fresh and convertView is not reused. The text comes from
			// m_courseTypes by position rather than from the adapter's own item.
			View row = getLayoutInflater().inflate(R.layout.list, parent, false); // layout inflater retrieves list.xml
																					// (row item)
			TextView label = (TextView) row.findViewById(R.id.types);
			// The font asset is loaded again for every row that is drawn.
			Typeface typeface = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
			label.setTypeface(typeface); // set type typeface for the row
			label.setText(m_courseTypes[position]); // set text for the row

			ImageView icon = (ImageView) row.findViewById(R.id.icon); // get icon view of the row
			// Labels are matched by reference, which works only because both sides are identical
			// compile-time string literals and so share one interned instance. A label that is
			// edited in one place only, or loaded at runtime, will match none of these checks and
			// keep the layout's default icon.
			if (m_courseTypes[position] == "Grundkurs (16 Stunden)") {
				icon.setImageResource(R.drawable.li_eh_kurs_16);
			}
			if (m_courseTypes[position] == "Auffrischungskurs (8 Stunden)") {
				icon.setImageResource(R.drawable.li_eh_kurs_8);
			}
			if (m_courseTypes[position] == "Auffrischungskurs (4 Stunden)") {
				icon.setImageResource(R.drawable.li_eh_kurs_4);
			}
			if (m_courseTypes[position] == "Unterweisung in lebensrettenden Sofortmaßnahmen") {
				icon.setImageResource(R.drawable.li_eh_kurs_fuehrerschein);
			}
			if (m_courseTypes[position] == "Herz-Lungen-Wiederbelebungskurs inkl. Defibrillation") {
				icon.setImageResource(R.drawable.li_eh_kurs_defi);
			}
			if (m_courseTypes[position] == "Erste-Hilfe bei Säuglings- und Kindernotfällen") {
				icon.setImageResource(R.drawable.li_eh_kurs_kind);
			}
			if (m_courseTypes[position] == "Erste-Hilfe in Vergiftungsnotfällen") {
				icon.setImageResource(R.drawable.li_eh_kurs_vergiftung);
			}
			if (m_courseTypes[position] == "Natur sicher erleben - Erste Hilfe outdoor") {
				icon.setImageResource(R.drawable.li_eh_kurs_outdoor);
			}
			if (m_courseTypes[position] == "Erste-Hilfe \"spezial\" für geistig beeinträchtigte Menschen") {
				icon.setImageResource(R.drawable.li_eh_kurs_spezial);
			}
			if (m_courseTypes[position] == "Erste-Hilfe-Kurse in Schulen") {
				icon.setImageResource(R.drawable.li_eh_kurs_schulen);
			}
			return row;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.home:
				// Each choice starts the target screen on top of this one; this activity is not
				// finished.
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
		}
		// Returns true for every item, even ids not matched above, so the menu event is always
		// consumed.
		return true;
	}
}
