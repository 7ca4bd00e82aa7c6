/*
 * Displays one of two pages in a WebView, chosen by the "request" extra. Any value other than
 * "blood" loads a bundled HTML asset, and its button opens ChooseFederalState with that request.
 * "blood" renders the "title" and "description" extras as inline HTML, and its button launches a
 * maps view instead. A fresh InformationData per onCreate turns the request into an asset URL,
 * escapes umlauts for HTML, and for blood dates keeps the parsed address that openMap reads later.
 * The shared options menu jumps to the four main screens.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

/**
 * shows a local information page, or a selected blooddate that can be opened in Google Maps
 *
 */
public class Information extends Activity {

	private String m_request;
	private InformationData m_data;
	private Button m_contact;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.information);

		WebView view = (WebView) findViewById(R.id.text);
		Bundle b = this.getIntent().getExtras();

		// Extras are read without a null check, so callers must always start this activity with a
		// bundle holding "request"; for "blood" they must also supply "title" and "description".
		m_request = b.getString("request");
		m_data = new InformationData();

		// set background color of the title bar
		View title = getWindow().findViewById(android.R.id.title);
		// The platform title view can be absent, for example when the window has no title bar, so
		// each step is guarded and the red is applied to its parent container.
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}
		
		m_contact = (Button)findViewById(R.id.button_contact);
		
		if (!m_request.equals("blood")) {
			m_contact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switchToContacts();
				}
			});		
			String url = m_data.getUrl(m_request);
			view.loadUrl(url);
			m_contact.setBackgroundResource(R.drawable.android_button_contact);
			
		} else if (m_request.equals("blood")) {
			String titleString = b.getString("title");
			titleString = m_data.convertToHTML(titleString);
			String desc = b.getString("description");

			// The raw description is stored before HTML escaping, so the parsed address keeps its
			// umlauts for replaceSigns to transliterate when the maps URL is built.
			m_data.storeDate(desc);
			desc = m_data.convertToHTML(desc);
			
			String htmlCode = "<html><head></head><body  >" + "<h2 align=\"center\">"
				+ titleString + "</h2>" + desc + "</body></html>";
			
			view.loadData(htmlCode, "text/html", "UTF-8");
			m_contact.setBackgroundResource(R.drawable.android_button_map);
			
			m_contact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openMap();
				}
			});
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
		// Returns true for every item, including ids not matched below.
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

	private void openMap() {
		// Only the blood branch's listener calls this, after storeDate has run, so getDictionary
		// is set here; a parsed street alone is not enough, a city or a postal code must be
		// present.
		if (m_data.getDictionary().containsKey("city") || m_data.getDictionary().containsKey("postal code")) {
			String url = m_data.getUrlForGoogleMaps();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
			
		} else {
			//TODO: richtige Meldung machen, auch wenn keine Addresse da ist!
			Toast t = Toast.makeText(this, "Die ist ein ungültiger Termin! Bitte wählen Sie einen anderen.", Toast.LENGTH_SHORT);
			t.show();
		}
	}

	private void switchToContacts() {
		Intent intent = new Intent(this, ChooseFederalState.class);
		Bundle b = new Bundle();
		b.putString("key", "contact");
		b.putString("request", m_request);
		intent.putExtras(b);
		startActivity(intent);
	}

	public void onOrientationChanged(int or) {}
}
