/*
 * Lists four social services and opens the Information screen for the tapped one. onCreate
 * installs the adapter on a white list and tints the window title's parent red. A click passes the
 * row's label as the request, except row 0, which sends a fixed key without spaces or umlaut. The
 * adapter picks each row's icon by comparing its label, and the options menu leads to the start,
 * emergency, blood donation and first aid screens.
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

public class Voluntary_care_social extends ListActivity {

	/**
	 * The array order fixes both the displayed order and the click mapping; index 0 is handled
	 * separately in onListItemClick.
	 */
	String[] m_careTypes = new String[] { "Team Österreich Tafel", "Spontanhilfe",
			"Notschlafstelle", "Patientenverfügung" };

	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setListAdapter( new MyCustomAdapter( this, R.layout.list, m_careTypes ) );
		getListView().setCacheColorHint( Color.WHITE );
		getListView().setBackgroundColor( Color.WHITE );
		
		// Aktionsleiste einfaerben
		View titleView = getWindow().findViewById(android.R.id.title);

		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View)parent;
				parentView.setBackgroundColor(Color.rgb(218,27,30));
			}
		}
	}

	protected void onListItemClick(ListView _list, View _item, int _index, long _id) {

		// Indices 0 to 3 cover all four labels.
		if ( (_index >= 0) && (_index <=3) ) {
				
			Intent i = new Intent(this, Information.class);
			Bundle b = new Bundle();
			
				// Arbeit mit Indices
				// --> beginnt bei 0 - Liste ebenso
				// Bsp: Patientenverfuegung - Index = 3
				if ( ((_index >= 1) && (_index <= 3)) ) {
					b.putString("request", m_careTypes[_index]);
				}
				else if ( _index == 0 ) {
					b.putString("request", "OesterreichTafel");
				}
			i.putExtras(b);
			startActivity(i);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem _item) {

		switch ( _item.getItemId() ) {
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
		// Every selection, matched or not, is reported as handled.
		return true;
	}

	public class MyCustomAdapter extends ArrayAdapter<String> {
		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Creates a new row on each call, ignoring convertView, and sets the asset font and the
		 * label before choosing the icon.
		 */
		public View getView(int position, View convertView, ViewGroup parentView) {

			LayoutInflater inflater = getLayoutInflater();

			View row = inflater.inflate(R.layout.list, parentView, false);
			TextView label = (TextView) row.findViewById(R.id.types);
			Typeface font = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
			label.setTypeface(font);
			label.setText(m_careTypes[position]);
			
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			if (m_careTypes[position] == "Team Österreich Tafel") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_sozial_teamoe);
			}
			if (m_careTypes[position] == "Spontanhilfe") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_sozial_spontan);
			}
			// Notschlafstelle reuses the generic social icon that the Soziales row of the care
			// list also shows.
			if (m_careTypes[position] == "Notschlafstelle") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_sozial);
			}
			if (m_careTypes[position] == "Patientenverfügung") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_sozial_patverfuegung);
			}
			return row;
		}
	}
	
}
