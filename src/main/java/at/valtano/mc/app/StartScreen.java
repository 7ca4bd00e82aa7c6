/*
 * Shows the main menu screen without a title bar and wires five buttons from the main layout, each
 * opening a different activity when tapped. onCreate looks up each button by id and attaches a
 * click listener that starts the matching activity. The listeners use the static instance field as
 * the Intent's context. That field is filled in by the constructor, which the framework runs
 * before onCreate.
 */
package at.valtano.mc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class StartScreen extends Activity {
	
	/**
	 * Set by the constructor to the most recently created StartScreen; the anonymous click
	 * listeners pass it as the Context for their Intents instead of the outer this.
	 */
	private static StartScreen instance;
	
	private Button button_blutspenden;
	private Button button_notruf;
	private Button button_erstehilfe;
	private Button button_machmit;
	private Button button_info;
	
	// Constructor
	public StartScreen() {
		instance = this;
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features can only be requested
        // before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
   
        // Blutspenden button
        {          
        	Log.i("onCreate", "Blutspenden");
        	
        	// The id must exist in R.layout.main; findViewById searches the view tree that
        	// setContentView above has just installed.
        	button_blutspenden= (Button) findViewById(R.id.button_blutspenden);
        	if (button_blutspenden == null) {
        		Log.i("onCreate", "unable to initialize button");
        	}
        	button_blutspenden.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// Go to sub activity
        			startActivity(new Intent(instance, Blooddonation.class));
        		}
        	});
        }
        
        // Notruf button
        {          
        	Log.i("onCreate", "Notruf");
        	
        	button_notruf= (Button) findViewById(R.id.button_notruf);
        	if (button_notruf == null) {
        		Log.i("onCreate", "ubable to initialize button");
        	}
        	button_notruf.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// Go to sub activity
                    startActivity(new Intent(instance, EmergencyCalls.class));
        		}
        	});
        }
        
        // Erste-Hilfe-Kurs button
        {             
           	Log.i("onCreate", "Erste Hilfe");
           	
           	button_erstehilfe= (Button) findViewById(R.id.button_erstehilfe);       
           	button_erstehilfe.setOnClickListener(new View.OnClickListener() {
           		public void onClick(View v) {
           			// Go to sub activity
                    startActivity(new Intent(instance, FirstAid.class));
           		}
           	});
        }
        
        // Mach mit button
        {          
        	Log.i("onCreate", "Mach mit");
        	
        	button_machmit= (Button) findViewById(R.id.button_machmit);
        	button_machmit.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// Opens the volunteer menu, which lists news, activity areas, contact and the
        			// first-aid course programme.
        			startActivity(new Intent(instance, Voluntary.class));
        		}
        	});
        }
        
        // Info button
        {          
        	Log.i("onCreate", "info");
        	
        	button_info = (Button) findViewById(R.id.button_info);
        	button_info.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// Go to sub activity
        			startActivity(new Intent(instance, About.class));
        		}
        	});
        }
    }
}
