/*
 * Shows five blood donation topics as a list, each row with a custom font and its own icon, and
 * routes each click to another screen. Two topics open Information with a request extra and two
 * open their own activities. The dates topic first checks the network, then asks for a place or
 * postal code and hands it to BD_dates as the filter extra. The labels in m_listelements choose
 * the row text, the icon and the click action, so a changed label must be changed in all three
 * places.
 */
package at.valtano.mc.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * This class presents an overview about blooddonations.
 */
public class Blooddonation extends ListActivity
{
	/**
	 * Array order is the display order, and getView and onListItemClick match these exact texts,
	 * so renaming one loses both its icon and its action.
	 */
	private String[] m_listelements = {"Blutspendetermine",
		"Ablauf einer Blutspendeaktion",
		"Darf ich Blutspenden?",			
		"Arten der Blutspende",
		"Tests und Sicherheit"};
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setListAdapter(new MyCustomAdapter(Blooddonation.this, R.layout.list, m_listelements));
        
        // remove background color
		getListView().setCacheColorHint(Color.WHITE);
		// The cache color hint matches the white background, so the list keeps a white background
		// while it scrolls.
		getListView().setBackgroundColor(Color.WHITE);
		
	    // change title color
		View titleView = getWindow().findViewById(android.R.id.title);
		// The title view and its parent may be missing, for example when the window has no title
		// bar, so both are checked before the parent is colored red.
		if(titleView != null)
		{
			ViewParent parent = titleView.getParent();
			if(parent != null && (parent instanceof View))
			{
				View parentView = (View)parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {    	
    	// The clicked label is read back from the adapter and compared with the texts in
    	// m_listelements to pick the action.
    	String selection = l.getItemAtPosition(position).toString();
    	
    	// When there is no connection, checkInternetConnection shows its own warning dialog, so
    	// nothing more happens here.
    	if(selection == "Blutspendetermine")
    	{
    		// check if there is internet access
    		// yes --> show dialog according to search of blood donation dates 
    		if (checkInternetConnection() == true)
    		{
    			createDialog();  
    		}    		
		}
    	// This topic and the Tests topic send Information only a request key, while BD_dates also
    	// sends a title and a description.
    	if(selection == "Darf ich Blutspenden?")
    	{
    		Intent i = new Intent(Blooddonation.this, Information.class);
    		Bundle b = new Bundle();
    		b.putString("request", "Spendekriterien");
    		i.putExtras(b);
    		startActivity(i);
    	}
    	if(selection == "Ablauf einer Blutspendeaktion")
    	{
    		startActivity(new Intent(Blooddonation.this, BD_steps.class));
    	}
    	if(selection == "Tests und Sicherheit")
    	{
    		Intent i = new Intent(Blooddonation.this, Information.class);
    		Bundle b = new Bundle();
    		b.putString("request", "Tests");
    		i.putExtras(b);
    		startActivity(i);
    	}	
    	if(selection == "Arten der Blutspende")
    	{
    		startActivity(new Intent(Blooddonation.this, BlooddonationTypes.class));
    	}
	}

	/**
	 * Builds each row from the list layout and reads its label from m_listelements by position,
	 * not from the adapter's own items.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String>
	{	
		public MyCustomAdapter(Context context,int textViewResourceId, String[]objects)
		{
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.list, parent, false);
			
			TextView label = (TextView) row.findViewById(R.id.types);
			
			// set custom font for text in list elements
			Typeface tf = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
			label.setTypeface(tf);
			label.setText(m_listelements[position]);		
			
			// An icon is set only when the label equals one of the five texts, so any other label
			// keeps the layout's default image.
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
				
			// checks the list element string and sets the matching icon
			if (m_listelements[position] == "Blutspendetermine")
			{
				icon.setImageResource(R.drawable.li_fioerk_blut_termine);
			}
			if (m_listelements[position] == "Darf ich Blutspenden?")
			{
				icon.setImageResource(R.drawable.li_fioerk_blut_werdarf);
			}
			if (m_listelements[position] == "Ablauf einer Blutspendeaktion")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_spende);
			}
			if (m_listelements[position] == "Tests und Sicherheit")
			{
				icon.setImageResource(R.drawable.li_fioerk_blut_tests);
			}
			if (m_listelements[position] == "Arten der Blutspende")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutarten_voll);
			}
	
			return row;
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.home:
			startActivity(new Intent(Blooddonation.this, StartScreen.class));
			break;
		case R.id.notruf:
			startActivity(new Intent(Blooddonation.this, EmergencyCalls.class));
			break;
		case R.id.blutspenden:
			startActivity(new Intent(Blooddonation.this, Blooddonation.class));
			break;
		case R.id.erstehilfe:
			startActivity(new Intent(Blooddonation.this, FirstAid.class));
			break;
		}
		return true;
	}
	
	 /**
     * checks if there is an available internet connection or not
     * returns true if there is one and false if not
     */
    private boolean checkInternetConnection()
    {
		// getActiveNetworkInfo returns null when no network is active, and the null test comes
		// first so the short-circuiting || never calls isAvailable or isConnected on null.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// if there is no connection to the internet open dialog 
		// Keine Internetverbindung! TIPP: bitte aktivieren Sie ihr mobiles 
		// Netzwerk oder WLAN!
		if (conMgr.getActiveNetworkInfo() == null
				|| conMgr.getActiveNetworkInfo().isAvailable() == false
				|| conMgr.getActiveNetworkInfo().isConnected() == false)
		{
		    // The warning is shown here, as a side effect, before false goes back to the caller.
		    createDialogNoConnection();
		    return false;
		}
		return true;
    }
    
    /**
     * creates a dialog if there is no connection to the internet
     */
    public void createDialogNoConnection()
    {
    	// setCancelable(false) stops the back key from closing this dialog, so OK is the only way
    	// to close it.
    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setMessage("Keine Internetverbindung!\n\n" +
    			"Tipp: Bitte aktivieren Sie ihr mobiles Netzwerk oder WLAN!")
    	.setCancelable(false)
    	.setNegativeButton("OK", new DialogInterface.OnClickListener()
    	{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});
    	
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Achtung!");
		alert.show();
    }
    
    
	/**
	 * starts a seach dialog for blooddonations
	 */
	private void createDialog()
	{
		// The typed text, which may be empty, becomes BD_dates' filter extra. BD_dates lower-cases
		// it and keeps only dates whose title contains it, and an empty filter or no match shows
		// all dates with a not-found toast.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Suche eingrenzen");
		alert.setMessage("Ort oder PLZ:");

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String postalCode = input.getText().toString();

				Intent i = new Intent(Blooddonation.this, BD_dates.class);
				i.putExtra("filter", postalCode);

				startActivity(i);
			}
		});

		// Cancel needs no code, because an AlertDialog button closes the dialog after its listener
		// runs.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Canceled.
			}
		});

	    Dialog dialog = alert.create();
	    // The keyboard is requested in onShow because the EditText is only on screen once the
	    // dialog is showing.
	    dialog.setOnShowListener(new DialogInterface.OnShowListener()
	    {    
	       @Override
	       public void onShow(DialogInterface dialog)
	       {
	          InputMethodManager imm = (InputMethodManager) getSystemService(
	                  Context.INPUT_METHOD_SERVICE);
	          imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	       }
	    });
	    dialog.show();
	}

}
