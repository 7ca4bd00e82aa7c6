/*
 * Fetches the news feed with InfoParser on a background thread while a progress dialog is shown,
 * then lists the items and opens NewsDetailView for a tapped one. parsing either fills m_messages
 * or records the exception message. finishParsing then either toasts that message, or copies
 * titles, shortened descriptions and links into three parallel arrays before setting the adapter
 * on the UI thread. The arrays are filled only on success, and both onListItemClick and the
 * adapter index them by list position.
 */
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

import java.net.URL;
import java.util.ArrayList;

/**
 * displays news/alerts
 *
 */
public class News extends ListActivity {

	private ArrayList<Message> m_messages;
	/**
	 * Parallel arrays built by extractListElements, where index i in each belongs to the same
	 * message.
	 */
	private String[] m_titles;
	private String[] m_descriptions;
	private URL[] m_urls;
	
	private ProgressDialog dialog;
	
	/**
	 * Written by the parsing thread and read in finishParsing on that same thread before any UI
	 * work is posted.
	 */
	private boolean m_errorOccured;
	private String m_errorMessage;
	private InfoParser m_parser;
	
	private Runnable settingListAdapter = new Runnable() {

		@Override
		public void run() {
			// The adapter is handed the descriptions only so that its item count matches the
			// messages; getView shows the title at each position instead.
			News.this.setListAdapter(new MyCustomAdapter(News.this, R.layout.parserlist, m_descriptions));

		}
	};
	
	private Runnable startParsing = new Runnable() {
		
		@Override
		public void run() {
			parsing();
		}
		};
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// sets backgrounds and text color of the list
		this.getListView().setCacheColorHint(Color.WHITE);
		this.getListView().setBackgroundColor(Color.WHITE);
		
		// set background color of the title bar
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218,27,30));
			}
		}
		
        // Indeterminate dialog, dismissed in finishParsing whether loading succeeded or failed.
        dialog = ProgressDialog.show(this, "", "News werden abgerufen...", true);

		// starts thread to parse data in background while waiting
		Thread thread =  new Thread(null, startParsing, "startParsing");
        	thread.start();            
		
	}
	
	/**
	 * finishes the parsing and extracts only the titles and descriptions
	 */
	private void finishParsing() {
		// stop progress dialog
		dialog.dismiss();
		
		// if an error occured a toast with an error message is shown
		if(m_errorOccured){
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(News.this, m_errorMessage, Toast.LENGTH_LONG).show();
				}
			});
		} 
		// if there were no errors, the elements are part of 
		// an array to be shown in the listview.
		else {
			extractListElements();
			runOnUiThread(settingListAdapter);	
		}
	}

	private void extractListElements() {
		// create the arrays for title, description and link
		m_titles = new String[m_messages.size()];
		m_descriptions = new String[m_messages.size()];
		m_urls = new URL[m_messages.size()];
		
		for (int i = 0; i < m_messages.size(); i++) {
			m_titles[i] = m_messages.get(i).getTitle();
			m_descriptions[i] = getCutText(m_messages.get(i).getDescription());
			m_urls[i] = m_messages.get(i).getLink();
		}	
	}
	
	private String getCutText(String _stringToShow) {
		StringBuffer sb = new StringBuffer(_stringToShow);
		String temp;
		
		// Descriptions longer than 420 characters keep their first 420 and gain "...", so a
		// 500-character text becomes 423 characters; this shortened text is also what the detail
		// view receives.
		if (_stringToShow.length() > 420) {
			temp = sb.substring(0, 420);
			temp = temp + "...";
		} else {
			temp = sb.toString();
		}
		return temp;
	}
	
	/*
	 * Loads the news feed
	 */
	private void parsing() {
		try {
			m_parser = new InfoParser();	
			
			m_messages = m_parser.loadFeedNews();
			
			m_errorOccured = false;
		} catch (Exception e) {
			// Any exception from creating the parser or loading the feed becomes the toast text,
			// and the list is then left without an adapter.
			m_errorMessage = e.getMessage();
			m_errorOccured = true;
		}
		finishParsing();
	}
	
	@Override
	  protected void onListItemClick(ListView l, View v, int position, long id) {
		// when an item of a list is selected a new view is opened,
		// containing more information to the respsective news
		Intent intent = new Intent(this, NewsDetailView.class);
		Bundle b = new Bundle();
			
		String title = m_titles[position];
		String desc = m_descriptions[position];
		// The description passed on is the shortened one from getCutText, and the link travels as
		// a string for the detail view to parse.
		String url = m_urls[position].toString();
			
		b.putString("title", title);
		b.putString("description", desc);
		b.putString("url", url);
		intent.putExtras(b);
		startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, _menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		switch (_item.getItemId()) {
		case R.id.home:
			this.startActivity(new Intent(this, StartScreen.class));
			break;

		case R.id.notruf:
			this.startActivity(new Intent(this, EmergencyCalls.class));
			break;

		case R.id.blutspenden:
			this.startActivity(new Intent(this, Blooddonation.class));
			break;

		case R.id.erstehilfe:
			this.startActivity(new Intent(this, FirstAid.class));
			break;

		}
		return true;
	}
	
	private class MyCustomAdapter extends ArrayAdapter<String> {

		
        public MyCustomAdapter(Context context, int textViewResourceId,  String[] objects) {
                super(context, textViewResourceId, objects);
               
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
               LayoutInflater inflater = getLayoutInflater();
               View row = inflater.inflate(R.layout.parserlist, parent, false);
               // Each row shows only the title; the description held by the adapter is not
               // displayed here.
               TextView tv = (TextView)row.findViewById(R.id.titleView);
               tv.setText(m_titles[position]);
              
               return row;

        }
   }
}
