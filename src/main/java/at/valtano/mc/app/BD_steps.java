/*
 * Shows the blood donation steps as a list, in the order kept in m_steps. The nested adapter
 * builds each row from the list layout, with a font from the app's assets and an icon picked by
 * the step's text. A tap passes that step's text to Information under the key "request". The
 * options menu starts one of four other screens.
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
 * This class presents the steps of a blooddonation in their order.
 */
public class BD_steps extends ListActivity
{
	// list content
	String[] m_steps = {"Anmeldung", "Eignungsuntersuchung", "Blutspende", "Imbiss", "Spenderkarte"};
	
    /**
     * Sets up the list adapter, a white list background and a red bar behind the window title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setListAdapter(new MyCustomAdapter(BD_steps.this, R.layout.list, m_steps));
        // remove background color
		getListView().setCacheColorHint(Color.WHITE);
		// The cache colour hint set just above is also white, so a scrolling list keeps the same
		// background.
		getListView().setBackgroundColor(Color.WHITE);
		
	    // change title color
		View titleView = getWindow().findViewById(android.R.id.title);
		if(titleView != null)
		{
			ViewParent parent = titleView.getParent();
			// Colours the title's container rather than the title itself; nothing happens when the
			// window has no title view.
			if(parent != null && (parent instanceof View))
			{
				View parentView = (View)parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}
    }
    
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id)
    {    	
    	// get in range list selection
    	if (position>=0 && position <=4)
    	{
    		// create new intent
    		Intent i = new Intent(BD_steps.this, Information.class);
    		// add position to intent - matches with intent for information system
    		Bundle b = new Bundle();
    		// The key "request" carries the step text itself, not the index; for example, position
    		// 2 sends "Blutspende".
    		b.putString("request", m_steps[position]);
    		i.putExtras(b);
    		// start new activity which shows description
    		startActivity(i);	

    	}
	}

    public class MyCustomAdapter extends ArrayAdapter<String>
	{	
		/**
		 * The list of strings given here is what sets the row count, five for m_steps.
		 */
		public MyCustomAdapter(Context context,int textViewResourceId, String[]objects)
		{
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated on every call and convertView is never reused.
			View row = inflater.inflate(R.layout.list, parent, false);
			
			TextView label = (TextView) row.findViewById(R.id.types);
			
			// set custom font for text in list elements
			Typeface tf = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
			// The typeface is loaded from the asset file again for every row.
			label.setTypeface(tf);
			label.setText(m_steps[position]);		

			ImageView icon = (ImageView) row.findViewById(R.id.icon);
				
			// checks the list element string and sets the matching icon
			if (m_steps[position] == "Anmeldung")
			{
				// Each test compares references; these match because m_steps holds the same string
				// literals, which Java interns. At most one branch fits a row.
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_ausweis);
			}
			if (m_steps[position] == "Eignungsuntersuchung")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_eignung);
			}
			if (m_steps[position] == "Blutspende")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_spende);
			}
			if (m_steps[position] == "Imbiss")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_imbiss);
			}
			if (m_steps[position] == "Spenderkarte")
			{
				icon.setImageResource(R.drawable.li_fioerk_blutablauf_karte);
			}
	
			return row;
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // Returning true lets the menu built from R.menu.menu be shown.
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each known item starts a new activity; true is returned even for items that match no
		// case.
		switch (item.getItemId())
		{
		case R.id.home:
			startActivity(new Intent(BD_steps.this, StartScreen.class));
			break;
		case R.id.notruf:
			startActivity(new Intent(BD_steps.this, EmergencyCalls.class));
			break;
		case R.id.blutspenden:
			startActivity(new Intent(BD_steps.this, Blooddonation.class));
			break;
		case R.id.erstehilfe:
			startActivity(new Intent(BD_steps.this, FirstAid.class));
			break;
		}
		return true;
	}
}
