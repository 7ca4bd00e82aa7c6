/*
 * Lists emergency services with their numbers and, after the user confirms in a dialog, places a
 * phone call to the chosen one. Three parallel arrays hold the names, numbers and icons. The list
 * adapter and the click handler both index these arrays by the same list position, so the arrays
 * must stay equal in length and order. onCreate installs the adapter and colours the window's
 * title bar, and the options menu starts the app's other screens.
 */
package at.valtano.mc.app;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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

public class EmergencyCalls extends ListActivity 
{
	/**
	 * These names are also the adapter's item list, so their count decides how many rows the list
	 * shows.
	 */
	String[] m_emergencyNumberNames = new String[] {"Rotes Kreuz", "Ärztenotdienst", "Feuerwehr", "Polizei", "Bergrettung", "Wasserrettung", "Euronotruf", "Vergiftungszentrale", "Apotheken Notruf", "Gas Notruf", "Frauenhäuser Notruf", "Time 4 Friends", "Ö3 Kummernummer" }; // length 13
	String[] m_emergencyNumbers = new String[] {"144", "141", "122", "133", "140", "+43 1 5045679", "112", "+43 1 4064343", "1455", "128", "+43 5 7722", "+43 800 664530", "116123"}; // length 13
    int[] m_icons = new int[]{R.drawable.li_notruf_rk, R.drawable.li_notruf_doctor, R.drawable.li_notruf_feuerwehr, R.drawable.li_notruf_polizei, R.drawable.li_notruf_bergrettung, R.drawable.li_notruf_wasserrettung, R.drawable.li_notruf_euro, R.drawable.li_notruf_gift, R.drawable.li_notruf_apotheke, R.drawable.li_notruf_gas, R.drawable.li_notruf_frauenhaus, R.drawable.li_fioerk_news, R.drawable.li_notruf_kummernummer}; // length 13
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setListAdapter(new MyCustomAdapter(this, R.layout.list, m_emergencyNumberNames));

        // The cache colour hint matches the white background, so rows are not drawn over a dark
        // default colour while the list scrolls.
        getListView().setCacheColorHint(Color.WHITE);
        getListView().setBackgroundColor(Color.WHITE);
        
        // color the title bar red
        View v = getWindow().findViewById(android.R.id.title);
        
        
        // The title view is absent when the window has no standard title bar, and these checks
        // then leave all colours as they are.
        if (v != null) 
        { 
             ViewParent parent = v.getParent(); 
             if (parent != null && parent instanceof View) 
             { 
                  View parentView = (View) parent; 
                 parentView.setBackgroundColor(Color.rgb(218, 27, 30)); 
             } 
        }    
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row index also indexes both arrays, because the adapter was built from
		// m_emergencyNumberNames in the same order; row 5, for example, dials +43 1 5045679 under
		// the title Wasserrettung.
		createDialog(m_emergencyNumbers[position], m_emergencyNumberNames[position]);
    }

    /**
     * _givenNumber is final because the anonymous Ja listener reads it when the button is pressed,
     * which happens after this method has returned.
     */
    public void createDialog(final String _givenNumber, String _nameOfTheInstitution)
    {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Because of setCancelable(false), the back key does not dismiss the dialog; only Ja or
		// Nein close it.
		alt_bld.setMessage("Notruf jetzt absetzen?").setCancelable(false)
		.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {     
		     // Intent to call a number
			 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _givenNumber));									
				// ACTION_CALL dials at once without first showing the dialer, which requires the
				// CALL_PHONE permission.
				startActivity(intent);	
		
		}
		}).setNegativeButton("Nein", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		     dialog.cancel();
		}
		});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle(_nameOfTheInstitution);
		// Icon for AlertDialog
		alert.setIcon(R.drawable.notrufdialog_icon);
		alert.show();
    }
    
    public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(Context context, int textViewResourceId,
                final String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, ignoring convertView, and the typeface is read from
        // the assets each time as well.
        View row = getLayoutInflater().inflate(R.layout.list, parent, false);
        TextView label = (TextView) row.findViewById(R.id.types);
        Typeface tfb = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
        // typeface for subheadline
        label.setTypeface(tfb);
        // The text comes from the activity's arrays rather than the adapter's items, so position
        // must be valid for both arrays.
        label.setText(m_emergencyNumberNames[position] + "\n" + m_emergencyNumbers[position]);

        
        // Set Icon to ImageView
        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        icon.setImageResource(m_icons[position]);
        
        return row;
        }
    }
    
    // menu *****************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// Each handled item starts a new activity, including EmergencyCalls itself. Unknown ids do
		// nothing, and true is returned in either case, which marks the selection as handled.
		switch (item.getItemId())
		{						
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
		}		
		return true;
    }
}
