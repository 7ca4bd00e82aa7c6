/*
 * Lists three disaster relief topics and opens the Information screen with the tapped label as its
 * request. onCreate only installs the adapter on a white list. The adapter builds each row from
 * the label, the asset font and an icon chosen by label. It also recolors the window title's
 * parent red, so the tint happens only once rows are drawn. The options menu leads to the start,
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

public class Voluntary_catastrophe extends ListActivity {

	// Daten fuer Listview
	String[] m_catastropheList = new String[] {
			"Nationale Hilfe", "Internationale Hilfe", "Medikamentendepot" };
	
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setListAdapter( new MyCustomAdapter(this, R.layout.list, m_catastropheList) );
		getListView().setCacheColorHint(Color.WHITE);
		getListView().setBackgroundColor(Color.WHITE);
	}

	public class MyCustomAdapter extends ArrayAdapter<String> {
		public MyCustomAdapter(Context _context, int _textViewResourceId,String[] _objects) {
			super(_context, _textViewResourceId, _objects);
		}

		/**
		 * Does no view reuse: each call inflates a row and reloads the font from assets; here the
		 * text is set before the typeface.
		 */
		public View getView(int _position, View _convertView, ViewGroup _parent) {

			LayoutInflater inflater = getLayoutInflater();

			View row = inflater.inflate(R.layout.list, _parent, false);
			TextView label = (TextView) row.findViewById(R.id.types);
			label.setText(m_catastropheList[_position]);
			Typeface customFont = Typeface.createFromAsset(getAssets(),
					"ORKMEDIU.TTF");
			label.setTypeface(customFont);
			
			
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
			  
			// Each label is matched against its literal to pick an icon; a label matching none
			// keeps the layout's icon.
			if (m_catastropheList[_position] == "Nationale Hilfe") {
				icon.setImageResource(R.drawable.li_fioerk_kata_nat);
			}
			if (m_catastropheList[_position] == "Internationale Hilfe") {
				icon.setImageResource(R.drawable.li_fioerk_kata_int);
			}
			if (m_catastropheList[_position] == "Medikamentendepot") {
				icon.setImageResource(R.drawable.li_fioerk_kata_med);
			}
			return row;
		}
	}
	
	/**
	 * The click position indexes the label array directly; for example, position 2 sends the
	 * request Medikamentendepot.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, Information.class);
		Bundle b = new Bundle();
		b.putString("request", m_catastropheList[position]);
		intent.putExtras(b);
		startActivity(intent);
		}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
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
		// Every selection is reported as handled.
		return true;
	}
}
