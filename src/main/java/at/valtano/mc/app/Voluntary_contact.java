/*
 * Shows the contact card for one area, named by the area extra, with buttons to phone, e-mail or
 * open the web page for that area. onCreate reads the area and builds a Contacts instance. The
 * area then serves as the key into that instance's number, mail, URL and image maps and into
 * getData for the text. The phone button goes through createDialog, which asks before placing the
 * call, and the mail button goes through sendEmail.
 */
package at.valtano.mc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Voluntary_contact extends Activity {

	private Button m_button_telephone, m_button_mail, m_button_web;
	private ImageView m_emblem;
	/**
	 * Source of all per-area values; a new instance is created in each onCreate.
	 */
	private Contacts m_data;
	/**
	 * Key for every lookup in m_data; it stays null if the intent carries no extras.
	 */
	private String m_area;
	private TextView m_contactView;
	

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		
		// Bundle fuer die Uebergebenen Daten bekommen
		Bundle b = this.getIntent().getExtras();
		 if(b != null)
		 {
			 // In String speichern
			 m_area=b.getString("area");
		 }
		
		// Daten-Klasse bekommen
		m_data = new Contacts();
		
		// Anzeige laden
		setContentView(R.layout.contact);
		
		// Aktionsleiste einfaerben
		  View titleView = getWindow().findViewById(android.R.id.title);

		  if (titleView != null) {
		      ViewParent parent = titleView.getParent();
		      if (parent != null && (parent instanceof View)) {
		          View parentView = (View)parent;
		          parentView.setBackgroundColor(Color.rgb(218,27,30));
		      }
		  }
		
		
		// Button-Listener um mit Tel-Nummer zu Telefonieren
		m_button_telephone = (Button) findViewById(R.id.button_phone);
		m_button_telephone.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View _v) {
				// The number is looked up when the button is tapped, using m_area as it is at that
				// moment.
				createDialog( m_data.getNumbers().get(m_area) );
			}
		});
		
		// Button-Listener um E-Mail zu versenden
		m_button_mail = (Button) findViewById(R.id.button_mail);
		m_button_mail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View _v) {
				sendEmail();
			}
		});

		// Button-Listener um Web-Adresse zu oeffnen
		m_button_web = (Button) findViewById(R.id.button_web);
		m_button_web.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View _v) {
				// Any exception while starting the viewer, such as no app handling the URL, is
				// caught and only printed, so the tap shows nothing to the user.
				final Uri url = Uri.parse(m_data.getUrl().get(m_area));
				try {	
					startActivity(new Intent(Intent.ACTION_VIEW, url));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		m_emblem = (ImageView) findViewById(R.id.emblem);
		// The emblem is applied as the view's background rather than its image source.
		m_emblem.setBackgroundResource(m_data.getImages().get(m_area));
		
		m_contactView = (TextView) findViewById(R.id.tv);
		Typeface customFont = Typeface.createFromAsset(getAssets(), "ORKMEDIU.TTF");
		m_contactView.setTypeface(customFont);
		m_contactView.setText( m_data.getData(m_area) );
	}
	
	/**
	 * Builds a dialog that cannot be dismissed by back or outside taps; Ja starts ACTION_CALL on a
	 * tel: URI made from givenNumber, which places the call directly rather than opening the
	 * dialer, and Nein just closes the dialog.
	 */
	public void createDialog(final String givenNumber) {
		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Info Telefon jetzt wählen?")
				.setCancelable(false)
				.setPositiveButton("Ja",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ givenNumber)));
							}
						})
				.setNegativeButton("Nein",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		final AlertDialog alert = alt_bld.create();
		alert.setTitle("Info Telefon");
		alert.setIcon(R.drawable.notrufdialog_icon);
		alert.show();
	}
	
	/**
	 * The recipient comes from the mail map for m_area and is passed as a one-element array, since
	 * EXTRA_EMAIL expects an array of addresses; the subject is left empty.
	 */
	private void sendEmail() {
		String mailto = m_data.getMail().get(m_area);
		Log.i("VOLUNTARY", mailto);
		
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		       emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
		       emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		       // The text/plain type lets mail and text apps offer to handle the send, and the
		       // chooser lets the user pick among them.
		       emailIntent.setType("text/plain");
		       startActivity(Intent.createChooser(emailIntent, "send email"));
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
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
		// Always returns true, so the selection counts as handled even for unmatched ids.
		return true;
	}

}
