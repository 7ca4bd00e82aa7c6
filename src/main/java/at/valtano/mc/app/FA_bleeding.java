package at.valtano.mc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * The class FA_bleeding retrieves a gallery where some basic bleeding
 * treatments are shown. It is also possible for the user to trigger an
 * emergency call process.
 */

public class FA_bleeding extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory, TextToSpeech.OnInitListener {
	private MediaPlayer m_player; // the mediaplayer plays mp3s
	private Button m_emergencyCall; // emergency call button
	private ImageView m_arrowLeft; // arrow pointing to the left
	private ImageView m_arrowRight; // arrow pointing to the right
	private TextView m_counter; // display the amount of pictures
	private TextView m_description; // description of the selected pictures

	private Integer[] m_picsArray = { R.drawable.eh_sofort_blut_01, R.drawable.eh_sofort_blut_02,
			R.drawable.eh_sofort_blut_03, R.drawable.eh_sofort_blut_04, R.drawable.eh_sofort_blut_05 }; // array of
																										// used pictures
	private String[] m_textArray = { "Beruhigen Sie den Verletzten, lassen Sie ihn selbst fest auf die Wunde drücken und sofort am Boden hinsetzen oder hinlegen!",
			"Ziehen Sie Handschuhe zum Selbstschutz an und halten Sie den verletzten Körperteil hoch!",
			"Drücken Sie eine keimfreie Wundauflage fest auf die Wunde!",
			"Behalten Sie den Druck bei, rufen Sie um Hilfe und veranlassen Sie den Notruf (144)!",
			"Führen Sie Basismaßnahmen durch und drücken Sie weiter fest auf die Wunde!" }; // description for each of the showing pictures

	/** Initialize and set the content view */
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sofortmassnahmen);

		try {
			m_description = (TextView) findViewById(R.id.tv); // set the font of the used text view
			m_counter = (TextView) findViewById(R.id.counterView);
			Typeface typeface = Typeface.createFromAsset(getAssets(), "ORKLIGHT.TTF");
			m_description.setTypeface(typeface);
			m_counter.setTypeface(typeface);

		} catch (Exception e) {
			e.printStackTrace();
		}

		CustomGallery g = (CustomGallery) findViewById(R.id.gallery); // get the gallery for pictures
		g.setAdapter(new ImageAdapter(this)); // set the picture adapter to the gallery
		g.setOnItemSelectedListener(this);
		Display display = getWindowManager().getDefaultDisplay();
		// The spacing is 62.5% of the screen width. For example, a 480 px wide display gives 300
		// px between pictures.
		int spacing = (int) (display.getWidth() / 1.6);
		g.setSpacing(spacing);

		m_arrowLeft = (ImageView) findViewById(R.id.arrowleft);
		m_arrowRight = (ImageView) findViewById(R.id.arrowright);

		m_arrowRight.setVisibility(View.VISIBLE);
		// The gallery starts on the first picture, so only the right arrow is shown.
		m_arrowLeft.setVisibility(View.INVISIBLE);

		View titleView = getWindow().findViewById(android.R.id.title); // set the background of the title bar
		// The title view is absent when the window has no title bar. Its parent is the bar itself,
		// which is painted red.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}

		m_emergencyCall = (Button) findViewById(R.id.button_emergencycall);
		m_emergencyCall.setOnClickListener(new View.OnClickListener() {
			/** Triggers the dialog box creation. */
			public void onClick(View v) {
				createDialog();
			}
		});
	}

	/** Stops music file (mp3) and destroys the activity. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is still null if no picture was ever selected.
		if (m_player != null) {
			m_player.stop();
			m_player.release();
		}
	}

	/**
	 * Shows the description of the selected picture out of the gallery and plays its voice file.
	 * 
	 * @param _list
	 *            the view which provides the selected picture
	 * @param _view
	 *            view within gallery
	 * @param _position
	 *            the position of the selected picture within view
	 * @param _id
	 *            the id of the selected picture
	 */
	public void onItemSelected(AdapterView<?> _list, View _view, int _position, long _id) {
		// Any failure in this block, such as a missing asset, is only printed. The remaining
		// steps, including the arrow update, are then skipped for this selection.
		try {
			// The position indexes m_textArray directly. It must hold one entry per picture,
			// because the gallery count comes from m_picsArray.
			m_description.setText(m_textArray[_position]); // displays textual description of the selected picture
			// The counter is one-based: position 2 of five steps shows "Schritt 3 von 5".
			m_counter.setText("Schritt " + (_position + 1) + " von " + m_textArray.length); // gallery counter

			AssetFileDescriptor fileDesc = null;
			if (_position < 10) {
				// The voice file name is built from the one-based position: position 0 opens
				// Blood01.mp3, and position 4 opens Blood05.mp3.
				fileDesc = getAssets().openFd("Blood0" + (_position + 1) + ".mp3"); // retrieve mp3 (voice) for the
																					// selected picture
			}

			if (m_player != null) {
				// Stopping the previous player first keeps two voice clips from overlapping when
				// the user swipes quickly.
				m_player.stop(); // stop voice of a formerly selected picture
				m_player.release();
			}
			m_player = new MediaPlayer(); // create player for mp3
			m_player.setDataSource(fileDesc.getFileDescriptor(), fileDesc.getStartOffset(), fileDesc.getLength()); // sets
																													// media
																													// file
																													// that
																													// will
																													// be
																													// played
			fileDesc.close();
			m_player.prepare(); // prepares player for playback (blocking)
			m_player.start(); // starts playback of media file

			if (_position == m_textArray.length - 1) { // picture at last position got selected
				m_arrowRight.setVisibility(View.INVISIBLE); // hide arrow pointing to the right
				m_arrowLeft.setVisibility(View.VISIBLE);
			}

			else if (_position == 0) { // picture at first position got selected
				m_arrowLeft.setVisibility(View.INVISIBLE); // hide arrow pointing to the left
				m_arrowRight.setVisibility(View.VISIBLE);
			}

			else { // any other picture got selected
				m_arrowRight.setVisibility(View.VISIBLE); // show arrow pointing to the right
				m_arrowLeft.setVisibility(View.VISIBLE); // show arrow pointing to the left
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Does nothing if no picture is selected */
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/** The adapter used for the gallery. */
	public class ImageAdapter extends BaseAdapter {
		private Context m_Context;

		/** Constructor which uses the given context */
		public ImageAdapter(Context _context) {
			m_Context = _context;
		}

		/** Returns the amount of pictures */
		public int getCount() {
			return m_picsArray.length;
		}

		/** Returns the position of the selected picture */
		public Object getItem(int _position) {
			return _position;
		}

		/** Returns the id of the selected picture */
		public long getItemId(int _position) {
			// The id equals the position, so _id in onItemSelected always matches _position.
			return _position;
		}

		/** Sets the appearance of the gallery */
		public View getView(int _position, View _convertView, ViewGroup _parent) {
			// _convertView is not reused; every call builds a new ImageView.
			ImageView i = new ImageView(m_Context);

			i.setImageResource(m_picsArray[_position]);
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			i.setBackgroundResource(R.drawable.background_white);
			return i;
		}
	}

	/**
	 * Supplies a full-size, centred image view on a white background whenever a ViewSwitcher asks
	 * this factory for a view.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundResource(R.drawable.background_white);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return i;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.home:
				// Each choice starts the target screen on top of this one; this activity is not
				// finished.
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
		// Returns true for every item, even ids not matched above, so the menu event is always
		// consumed.
		return true;
	}

	public void onInit(int status) {

	}

	/**
	 * Emergency dialog where the user has to confirm firing an emergency call.
	 */
	public void createDialog() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Not cancelable: Back does not dismiss the dialog, so the user must answer Ja or Nein.
		alt_bld.setMessage("Notruf jetzt absetzen?").setCancelable(false).setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// ACTION_CALL dials "tel:144" straight away without a dialer step and needs the
				// CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:144"))); // takes the number and starts
																						// the native phone call
																						// procedure
			}
		}).setNegativeButton("Nein", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel(); // takes no further action if no was hit
			}
		});

		AlertDialog alert = alt_bld.create();
		alert.setTitle("Rotes Kreuz"); // dialog title
		alert.setIcon(R.drawable.notrufdialog_icon); // dialog icon
		alert.show(); // show dialog
	}
}
