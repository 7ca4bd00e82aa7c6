/*
 * Lists three kinds of care institutions and opens the Information screen with the tapped label as
 * its request. onCreate installs the adapter on a white list, and the adapter builds each row from
 * m_careInstitutions. The adapter also recolors the window title's parent red while building rows,
 * since onCreate here does not. The options menu leads to the start, emergency, blood donation and
 * first aid screens.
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

public class Voluntary_care_institutions extends ListActivity {

	// Daten fuer Listview
	String[] m_careInstitutions = new String[] { 
			"Tageszentren",
			"Betreutes Wohnen", 
			"Pflegeheime" };

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setListAdapter( new MyCustomAdapter(this, R.layout.list, m_careInstitutions) );
		getListView().setCacheColorHint(Color.WHITE);
		getListView().setBackgroundColor(Color.WHITE);
	}
	
	@Override
	protected void onListItemClick(ListView _list, View _item, int _index, long _id) {
		
		// Only the position argument selects the label to send; the tapped view and the row id are
		// not used.
		if ( (_index >= 0) && (_index <=3) ) {
			Bundle b = new Bundle();
			Intent i = new Intent(this, Information.class);
			b.putString("request", m_careInstitutions[_index]);
			i.putExtras(b);
			startActivity(i);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		getMenuInflater().inflate(R.menu.menu, _menu);
		return true;
	}
	
	@Override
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
		// Reports the selection as handled even for ids no case matches.
		return true;
	}
	
	public class MyCustomAdapter extends ArrayAdapter<String> {
		public MyCustomAdapter(Context _context, int _textViewResourceId,String[] _objects) {
			super(_context, _textViewResourceId, _objects);
		}

		/**
		 * Inflates a new row on every call without reusing _convertView, then applies the asset
		 * font and the label at _index.
		 */
		public View getView(int _index, View _convertView, ViewGroup _parent) {

			LayoutInflater inflater = getLayoutInflater();

			View row = inflater.inflate(R.layout.list, _parent, false);
			TextView label = (TextView) row.findViewById(R.id.types);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"ORKMEDIU.TTF");
			label.setTypeface(font);
			label.setText(m_careInstitutions[_index]);

			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			
			// Aktionsleiste einfaerben
			View titleView = getWindow().findViewById(android.R.id.title);

			if (titleView != null) {
				ViewParent parent = titleView.getParent();
				if (parent != null && (parent instanceof View)) {
					View parentView = (View)parent;
					parentView.setBackgroundColor(Color.rgb(218,27,30));
				}
			}

			// Tageszentren uses the same drawable as the Pflegeeinrichtungen row of the care list;
			// a label matching none keeps the layout's icon.
			if (m_careInstitutions[_index] == "Tageszentren") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_einrichtungen);
			}
			if (m_careInstitutions[_index] == "Betreutes Wohnen") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_einrichtungen_betr);
			}
			if (m_careInstitutions[_index] == "Pflegeheime") {
				icon.setImageResource(R.drawable.li_fioerk_pflege_einrichtungen_heim);
			}
			return row;
		}
	}
	
	
}
