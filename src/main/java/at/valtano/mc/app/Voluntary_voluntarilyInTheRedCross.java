/*
 * Lists fourteen Red Cross volunteer roles in the same red-titled, white list style, each row
 * drawn with a font from assets and a role icon. Tapping a role normally opens Information with a
 * request key from a parallel array. Two roles, disaster relief and care, open their own
 * activities instead, and they are picked by fixed position. The options menu offers the same four
 * destinations as the other screens.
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

public class Voluntary_voluntarilyInTheRedCross extends ListActivity {

    /**
     * Fourteen labels; index 8 "Katastrophenhilfe" and index 11 "Pflege und Betreuung" are the
     * rows that get their own screens in onListItemClick, so inserting or reordering entries
     * shifts those positions.
     */
    String[] m_volunteerTypes = {"Administration", "Besuchsdienst",
            "Blutspendedienst-Beauftragter", "Callcenter-Mitarbeiter",
            "Essen auf Rädern", "Hospiz", "Jugend", "Jugendrotkreuz",
            "Katastrophenhilfe", "Krisenintervention", "Nachtdienstfahrer",
            "Pflege und Betreuung", "Rettungs- und Krankentransport",
            "Suchdienst"};

    /**
     * Index-aligned with m_volunteerTypes, but several keys differ from their labels; for example,
     * position 12 shows "Rettungs- und Krankentransport" but sends "Krankentransport". Entries 8
     * and 11 are never sent.
     */
    String[] m_requests = {"Administration", "Besuchsdienst",
            "Blutspendebeauftragter", "Callcenter Mitarbeiter",
            "Essen auf Rädern", "Hospiz", "Jugend", "Jugendrotkreuz",
            "Katastrophenhilfe", "Krisenintervention", "Nachtdienstfahrer",
            "Pflege und Betreuung", "Krankentransport", "Suchdienst"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new MyCustomAdapter(this, R.layout.list, m_volunteerTypes));
        // The cache color hint matches the white background so rows are not drawn on a dark hint
        // while scrolling.
        getListView().setCacheColorHint(Color.WHITE);
        getListView().setBackgroundColor(Color.WHITE);
        // Die Titelleiste der App rot einfärben
        View v = getWindow().findViewById(android.R.id.title);
        // Skipped when the window has no standard title view; the red goes on the parent so the
        // whole bar is tinted.
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent != null && (parent instanceof View)) {
                View parentView = (View) parent;
                parentView.setBackgroundColor(Color.rgb(218, 27, 30));
            }
        }
    }

    /**
     * Diese Methode wird ausgeführt, wenn man auf ein Listenelement klickt
     **/
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 to 13 cover all fourteen rows; 8 and 11 are excluded here so they fall
        // through to the branches below.
        if ((position >= 0 && position <= 13) && position != 8 && position != 11) {
            Intent i = new Intent(Voluntary_voluntarilyInTheRedCross.this, Information.class);
            Bundle b = new Bundle();
            // Position 2, for example, sends "Blutspendebeauftragter" rather than the label
            // "Blutspendedienst-Beauftragter".
            b.putString("request", m_requests[position]);
            i.putExtras(b);
            startActivity(i);
        } else if (position == 8) {
            // Opened without extras; the target activity gets no request key.
            Intent i = new Intent(Voluntary_voluntarilyInTheRedCross.this, Voluntary_catastrophe.class);
            startActivity(i);
        } else if (position == 11) {
            Intent i = new Intent(Voluntary_voluntarilyInTheRedCross.this, Voluntary_care.class);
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
            txt_type.setText(m_volunteerTypes[pos]);
            Typeface myFont = Typeface.createFromAsset(getAssets(),
                    "ORKMEDIU.TTF");
            txt_type.setTypeface(myFont);

            ImageView bild = (ImageView) row.findViewById(R.id.icon);
            // Identity comparison works because these checks use the same interned literals as the
            // array; a label changed in only one place leaves its row without an icon set here.
            if (m_volunteerTypes[pos] == "Administration") {
                bild.setImageResource(R.drawable.li_fioerk_fm_admin);
            }
            if (m_volunteerTypes[pos] == "Besuchsdienst") {
                bild.setImageResource(R.drawable.li_fioerk_fm_besuchsdienst);

            }
            if (m_volunteerTypes[pos] == "Blutspendedienst-Beauftragter") {
                bild.setImageResource(R.drawable.li_fioerk_fm_blutdienst);

            }
            if (m_volunteerTypes[pos] == "Callcenter-Mitarbeiter") {
                bild.setImageResource(R.drawable.li_fioerk_fm_callcenter);

            }
            if (m_volunteerTypes[pos] == "Essen auf Rädern") {
                bild.setImageResource(R.drawable.li_fioerk_fm_essen);
            }
            if (m_volunteerTypes[pos] == "Hospiz") {
                bild.setImageResource(R.drawable.li_fioerk_fm_hospiz);
            }
            if (m_volunteerTypes[pos] == "Jugend") {
                bild.setImageResource(R.drawable.li_fioerk_fm_jugend);
            }
            if (m_volunteerTypes[pos] == "Jugendrotkreuz") {
                // "Jugend" and "Jugendrotkreuz" are separate rows and use different drawables.
                bild.setImageResource(R.drawable.li_fioerk_jugend);
            }
            if (m_volunteerTypes[pos] == "Katastrophenhilfe") {
                bild.setImageResource(R.drawable.li_fioerk_kata);
            }
            if (m_volunteerTypes[pos] == "Krisenintervention") {
                bild.setImageResource(R.drawable.li_fioerk_fm_kriseni);
            }
            if (m_volunteerTypes[pos] == "Nachtdienstfahrer") {
                bild.setImageResource(R.drawable.li_fioerk_fm_nachtdienst);
            }
            if (m_volunteerTypes[pos] == "Pflege und Betreuung") {
                bild.setImageResource(R.drawable.li_fioerk_pflege);
            }
            if (m_volunteerTypes[pos] == "Rettungs- und Krankentransport") {
                bild.setImageResource(R.drawable.li_fioerk_fm_rettkratrans);
            }
            if (m_volunteerTypes[pos] == "Suchdienst") {
                bild.setImageResource(R.drawable.li_fioerk_suchdienst);
            }
            return row;
        }
    }

    // Menu Leiste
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

                Intent i = new Intent(Voluntary_voluntarilyInTheRedCross.this, StartScreen.class);
                startActivity(i);
                break;

            case R.id.notruf:

                Intent j = new Intent(Voluntary_voluntarilyInTheRedCross.this, EmergencyCalls.class);
                startActivity(j);
                break;

            case R.id.blutspenden:

                Intent k = new Intent(Voluntary_voluntarilyInTheRedCross.this, Blooddonation.class);
                startActivity(k);
                break;
            case R.id.erstehilfe:

                Intent l = new Intent(Voluntary_voluntarilyInTheRedCross.this, FirstAid.class);
                startActivity(l);

                break;
        }
        // Returns true for any item, handled or not.
        return true;
    }

}
