package at.valtano.mc.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
 * This class realizes a selection of states using a list activity.
 */
public class ChooseFederalState extends ListActivity
{
	// label list
	private String[] m_states;
	// icons for the list
	private Integer[] m_icons;
	// key to get request
	private String m_key;
	// request
	public String m_request;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // get extras from calling intent
        Bundle b = getIntent().getExtras();
        
        // save passed on extras to m_key
        m_key = b.getString("key");
        
        // "request" decides which states and icons are listed (see ChooseFederalStateData) and
        // "key" how clicks act. The caller must supply both extras.
        m_request = b.getString("request");
        	
        // initialize data class
        ChooseFederalStateData data = new ChooseFederalStateData();
        
        // set states
        m_states = data.getRequestedStates(m_request);
        // set icons
        m_icons = data.getRequestedIcons(m_request);
                
        // m_states and m_icons share length and order, so getView can index both by the same
        // position.
        setListAdapter(new MyCustomAdapter(ChooseFederalState.this, R.layout.list, m_states));
        
        // remove background color
		getListView().setCacheColorHint(Color.WHITE);
		getListView().setBackgroundColor(Color.WHITE);
		
	    // change title color
		View titleView = getWindow().findViewById(android.R.id.title);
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
    protected void onListItemClick(ListView list, View view, int position, long id)
    {
    	// data storage for contact data and different kinds of organziations
    	Contacts contacts = new Contacts();
    	// depending on the key - open news (in app or browser) or contact view for regional contacts
    	if (m_key.equals("news"))
    	{
    		// For "news", row 0 opens the in-app News screen, and rows 1 to 9 open the URL stored
    		// for that state label.
    		if(position==0)
    		{
    			startActivity(new Intent(getApplicationContext(), News.class));
    		}
    		else
    		{
    			if (position > 0 && position <= 9)
    			{
	    			// The URL is looked up by the displayed label, so labels must equal the keys
	    			// of contacts.getUrl().
	    			String url = contacts.getUrl().get(m_states[position]);
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			intent.setData(Uri.parse(url));
	    			startActivity(intent);
    			}
    		}
    	} 
    	else if (m_key.equals("contact"))
		{
			// For "contact", the chosen label is passed as "area". Keys other than "news" and
			// "contact" ignore clicks.
			Intent intent = new Intent(this, Voluntary_contact.class);
			Bundle b = new Bundle();
			// put -- area -- name to bundle
			b.putString("area", m_states[position]);
			intent.putExtras(b);
			startActivity(intent);
		}
    }
    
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
			String state = m_states[position]; 
			label.setText(state);		

			ImageView icon = (ImageView) row.findViewById(R.id.icon);
				
			// This icon id comes from getRequestedIcons for the same key, in the same order as
			// m_states.
			icon.setImageResource(m_icons[position]);
	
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
			startActivity(new Intent(ChooseFederalState.this, StartScreen.class));
			break;
		case R.id.notruf:
			startActivity(new Intent(ChooseFederalState.this, EmergencyCalls.class));
			break;
		case R.id.blutspenden:
			startActivity(new Intent(ChooseFederalState.this, Blooddonation.class));
			break;
		case R.id.erstehilfe:
			startActivity(new Intent(ChooseFederalState.this, FirstAid.class));
			break;
		}
		return true;
	}
}
