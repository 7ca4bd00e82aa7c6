package at.valtano.mc.app;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import at.valtano.mc.pro.parser.InfoParser;
import at.valtano.mc.pro.parser.Message;

import java.util.ArrayList;

/**
 * This class uses the parser for loading blooddonation dates from a feed.
 */
public class BD_dates extends ListActivity
{
	/**
	 * parsing() and finishParsing() set these fields on the worker thread. The runnables passed to
	 * runOnUiThread read them on the UI thread.
	 */
	private ProgressDialog dialog;
	private InfoParser m_parser;
	private ArrayList<Message> m_messages;
	private String[] m_titles;
	private String[] m_descriptions;
	private boolean m_errorOccured;
	private String m_errorMessage;
	private String m_filter;
	
	// content was already loaded
	private boolean m_wasAlreadyLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
						
		// get filter string
		Bundle b = getIntent().getExtras();
		// The caller must supply a "filter" extra. Blooddonation passes the typed place or postal
		// code, which may be empty.
		m_filter = b.getString("filter");

		// Only finishParsing sets this flag, and only after a successful load, so a new instance
		// always runs this block.
		if (!m_wasAlreadyLoaded)
		{
			// remove background color
			getListView().setCacheColorHint(Color.WHITE);
			getListView().setBackgroundColor(Color.WHITE);
	
			// change title color
			View titleView = getWindow().findViewById(android.R.id.title);
			if (titleView != null)
			{
				ViewParent parent = titleView.getParent();
				if (parent != null && (parent instanceof View))
				{
					View parentView = (View) parent;
					parentView.setBackgroundColor(Color.rgb(218, 27, 30));
				}
			}
	
			// suche Dialog anzeigen, before the thread that dismisses it starts
			dialog = ProgressDialog.show(BD_dates.this, "",
					"Termine werden abgerufen...", true);
			// start parsing 
			Thread thread = new Thread(null, startParsing, "startParsing");
			// Loading the feed happens off the UI thread, and results reach the views only through
			// runOnUiThread in finishParsing.
			thread.start();
		}
	}
	
	/**
	 * do parsing of info messages
	 */
	private Runnable startParsing = new Runnable()
	{
		public void run()
		{
			parsing();
		}
	};
	
	/**
	 * Stops the parsing process and puts the feeds in an ArrayAdapter or shows a toast.
	 */
	private void finishParsing()
	{
	  // stop search dialog
      dialog.dismiss();  
      
      // check for error
      if (m_errorOccured)
      {
    	  // toasts must be shown on the UI thread
    	  runOnUiThread(new Runnable()
    	  {
    		  public void run()
    		  {
    			  Toast.makeText(BD_dates.this, m_errorMessage, Toast.LENGTH_LONG).show();
    		  }
    	  });
      }
      else
      {
    	  // filter by postal code
    	  filter();
    	  // extract titles and descriptions
    	  extractListElements();
    	  // set list adapter
    	  runOnUiThread(settingListAdapter);
    	  // This flag stays false after an error, so only a successful load counts as loaded.
    	  m_wasAlreadyLoaded = true;
      }
	}
	
	/** filter content with filter String
	 * 
	 */
	private void filter()
	{
		// Keeps messages whose title contains the filter, ignoring case. For example, the filter
		// "wels" keeps the title "Blutspende WELS Zentrum".
		ArrayList<Message> filteredQueue = new ArrayList<Message>();
		
		// The filter is lowercased once here, so inside the loop only each title needs lowering.
		m_filter = m_filter.toLowerCase();
		
		// filter only if filter is not empty
		if(!m_filter.equalsIgnoreCase(""))
		{
			String messageTitle;
			
			// run through message list
			for (int i=0; i<m_messages.size(); i++)
			{
				// read current message
				Message m = m_messages.get(i);
				messageTitle = m.getTitle();
				
				// if filter matches in title, add message to filteredList
				// compare in lower case
				
				messageTitle = messageTitle.toLowerCase();
				
				if(messageTitle.contains(m_filter))
				{
					filteredQueue.add(m);
				}
			}
		}
		
		// if the filtered queue is emtpy or the filter was set to "" then show all messages 
		if(m_filter.equalsIgnoreCase("") || filteredQueue.size() == 0)
		{
			// show toast
			runOnUiThread(showingToast);
		}
		else
		{
			// if an entry was found then show filtered entries
			if(filteredQueue.size() > 0)
			{
				// From here on, extractListElements sees only the matches. An empty filter or no
				// match keeps the full list, and both cases show the no-results toast.
				m_messages = filteredQueue;
			}
		}
		
	}
	
	/**
	 * Extracts titles und descriptions of articles.
	 */
	private void extractListElements()
	{
		// list titles
		m_titles = new String[m_messages.size()];		
		// list descriptions
		m_descriptions = new String[m_messages.size()];
		
		// run throw messages to create text parts
		for (int i=0; i<m_messages.size(); i++)
		{
			// m_titles and m_descriptions stay index-aligned with m_messages. The adapter and
			// onListItemClick depend on that shared position.
			m_titles[i] = m_messages.get(i).getTitle();
			// apply cut method to descriptions - because they are too long
			m_descriptions[i] = getCutText(m_messages.get(i).getDescription());
		}	
	}
	
	/**
	 * Cuts a text after 420 chars, for better displaying.
	 * @param _stringToShow
	 * @return new content.
	 */
	private String getCutText(String _stringToShow)
	{
		// get text to work with stringbuffer
		StringBuffer sb = new StringBuffer(_stringToShow);
		// new content
		String temp;
		// if longer than 420 chars, cut after this amount
		if (_stringToShow.length() > 420)
		{
			// Texts over 420 chars are cut and given "...", so 500 chars become 423. Texts of 420
			// chars or fewer come back unchanged.
			temp = sb.substring(0, 420);
			temp = temp +"...";
		}
		else
		{
			temp = sb.toString();
		}
		return temp;
	}
			
	/**
	 * Starts the parsing process.
	 */
	private void parsing()
	{
		try
		{
			m_parser = new InfoParser();
			// Any exception, including a network failure, becomes the toast text through
			// getMessage().
			m_messages = m_parser.loadFeedBlood();
			// everything is fine
			m_errorOccured = false;
		}
		catch (Exception e)
		{
			// store error message
			m_errorMessage = e.getMessage();
			// set error flag
			m_errorOccured = true;
		}
		// This runs on the worker thread after both success and failure.
		finishParsing();		
	}
	
	private Runnable showingToast = new Runnable()
	{
		public void run()
		{
			Context context = getApplicationContext();
			CharSequence text = "Unter diesem Suchbegriff konnten keine Termine gefunden werden";
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
	};
	
	private Runnable settingListAdapter = new Runnable()
	{
		public void run()
		{
			// The adapter is backed by the descriptions, but getView shows titles by position.
			// Both arrays have the same length, so the row counts match.
			setListAdapter(new MyCustomAdapter(BD_dates.this, R.layout.parserlist, m_descriptions));
		}
	};
	
	// --- menu ---
	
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
			startActivity(new Intent(BD_dates.this, StartScreen.class));
			break;
		case R.id.notruf:
			startActivity(new Intent(BD_dates.this, EmergencyCalls.class));
			break;
		case R.id.blutspenden:
			startActivity(new Intent(BD_dates.this, Blooddonation.class));
			break;
		case R.id.erstehilfe:
			startActivity(new Intent(BD_dates.this, FirstAid.class));
			break;
		}
		return true;
	}
	
	//--- on list item click ---
	
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {    	
    	// create new intent to transfer messeage content
    	Intent intent = new Intent(this, Information.class);
    	// create new bundle
    	Bundle b = new Bundle();
    	// get title and description (content)
    	String title = m_titles[position];
    	// This is the cut description (at most 420 chars plus "..."), not the full feed text.
    	String desc = m_descriptions[position];
    	// put title, description and request
    	b.putString("title", title);
    	b.putString("description", desc);
    	b.putString("request", "blood");
    	// add to intent
    	intent.putExtras(b);
    	// open information activity
    	startActivity(intent);
	}
    
    /**
     * 
     *  This class creates the custom list used in the BD_dates activity.
     */
	private class MyCustomAdapter extends ArrayAdapter<String>
	{	
		public MyCustomAdapter(Context context, int textViewResourceId, String[]objects)
		{
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.parserlist, parent, false);
			
			TextView title = (TextView) row.findViewById(R.id.titleView);
			// The row shows only the title; the description is passed on when the row is clicked.
			title.setText(m_titles[position]);

			return row;
		}
	}
}
