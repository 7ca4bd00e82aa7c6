/*
 * Walks the user through four basic first-aid steps shown as gallery pictures. Each selection
 * shows the step's text and a step counter, plays the matching MP3 from the assets and updates the
 * left and right arrow hints. onCreate gives the gallery an ImageAdapter and registers this
 * activity as its selection listener, so onItemSelected drives everything else. One MediaPlayer is
 * kept in m_player at a time: each selection replaces it, and onDestroy releases the last one. A
 * button offers a confirmed call to 144.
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
import android.view.Display;
import android.view.Menu;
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

public class FA_basics extends Activity 
implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory, TextToSpeech.OnInitListener 
{
	private ImageView m_arrowLeft;
	private ImageView m_arrowRight;
	private TextView m_description;
	private Button m_emergencyCall;
	private TextView m_counter;
	/**
	 * Holds the player for the current step only, and stays null until the first selection.
	 */
	private MediaPlayer m_player;
	
	// array(s)
	private Integer[] m_picsArray = {
			R.drawable.eh_sofort_basis_01,
			R.drawable.eh_sofort_basis_02,
			R.drawable.eh_sofort_basis_03, 
			R.drawable.eh_sofort_basis_04};
	/**
	 * There must be one entry per picture in m_picsArray. The gallery takes its count from the
	 * pictures, while onItemSelected indexes this array with the same position and uses its length
	 * for the counter.
	 */
	private String[] m_textArray = {
    	    "Lagern Sie Erkrankte immer so, dass sie wenig Schmerzen haben und sich möglichst wohlfühlen!",
    	    "Öffnen Sie beengende Kleidung und sorgen Sie für frische Luft. Achten Sie darauf, dass Verletzte langsam und ruhig atmen.",
    	    "Decken Sie Erkrankte zu, wenn ihnen kalt ist, und schützen Sie sie vor Sonne, wenn es heiß ist.",
    	    "Sorgen Sie für Ruhe und beruhigen Sie Verletzte! Bleiben Sie bei Verletzten und sprechen Sie mit ihnen, damit sie wissen, dass jemand da ist, der sich ihrer annimmt."
	};

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sofortmassnahmen);
         
        // typeface
       try {
    	    // Both views are looked up before the font is loaded, so if the font file is missing
    	    // they are still set and only the typeface stays the default.
    	    m_description = (TextView) findViewById(R.id.tv);
    	    m_counter = (TextView) findViewById(R.id.counterView);
    	    Typeface tfb = Typeface.createFromAsset(getAssets(), "ORKLIGHT.TTF");
    	    // typeface for subheadline
    	    m_description.setTypeface(tfb);
    	    m_counter.setTypeface(tfb);
    	}
        catch(Exception e)
    	{
    		e.printStackTrace();
    	}
       
       CustomGallery g = (CustomGallery) findViewById(R.id.gallery);
       //create adapter to give the items of the array thru
       g.setAdapter(new ImageAdapter(this));           
       //add onItemSelectedListener to gallery view
       g.setOnItemSelectedListener(this);
       
       // set spacing dynamically             
       Display display = getWindowManager().getDefaultDisplay(); 
       // width in pixels
       int spacing = (int) (display.getWidth() / 1.6);
       // The spacing is the screen width divided by 1.6, for example 300 px on a screen 480 px
       // wide, which pushes neighbouring pictures far apart.
       g.setSpacing(spacing);

       // emergencycall-button
       m_emergencyCall = (Button) findViewById(R.id.button_emergencycall);       
       m_emergencyCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				createDialog();
			}
       });
        
       m_arrowLeft = (ImageView) findViewById(R.id.arrowleft);
       m_arrowRight = (ImageView) findViewById(R.id.arrowright);
       m_arrowRight.setVisibility(View.VISIBLE);
       // The gallery starts at the first picture, so only the right arrow shows until
       // onItemSelected updates the arrows.
       m_arrowLeft.setVisibility(View.INVISIBLE);
       
        // color the title bar red
        View v = getWindow().findViewById(android.R.id.title); 
        if (v != null) 
        { 
             ViewParent parent = v.getParent(); 
             if (parent != null && parent instanceof View) 
             { 
                  View parentView = (View) parent; 
                 parentView.setBackgroundColor(Color.rgb(218, 27, 30)); 
             } 
        }
 
    }
    
	public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) 
	{
		try 
		{
			m_description.setText(m_textArray[_position]);
			// Position 2, for example, gives "Schritt 3 von 4".
			m_counter.setText("Schritt "+(_position+1)+" von "+m_textArray.length);
			
			AssetFileDescriptor fileDesc = null;
			// Position 0 maps to Basic01.mp3 and position 2 to Basic03.mp3. From position 10 on,
			// fileDesc stays null and setDataSource below throws NullPointerException, which the
			// catch prints; the four steps here use only positions 0 to 3.
			if (_position<10) 
				fileDesc = getAssets().openFd("Basic0"+(_position+1)+".mp3");
				
			// The previous player is stopped and released before the next one is created, so two
			// step sounds never overlap and its resources are freed.
			if (m_player != null)
			{
				m_player.stop();
				m_player.release();
			}
			m_player = new MediaPlayer();
			m_player.setDataSource(fileDesc.getFileDescriptor(), fileDesc.getStartOffset(), 
					fileDesc.getLength());
			// The descriptor can be closed once setDataSource has taken it. prepare then loads the
			// audio synchronously before start is called.
			fileDesc.close();
			m_player.prepare();
			m_player.start();
			
			// The arrows are updated after the audio, so any exception above, such as a missing
			// MP3, leaves the arrows as they were. The last step shows only the left arrow, the
			// first only the right, and every other step both.
			if(_position == m_textArray.length-1)
			{
				m_arrowRight.setVisibility(View.INVISIBLE);
				m_arrowLeft.setVisibility(View.VISIBLE);
			}
			else if(_position == 0)
			{
				m_arrowLeft.setVisibility(View.INVISIBLE);
				m_arrowRight.setVisibility(View.VISIBLE);
			}
			else
			{
				m_arrowRight.setVisibility(View.VISIBLE);
				m_arrowLeft.setVisibility(View.VISIBLE);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public void onNothingSelected(AdapterView<?> _parent) 
	{
		
	}

	/**
	 * Supplies views for a ViewSwitcher: a white-backed image that fills its FrameLayout parent
	 * and is scaled to fit.
	 */
	public View makeView() 
    {
        ImageView i = new ImageView(this);
        i.setBackgroundResource(R.drawable.background_white);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }
	
	public class ImageAdapter extends BaseAdapter 
    {
	   	
	    private Context m_Context;
	 
	    public ImageAdapter(Context c) 
	    {
	        m_Context = c;
	    }
	 
	    public int getCount() 
	    {      
	        return m_picsArray.length;
	    }
	 
	    public Object getItem(int position) 
	    { 
	        // The item is just its position, and getView looks up the picture by that same index.
	        return position; 
	    }
	 
	    public long getItemId(int position) 
	    { 
	        return position; 
	    }
	 
	    public View getView(int _position, View _convertView, ViewGroup _parent) 
	    {
	        // A new ImageView is made on every call, and _convertView is not reused.
	        ImageView i = new ImageView(m_Context);
	        
	        i.setImageResource(m_picsArray[_position]);
	        i.setAdjustViewBounds(true);
	        i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
	        i.setBackgroundResource(R.drawable.background_white);            
	       
	        return i;
	       
	    }
	}

	public void onInit(int _status) {
	}
	
	// menu *****************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// This is the same navigation as in EmergencyCalls: each item starts a new activity,
		// unknown ids do nothing, and true is returned either way.
		switch (item.getItemId())
		{						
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
		}		
		return true;
    }
    
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	// m_player is null if no step was ever selected, and the check avoids calling stop on
    	// null.
    	if (m_player != null)
    	{
    		m_player.stop();
    		m_player.release();
    	}
    }

    // alertdialog calling a number
    public void createDialog()
    {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Notruf jetzt absetzen?").setCancelable(false)
		.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {     
		     // Intent to call a number
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:144"));									
				// Unlike EmergencyCalls.createDialog, this dialog uses a fixed number, 144, and a
				// fixed title, and ACTION_CALL starts the call at once.
				startActivity(intent);	
		
		}
		}).setNegativeButton("Nein", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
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
