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
 * Shows the unconsciousness steps as a swipeable gallery with text, step counter and per-step
 * audio. On the sixth step it asks whether the patient is breathing normally.
 */
public class FA_unconsciousness extends Activity implements
		AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory, TextToSpeech.OnInitListener {

	private TextView m_description;
	private MediaPlayer m_player;

	private ImageView m_arrowLeft;
	private ImageView m_arrowRight;
	private TextView m_counter;
	private Button m_emergencyCall;

	/**
	 * The gallery's item count comes from this array, but each position also indexes m_textArray,
	 * so both arrays must keep the same length (7).
	 */
	private Integer[] m_picsArray = {

	R.drawable.eh_sofort_atemkreislauf_01,

	R.drawable.eh_sofort_atemkreislauf_02,

	R.drawable.eh_sofort_atemkreislauf_03,

	R.drawable.eh_sofort_atemkreislauf_04,

	R.drawable.eh_sofort_atemkreislauf_05,

	R.drawable.eh_sofort_atemkreislauf_06,

	R.drawable.eh_sofort_bewusstlos_01

	};

	/**
	 * One text per step, in the same order as m_picsArray and the audio files
	 * Unconsciousness01.mp3 to Unconsciousness07.mp3.
	 */
	private String[] m_textArray = {
			"Beachten Sie die Gefahrenzone! Kontaktaufnahme durch lautes Ansprechen!",
			"Schütteln Sie den Verletzten sanft an beiden Schultern!",
			"Rufen Sie laut um Hilfe und veranlassen Sie den Notruf über 144!",
			"Berühren Sie den Kopf an Stirn und Kinn!",
			"Überstrecken Sie den Kopf nackenwärts und führen Sie eine Atemkontrolle durch!",
			"Falls normale Atmung vorhanden ist, den Patienten in die stabile Seitenlage bringen, und weiter die Atmung regelmäßig überprüfen, ggf. wenn Sie alleine sind, tätigen Sie jetzt den Notruf. \n(Notrufnummer: 144)",
			"Drehen Sie den Verletzten zur Seite und sorgen Sie dafür, dass dieser gut atmen kann. Führen Sie den Notruf und Basismaßnahmen durch!" };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sofortmassnahmen);

		try {
			// set font for text description
			m_description = (TextView) findViewById(R.id.tv);
			// set counter for the numbers of instructions
			m_counter = (TextView) findViewById(R.id.counterView);
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"ORKLIGHT.TTF");
			m_description.setTypeface(typeface);

			m_counter.setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final CustomGallery g = (CustomGallery) findViewById(R.id.gallery);

		// Set the adapter to our custom adapter (below)
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemSelectedListener(this);
		Display display = getWindowManager().getDefaultDisplay();

		// The gap between gallery items scales with screen width, e.g. a 480 px wide display gives
		// 300 px.
		int spacing = (int) (display.getWidth() / 1.6);
		g.setSpacing(spacing);

		// emergency call button opens the call dialog
		m_emergencyCall = (Button) findViewById(R.id.button_emergencycall);
		m_emergencyCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				createDialog();

			}
		});

		// for the arrows which indicates that you can swipe the main window
		// (text and pic)
		m_arrowLeft = (ImageView) findViewById(R.id.arrowleft);
		m_arrowRight = (ImageView) findViewById(R.id.arrowright);

		// show arrow right
		m_arrowRight.setVisibility(View.VISIBLE);
		// don't show arrow left
		m_arrowLeft.setVisibility(View.INVISIBLE);

		// change color of the TitleBar to red
		View titleView = getWindow().findViewById(android.R.id.title);

		if (titleView != null) {
			ViewParent parent = titleView.getParent();

			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}

	}

	/**
	 * _position is 0-based, while the counter is 1-based. Position 4 shows "Schritt 5 von 7".
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int _position,
			long id) {

		try {
			// used to switch the text description
			m_description.setText(m_textArray[_position]);
			// used to switch the counter
			m_counter.setText("Schritt " + (_position + 1) + " von "
					+ m_textArray.length);

			AssetFileDescriptor fileDesc = null;

			// Position 0 maps to Unconsciousness01.mp3. The fixed "0" prefix keeps names two-digit
			// only up to position 8.
			if (_position < 10) {
				// open corresponding audio file
				fileDesc = getAssets().openFd(
						"Unconsciousness0" + (_position + 1) + ".mp3");
			}

			// The previous step's player is stopped before it is replaced, so two steps' audio
			// never overlap.
			if (m_player != null) {
				m_player.stop();
				m_player.release();
			}

			// play corresponding audio file
			m_player = new MediaPlayer();
			// Anything thrown from here on is caught below, and the arrow updates and the
			// breathing question that follow are then skipped.
			m_player.setDataSource(fileDesc.getFileDescriptor(),
					fileDesc.getStartOffset(), fileDesc.getLength());
			fileDesc.close();
			m_player.prepare();
			m_player.start();

			// set arrows and their visibilities
			if (_position == m_textArray.length - 1) {
				// if the counter is the last position don't display the
				// arrow
				// right
				m_arrowRight.setVisibility(View.INVISIBLE);
				m_arrowLeft.setVisibility(View.VISIBLE);
			} else if (_position == 0) {
				// don't display #arrowLeft if the first element of the list
				// is
				// selected
				m_arrowLeft.setVisibility(View.INVISIBLE);
				m_arrowRight.setVisibility(View.VISIBLE);
			} else {
				// else set both arrows visible
				m_arrowRight.setVisibility(View.VISIBLE);
				// Middle positions show both arrows. The first and last positions hide the arrow
				// on their own side and show the other one.
				m_arrowLeft.setVisibility(View.VISIBLE);
			}

			// create dialog where user has to answer a question
			if (_position == 5) {
				// Position 5 is the breathing check step. The question appears every time that
				// step is selected and cannot be dismissed by Back.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Normale Atmung feststellbar?");
				builder.setCancelable(false);
				builder.setPositiveButton("Ja",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
				builder.setNegativeButton("Nein",
						new DialogInterface.OnClickListener() {
							// "Nein" stops this step's audio before opening the cardiorespiratory
							// arrest steps. "Ja" only closes the dialog and stays on this step.
							public void onClick(DialogInterface dialog,
									int id) {
								// stop sound when new activity is opened
								m_player.stop();

								// no normal breathing: continue with the
								// cardiorespiratory arrest measures
								startActivity(new Intent(
										FA_unconsciousness.this,
										FA_cardiorespiratoryArrest.class));

							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops playback so the current step's audio does not keep playing after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// stop sound file when leaving activity
		if (m_player != null) {
			m_player.stop();
			m_player.release();
		}
	}

	/**
	 * Required by TextToSpeech.OnInitListener. No TextToSpeech is created in this class.
	 */
	public void onInit(int _status) {

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundResource(R.drawable.background_white);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return i;
	}

	// this class creates an imageAdapter so it is basically what controls what
	// our Gallery's items will look like
	public class ImageAdapter extends BaseAdapter {

		private Context m_Context;

		public ImageAdapter(Context c) {
			m_Context = c;

		}

		public int getCount() {
			return m_picsArray.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new ImageView is built on every call. _convertView is not reused.
		 */
		public View getView(int _position, View _convertView, ViewGroup _parent) {
			// Create an ImageView and set the _position to our ImageAdapter
			// (which extends BaseAdapter)
			ImageView i = new ImageView(m_Context);

			// Set the image of the ImageView from our drawables folders
			i.setImageResource(m_picsArray[_position]);

			// Set this to true if you want to resize the image to fit into the
			// gallery
			i.setAdjustViewBounds(true);

			// Make sure that the ImageView looks nice, so make its layout
			// params be a gallery layout param. See
			// Gallery.LayoutParams
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			i.setBackgroundResource(R.drawable.background_white);

			return i;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu, _menu);
		return true;
	}

	/**
	 * Each menu entry opens its activity. The method returns true for every item, including
	 * unknown ids.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {

		switch (_item.getItemId()) {
		case R.id.home: {
			Intent i = new Intent(this, StartScreen.class);
			startActivity(i);
			break;
		}

		case R.id.notruf: {

			Intent i = new Intent(this, EmergencyCalls.class);
			startActivity(i);
			break;
		}

		case R.id.blutspenden: {

			Intent i = new Intent(this, Blooddonation.class);
			startActivity(i);
			break;
		}

		case R.id.erstehilfe: {

			Intent i = new Intent(this, FirstAid.class);
			startActivity(i);
			break;
		}

		}
		return true;
	}

	/**
	 * "Ja" fires ACTION_CALL to 144, which places the call directly and requires the CALL_PHONE
	 * permission. "Nein" only closes the dialog.
	 */
	public void createDialog() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Notruf jetzt absetzen?").setCancelable(false)
				.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'Yes' Button
						startActivity(new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:144")));
					}
				})
				.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'NO' Button
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Rotes Kreuz");
		// Icon for AlertDialog
		alert.setIcon(R.drawable.notrufdialog_icon);
		alert.show();
	}

}
