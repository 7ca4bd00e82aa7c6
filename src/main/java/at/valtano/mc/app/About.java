/*
 * Shows a static about screen from the about layout and gives it the shared options menu, whose
 * four items open the home, emergency call, blood donation and first aid screens.
 */
package at.valtano.mc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

/**
 * This class shows the about screen of the app.
 */
public class About extends Activity
{	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	// The no-title feature has to be requested before setContentView, because Android throws
    	// if it is requested after the content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);                
    }
    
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
			startActivity(new Intent(About.this, StartScreen.class));
			break;
		case R.id.notruf:
			startActivity(new Intent(About.this, EmergencyCalls.class));
			break;
		case R.id.blutspenden:
			startActivity(new Intent(About.this, Blooddonation.class));
			break;
		case R.id.erstehilfe:
			startActivity(new Intent(About.this, FirstAid.class));
			break;
		}
		// The menu event counts as handled even for an item the switch does not cover.
		return true;
	}
}
