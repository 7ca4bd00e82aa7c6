/*
 * Shows a white list of seven home-care service categories under a title bar tinted red, with each
 * row drawn by the inner adapter using a font from assets and an icon for its category. Tapping a
 * row starts Information and passes it a short request key taken from a second array at the same
 * index, so the two arrays must stay aligned. The options menu leads to the start screen,
 * emergency calls, blood donation and first aid.
 */
package at.valtano.mc.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Voluntary_homeCare extends ListActivity {

    /**
     * Row labels in display order; the adapter reads them by position and picks each icon by
     * matching the label against the same literals in getView.
     */
    private String[] m_homeCareTypes = new String[]{"Mobile Pflege und Betreuung", "Besuchsdienst/Nachbarschaftshilfe", "Hospizteams",
            "Essenszustellung", "Rufhilfe", "Pflegebehelfe-Verleih", "Schulungen für pflegende Angehörige"};

    /**
     * Request keys sent to Information, index-aligned with m_homeCareTypes; position 0 shows
     * "Mobile Pflege und Betreuung" but sends "Mobile Pflege".
     */
    private String[] m_requests = new String[]{"Mobile Pflege", "Nachbarschaftshilfe", "Hospizteams", "Essenszustellung", "Rufhilfe",
    		"Verleih", "Schulung"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new MyCustomAdapter(this, R.layout.list, m_homeCareTypes));
        // The cache color hint matches the background, so rows stay white while scrolling instead
        // of being drawn on the default dark hint.
        getListView().setCacheColorHint(Color.WHITE);
        getListView().setBackgroundColor(Color.WHITE);
        // Die Titelleiste der App rot einfärben
        View v = getWindow().findViewById(android.R.id.title);
        // A window without a standard title has no such view, so the tint is skipped when it is
        // null; the red is set on the parent container, which spans the whole bar.
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent != null && (parent instanceof View)) {
                View parentView = (View) parent;
                parentView.setBackgroundColor(Color.rgb(218, 27, 30));
            }
        }
    }

    /** Diese Methode wird ausgeführt, wenn man auf ein Listenelement klickt **/
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Seven entries give indexes 0 to 6 in both arrays; a position outside that range does
        // nothing.
        if ((position >= 0 && position <= 6)) {
            Intent i = new Intent(Voluntary_homeCare.this, Information.class);
            Bundle b = new Bundle();
            // Position 3, for example, sends "Essenszustellung" under the key "request".
            b.putString("request", m_requests[position]);
            i.putExtras(b);
            startActivity(i);

        }

    }

    public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(Context context, int textViewResourceId,
                               String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.list, parent, false);
            TextView txt_type = (TextView) row.findViewById(R.id.types);

            Typeface myFont = Typeface.createFromAsset(getAssets(),
                    "ORKMEDIU.TTF");
            txt_type.setTypeface(myFont);
            txt_type.setText(m_homeCareTypes[pos]);
            ImageView bild = (ImageView) row.findViewById(R.id.icon);
            // Identity comparison matches here because the array entries and these checks are the
            // same interned string literals; renaming a label means changing both places, or this
            // method sets no icon for that row.
            if (m_homeCareTypes[pos] == "Mobile Pflege und Betreuung") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_mobil);
            }
            if (m_homeCareTypes[pos] == "Besuchsdienst/Nachbarschaftshilfe") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause);
            }
            if (m_homeCareTypes[pos] == "Hospizteams") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_hospiz);

            }
            if (m_homeCareTypes[pos] == "Essenszustellung") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_essen);

            }
            if (m_homeCareTypes[pos] == "Rufhilfe") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_rufhilfe);

            }
            if (m_homeCareTypes[pos] == "Pflegebehelfe-Verleih") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_verleih);
            }
            if (m_homeCareTypes[pos] == "Schulungen für pflegende Angehörige") {
                bild.setImageResource(R.drawable.li_fioerk_pflege_zuhause_schulung);
            }
            return row;

        }
    }

    // Menu Leiste
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home:

                Intent i = new Intent(Voluntary_homeCare.this, StartScreen.class);
                startActivity(i);
                break;

            case R.id.notruf:

                Intent j = new Intent(Voluntary_homeCare.this, EmergencyCalls.class);
                startActivity(j);
                break;

            case R.id.blutspenden:

                Intent k = new Intent(Voluntary_homeCare.this, Blooddonation.class);
                startActivity(k);
                break;
            case R.id.erstehilfe:

                Intent l = new Intent(Voluntary_homeCare.this, FirstAid.class);
                startActivity(l);

                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;

    }

}
