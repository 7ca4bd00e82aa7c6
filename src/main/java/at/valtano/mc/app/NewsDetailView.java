/*
 * Shows the title and description passed in by News, with a button that opens the item's link
 * through an ACTION_VIEW intent for whichever app handles it. The link string is kept in a field
 * so the click listener can read it later. The options menu leads to the same four main screens as
 * the other activities.
 */
package at.valtano.mc.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

/**
 * detailed view to an item displayed in news 
 *
 */
public class NewsDetailView extends Activity {
	private String m_urlString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getIntent().getExtras();
		String title = b.getString("title");
		String description = b.getString("description");
		m_urlString = b.getString("url");
		
		// Must come before the findViewById calls below, which look up views in this layout.
		this.setContentView(R.layout.newsview);
		
		// sets title and description
		TextView titleView = (TextView) findViewById(R.id.textViewTitle);
		titleView.setText(title);
		
		TextView descView = (TextView) findViewById(R.id.textViewDesc);
		descView.setText(description);
		
		// set the onClickListener to the button, so it redirects to a new browser site
		Button readmoreButton = (Button) findViewById(R.id.button_readmore);
		readmoreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The stored string comes from URL.toString in News, and the system chooses the
				// app that handles the parsed URI.
				intent.setData(Uri.parse(m_urlString));
				startActivity(intent);
			}
		});
		
		// sets the Title Bar
		View title1 = getWindow().findViewById(android.R.id.title);
		if (title1 != null) {
			ViewParent parent = title1.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218,27,30));
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, _menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		// Every selection returns true, even for ids not listed here.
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

}
