/*
 * Walks the user through eight illustrated steps in a swipeable gallery. The adapter supplies one
 * picture per step. Each selection shows the caption with the same index from m_textArray, updates
 * the "Schritt n von m" counter, plays that step's audio clip from the assets and toggles the edge
 * arrows. The two arrays are matched by index, so their lengths must stay equal: the gallery size
 * comes from m_picsArray.length, while the counter and the arrows use m_textArray.length. A button
 * and the options menu lead to a call confirmation dialog and to other screens.
 */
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
import android.util.Log;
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

public class FA_doffHelmet extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory,
		TextToSpeech.OnInitListener {

	/**
	 * One drawable per step, in display order; index i is shown with caption m_textArray[i] and
	 * clip "Doff0" + (i + 1) + ".mp3".
	 */
	private Integer[] m_picsArray = { R.drawable.eh_sofort_helmabnahme_01,
			R.drawable.eh_sofort_helmabnahme_02,
			R.drawable.eh_sofort_helmabnahme_03,
			R.drawable.eh_sofort_helmabnahme_04,
			R.drawable.eh_sofort_helmabnahme_05,
			R.drawable.eh_sofort_helmabnahme_06,
			R.drawable.eh_sofort_helmabnahme_07,
			R.drawable.eh_sofort_helmabnahme_08 };

	/**
	 * Captions, one per picture; this length is the total in the counter and decides which
	 * position counts as last for the arrows.
	 */
	private String[] m_textArray = {
			"Überprüfen Sie das Bewusstsein!",
			"Richten Sie den Kopf gerade und fixieren Sie ihn vorsichtig mit Ihren Knien!",
			"Öffnen Sie das Visier und versuchen Sie erneut mit dem Verletzten zu sprechen! Trägt der Betroffene eine Brille, müssen Sie ihm diese abnehmen.",
			"Öffnen Sie jetzt den Kinnriemen! Bewegliche Teile, Laschen bzw. Verschlüsse sind zum leichten Auffinden immer farbig markiert.",
			"Ergreifen Sie den Helm seitlich, ziehen Sie ihn auseinander und kippen Sie ihn etwas nach hinten, sodass Sie die Nasenspitze sehen können!",
			"Erfassen Sie nun den Helm mit einer Hand am oberen Helmrand und stützen Sie den Kopf mit der anderen Hand vorerst im Nacken. Ziehen bzw. schieben Sie den Helm gleichmäßig vom Kopf herunter!",
			"Stützen Sie den Hinterkopf, während Sie mit einer Hand den Helm zur Seite legen!",
			"Legen Sie den Kopf des Verunfallten vorsichtig mit beiden Händen auf den Boden!" };

	private ImageView m_arrowLeft;
	private ImageView m_arrowRight;
	private TextView m_description;
	private Button m_emergencyCall;
	private TextView m_counter;

	/**
	 * Holds at most one player, the clip of the selected step. It is replaced and released on every
	 * selection, and released in onDestroy.
	 */
	private MediaPlayer m_player;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sofortmassnahmen);

		// Font loading is wrapped so that a missing or unreadable font asset only prints a stack
		// trace; the two text views then keep their default typeface.
		try {
			this.m_description = (TextView) this.findViewById(R.id.tv);
			this.m_counter = (TextView) this.findViewById(R.id.counterView);
			Typeface typeface = Typeface.createFromAsset(this.getAssets(),
					"ORKLIGHT.TTF");

			m_description.setTypeface(typeface);

			this.m_counter.setTypeface(typeface);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		CustomGallery g = (CustomGallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemSelectedListener(this);

		Display display = getWindowManager().getDefaultDisplay();
		// Spacing is the display width divided by 1.6 and truncated, e.g. a 480-pixel-wide display
		// gives (int) 300.0 = 300 pixels between gallery items.
		int spacing = (int) (display.getWidth() / 1.6);

		g.setSpacing(spacing);

		this.m_arrowLeft = (ImageView) this.findViewById(R.id.arrowleft);
		this.m_arrowRight = (ImageView) this.findViewById(R.id.arrowright);

		// The gallery starts on step 0, so at first only the right arrow shows; onItemSelected
		// sets both arrows again on every selection.
		this.m_arrowRight.setVisibility(View.VISIBLE);
		this.m_arrowLeft.setVisibility(View.INVISIBLE);

		// Tints the parent of the window's title view with RGB 218, 27, 30; if the window has no
		// title view, nothing changes.
		View v = getWindow().findViewById(android.R.id.title);
		if (v != null) {
			ViewParent parent = v.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(218, 27, 30));
			}
		}

		this.m_emergencyCall = (Button) this.findViewById(R.id.button_emergencycall);
		// The button only opens the confirmation dialog; the call itself starts from the dialog's
		// positive button.
		this.m_emergencyCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				createDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// m_player is still null if no step was ever selected, so the release is guarded.
		if (m_player != null) {
			m_player.stop();
			m_player.release();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> _parent, View v,
			int _position, long id) {
		try {

			// The position indexes both the captions and the counter, e.g. position 2 shows the
			// third caption and "Schritt 3 von 8".
			this.m_description.setText(this.m_textArray[_position]);
			this.m_counter.setText("Schritt " + (_position + 1) + " von "
					+ this.m_textArray.length);

			AssetFileDescriptor fileDesc = null;

			// The asset name uses the 1-based step: position 0 opens "Doff01.mp3", position 7
			// opens "Doff08.mp3".
			if (_position < 10) {
				fileDesc = getAssets().openFd("Doff0" + (_position + 1) + ".mp3");
			}

			// Stops and releases the previous clip before the next one is created, so fast swiping
			// never leaves two clips playing.
			if (m_player != null) {
				m_player.stop();
				m_player.release();
			}

			m_player = new MediaPlayer();
			// The descriptor, start offset and length select the clip inside the packaged asset;
			// prepare() runs synchronously before start().
			m_player.setDataSource(fileDesc.getFileDescriptor(),
					fileDesc.getStartOffset(), fileDesc.getLength());
			fileDesc.close();
			m_player.prepare();

			m_player.start();

			// The last position hides the right arrow, the first hides the left, and any middle
			// position shows both; with eight captions, position 7 is the last.
			if (_position == this.m_textArray.length - 1) {
				this.m_arrowRight.setVisibility(View.INVISIBLE);
				this.m_arrowLeft.setVisibility(View.VISIBLE);
			} else if (_position == 0) {
				this.m_arrowLeft.setVisibility(View.INVISIBLE);
				this.m_arrowRight.setVisibility(View.VISIBLE);
			} else {
				this.m_arrowRight.setVisibility(View.VISIBLE);
				this.m_arrowLeft.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> _parent) {
	}

	@Override
	public View makeView() {
		// Builds a white-backed image view that fills its parent and scales its picture to fit.
		ImageView i = new ImageView(this);
		i.setBackgroundResource(R.drawable.background_white);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return i;
	}

	/**
	 * Gallery adapter that supplies one picture per step; the item and the id are both just the
	 * position.
	 */
	public class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context _context) {
			m_Context = _context;
		}

		public int getCount() {
			return m_picsArray.length;
		}

		public Object getItem(int _position) {
			return _position;
		}

		public long getItemId(int _position) {
			return _position;
		}

		public View getView(int _position, View _convertView, ViewGroup _parent) {
			// A new view is built on every call, and _convertView is not used; _position must be
			// below getCount(), or the array lookup throws.
			ImageView i = new ImageView(m_Context);
			Log.i("EH_doffHelmet", "getView: " + _position);
			i.setImageResource(m_picsArray[_position]);
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			i.setBackgroundResource(R.drawable.background_white);
			return i;
		}

		private Context m_Context;

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates the shared menu resource; returning true lets the menu show.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle the selected menu items
		switch (item.getItemId()) {
		case R.id.home:

			// Opens the start screen on top of this one; this activity is not finished, so back
			// returns here.
			Intent i = new Intent(this, StartScreen.class);
			startActivity(i);

			break;
		case R.id.notruf:

			i = new Intent(this, EmergencyCalls.class);
			startActivity(i);
			break;
		case R.id.blutspenden:

			i = new Intent(this, Blooddonation.class);
			startActivity(i);
			break;
		case R.id.erstehilfe:

			i = new Intent(this, FirstAid.class);
			startActivity(i);
			break;
		}
		// Returns true even for ids no case matched, so every menu selection counts as handled.
		return true;
	}

	@Override
	public void onInit(int status) {

	}

	public void createDialog() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// setCancelable(false) blocks dismissal by back or by an outside touch, so the user must
		// press one of the two buttons.
		alt_bld.setMessage("Notruf jetzt absetzen?")
				.setCancelable(false)
				.setPositiveButton("Ja",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// ACTION_CALL dials the number in the tel URI directly, with no
								// dialer step in between; it needs the app's call permission.
								startActivity(new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:144")));
							}
						})
				.setNegativeButton("Nein",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The negative button only closes the dialog.
								dialog.cancel();
							}
						});
		AlertDialog alert = alt_bld.create();

		// The title and icon are set on the built dialog before show().
		alert.setTitle("Rotes Kreuz");
		alert.setIcon(R.drawable.notrufdialog_icon);
		alert.show();
	}
}
