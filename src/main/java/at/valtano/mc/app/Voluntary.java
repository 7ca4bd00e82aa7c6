/*
 * Presents a white list of four volunteer topics, each row drawn with a custom font and its own
 * icon, and sends taps to other screens. onCreate installs MyCustomAdapter over m_volunteerTypes
 * and recolours the title bar's parent red. onListItemClick chooses the target by row position.
 * The news and contact rows both open ChooseFederalState, differing only in the "key" extra. The
 * news row first checks connectivity and shows a modal dialog when offline. The options menu
 * offers shortcuts to the start screen and three other sections.
 */
package at.valtano.mc.app;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Voluntary extends ListActivity {
		
	// Values of the ListItems, string array	 
	String[] m_volunteerTypes = new String[] {
			"News",
			"Tätigkeitsbereiche",
			"Kontakt",
			"Erste-Hilfe-Kursprogramm",
	};
	
@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setListAdapter(new MyCustomAdapter(this, R.layout.list, m_volunteerTypes));				
		// Setting the cache colour hint to the same white as the background keeps the list from
		// drawing a dark background while it scrolls.
		getListView().setCacheColorHint(Color.WHITE);
		getListView().setBackgroundColor(Color.WHITE);
				
		// Changes the color of the title's background back to red
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(0xda, 0x1b, 0x1e));
			}
		}		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// getPositionForView maps the tapped row back to its adapter index, so tapping "Kontakt"
		// gives 2 and takes the contact branch.
		if (l.getPositionForView(v) == 0) {
			// Only the news row is gated on connectivity; when the check fails it has already
			// shown the dialog, so no activity is started.
			if (checkInternetConnection()) {
				Intent intent = new Intent(this, ChooseFederalState.class);
				Bundle bundle = new Bundle();

				bundle.putString("key", "news");
				// ChooseFederalState gets "key" set to "news" with an empty "request", as the
				// Kontakt branch does with "contact".
				bundle.putString("request", "");
			 	intent.putExtras(bundle);
						 
				startActivity(intent);
			}
		} else if (l.getPositionForView(v) == 1) {
			startActivity(new Intent(this, Voluntary_voluntarilyInTheRedCross.class));	
		} else if (l.getPositionForView(v) == 2) {
			Intent intent = new Intent(this, ChooseFederalState.class);
			Bundle b = new Bundle();
			b.putString("key","contact");
			b.putString("request", "");
			intent.putExtras(b);
			startActivity(intent);
		} else if (l.getPositionForView(v) == 3) {
			// Go to sub activity
			startActivity(new Intent(this, FA_courseProgram.class));	
		}
	} 
		
	private boolean checkInternetConnection() {
		// All three conditions must hold: an active network exists, it is available and it is
		// connected. A null active network short-circuits straight to the dialog.
		ConnectivityManager conMgr =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
			&& conMgr.getActiveNetworkInfo().isAvailable()
			&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			// Display a message dialog
			createDialog();
			return false;
		}
	}
	
	/**
	 * Builds a non-cancelable alert whose only button dismisses it, so the user must press OK to
	 * get back to the list.
	 */
	public void createDialog() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Keine Internetverbindung!\n\nTipp: Bitte aktivieren Sie ihr mobiles Netzwerk oder WLAN!")
				.setCancelable(false)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						 dialog.cancel();	
					}
				});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Achtung!");
		alert.show();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    /**
     * Each recognised item starts the named activity, and every path returns true, so selections
     * are reported as handled even for unknown ids.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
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
        return true;
    }
	
	//Helper Class for ListView
	public class MyCustomAdapter extends ArrayAdapter<String> {
		public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call; parent supplies only layout parameters because
			// attach is false, and the ListView adds the row itself.
			View row = getLayoutInflater().inflate(R.layout.list, parent, false);
			
			TextView label = (TextView)row.findViewById(R.id.types);
			label.setText(m_volunteerTypes[position]);
			// Loads ORKMEDIU.TTF from the app's assets folder, so that file must be present there.
			Typeface typeface = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
			label.setTypeface(typeface);
			
			ImageView icon = (ImageView)row.findViewById(R.id.icon);
			/* Different images for the different rows */
			if (m_volunteerTypes[position] == "News") {
				icon.setImageResource(R.drawable.li_fioerk_news);
			}
			if (m_volunteerTypes[position] == "Tätigkeitsbereiche") {
				icon.setImageResource(R.drawable.li_fioerk_fm_nachtdienst);
			}
			if (m_volunteerTypes[position] == "Kontakt") {
				icon.setImageResource(R.drawable.li_fioerk_fm_callcenter);
			}
			if (m_volunteerTypes[position] == "Erste-Hilfe-Kursprogramm") {
				icon.setImageResource(R.drawable.li_eh_atemstill);
			}
			
			return row;
		}
	}
}
