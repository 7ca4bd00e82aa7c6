/*
 * Serves fixed contact data for ten units, one per entry of m_states, as Hashtables keyed by the
 * state name. Each getter builds its table on the first call by pairing a local array with
 * m_states index by index. It then caches the table in a field and returns that same table on
 * every later call. getData reads the title, address, phone and fax tables for one key and joins
 * them into a single display text.
 */
package at.valtano.mc.app;

import java.util.Hashtable;

public class Contacts 
{
	private Hashtable<String, String> m_addresses;
	private Hashtable<String, String> m_phone;
	private Hashtable<String, String> m_fax;
	private Hashtable<String, String> m_url;
	private Hashtable<String, String> m_urlNews;
	private Hashtable<String, String> m_mail;
	private Hashtable<String, String> m_titles;
	private Hashtable<String, Integer> m_icons;
	private Hashtable<String, Integer> m_images;
	
	// keys for all lookup tables, in the order of their data arrays
	private String m_states[] = new String[] {"Österreich", "Wien", "Niederösterreich" , "Oberösterreich", "Steiermark" , "Kärnten" , "Salzburg" , "Burgenland" , "Tirol" , "Vorarlberg" };
	
	/**
	 * Returns the internal array itself, not a copy, so a caller that changes it alters the keys
	 * of any table built after that change.
	 */
	public String[] getStates() 
	{
		return m_states;
	}

	public Hashtable<String, Integer> getIcons() 
	{
		// This is built once and cached, and every getter below follows the same pattern. Each
		// data array must list its values in m_states order, because index i is stored under
		// m_states[i].
		if (m_icons == null)
		{
			int icons[] = new int[] {   R.drawable.icon_austria, R.drawable.icon_vienna 		, R.drawable.icon_loweraustria		, R.drawable.icon_upperaustria 
			 	, R.drawable.icon_styria    , R.drawable.icon_carinthia 	, R.drawable.icon_salzburg		, R.drawable.icon_burgenland 
			 	, R.drawable.icon_tyrol   , R.drawable.icon_vorarlberg };
			
			m_icons = new Hashtable<String, Integer>();
			// The loop runs over the data array's length. A data array longer than m_states would
			// throw ArrayIndexOutOfBoundsException, and a shorter one would leave the last states
			// without an entry, so get would return null for them.
			for (int i = 0 ; i < icons.length ; i++)
				m_icons.put(m_states[i], icons[i]);
		}
		return m_icons;
	}

	public Hashtable<String, String> getTitles()
	{		
		if (m_titles == null)
		{
			String titles[] = new String[] {"Generalsekretariat", "Landesverband Wien", "Landesverband Niederösterreich"
					, "Landesverband Oberösterreich", "Landesverband Steiermark", "Landesverband Kärnten"
					, "Landesverband Salzburg", "Landesverband Burgenland", "Landesverband Tirol", "Landesverband Vorarlberg" };
			
			m_titles = new Hashtable<String, String>();
			for (int i = 0 ; i < titles.length ; i++)
				m_titles.put(m_states[i], titles[i]);
		}
		return m_titles;
	}

	public Hashtable<String, String> getAddresses()
	{
		if (m_addresses == null)
		{
			String addresses[] = new String[] {"Wiedner Hauptstr 32\n1040 Wien", "Nottendorfer Gasse 12\n1030 Wien", "Franz-Zant-Allee 3-5\n3430 Tulln"
					, "Körnerstraße 28\n4020 Linz", "Merangasse 26\n8010 Graz", "Grete Bittner Straße 9\n9020 Klagenfurt"
					, "Dr.-Karl-Renner-Straße 7\n5020 Salzburg", "Henri Dunantstraße 4\n7000 Eisenstadt", "Steinbockallee 13\n6063 Rum"
					,"Beim Gräble 10\n6800 Feldkirch"};
			
			m_addresses = new Hashtable<String, String>();
			for (int i = 0 ; i < addresses.length ; i++)
				m_addresses.put(m_states[i], addresses[i]);
		}
		
		return m_addresses;
	}

	public Hashtable<String, String> getNumbers() 
	{
		if (m_phone == null)
		{
			String phone[] = new String[] {"+43 1 589000", "+43 1 795800", "+43 2272 6040"
					, "+43 732 76440", "+43 5 0144510000", "+43 463 455550"
					, "+43 662 81440", "+43 2682 7440", "+43 5 7144112", "+43 5522 770000"};
			
			m_phone = new Hashtable<String, String>();
			for (int i = 0 ; i < phone.length ; i++)
				m_phone.put(m_states[i], phone[i]);
		}
		
		return m_phone;
	}

	public Hashtable<String, String> getFax() 
	{
		if (m_fax == null)
		{
			// The Steiermark entry is an empty string rather than a missing key, and getData
			// relies on that to leave out its fax line.
			String fax[] = new String[] {"+43 1 58900-199", "+43 1 79580-9000", "+43 2272 604-280"
					, "+43 732 7644-100", "", "+43 463 45555-1012"
					, "+43 662 882218", "+43 2682 744-22", "+43 5 7144-110", "+43 5522 77000-9009"};
			
			m_fax = new Hashtable<String, String>();
			for (int i = 0 ; i < fax.length ; i++)
				m_fax.put(m_states[i], fax[i]);
		}
		
		return m_fax;
	}

	public Hashtable<String, String> getUrl() 
	{
		if (m_url == null)
		{
			String url[] = new String[] {"http://www.roteskreuz.at", "http://www.roteskreuz.at/wien/"
					, "http://www.roteskreuz.at/noe/", "http://www.roteskreuz.at/ooe/"
					, "http://www.roteskreuz.at/stmk/", "http://typo3.roteskreuz.at/knt/"
					, "http://www.roteskreuz.at/sbg/", "http://www.roteskreuz.at/burgenland/"
					, "http://www.roteskreuz.at/tirol/", "http://www.roteskreuz.at/vbg/"};
			
			m_url = new Hashtable<String, String>();
			for (int i = 0 ; i < url.length ; i++)
				m_url.put(m_states[i], url[i]);
		}
		
		return m_url;
	}

	public Hashtable<String, String> getUrlNews()
	{
		if (m_urlNews == null)
		{
			// Österreich's news come from the feed, and no news page is known for Kärnten: both are empty.
			String news[] = new String[] {"", "http://www.roteskreuz.at/wien/berichten/aktuelles/"
					, "http://www.roteskreuz.at/noe/berichten/aktuelles/", "http://www.roteskreuz.at/ooe/news/aktuelles/"
					, "http://www.roteskreuz.at/stmk/berichten/aktuelles/", ""
					, "http://www.roteskreuz.at/sbg/berichten/aktuelles/", "http://www.roteskreuz.at/bgl/berichten/aktuelles/aktuelles/"
					, "http://www.roteskreuz.at/tirol/berichten/aktuelles/", "http://www.roteskreuz.at/vbg/berichten/aktuelles-vorarlberg/" };
			
			m_urlNews = new Hashtable<String, String>();
			for (int i = 0 ; i < news.length ; i++)
				m_urlNews.put(m_states[i], news[i]);
		}
		
		return m_urlNews;
	}

	public Hashtable<String, String> getMail() 
	{
		if (m_mail == null)
		{
			String mail[] = new String[] {"service@roteskreuz.at", "service@w.roteskreuz.at"
					, "office@n.roteskreuz.at", "office@o.roteskreuz.at"
					, "landesverband@st.roteskreuz.at", "office@k.roteskreuz.at"
					, "landesverband@s.roteskreuz.at", "office@b.roteskreuz.at"
					, "info@t.roteskreuz.at", "office@v.roteskreuz.at"};
			
			m_mail = new Hashtable<String, String>();
			for (int i = 0 ; i < mail.length ; i++)
				m_mail.put(m_states[i], mail[i]);
		}
		
		return m_mail;
	}
	
	public Hashtable<String, Integer> getImages()
	{
		if (m_images == null)
		{
			Integer images[] = new Integer[] {R.drawable.federalstate_austria, R.drawable.federalstate_vienna
					, R.drawable.federalstate_loweraustria, R.drawable.federalstate_upperaustria
					, R.drawable.federalstate_styria, R.drawable.federalstate_carinthia
					, R.drawable.federalstate_salzburg, R.drawable.federalstate_burgenland
					, R.drawable.federalstate_tyrol, R.drawable.federalstate_vorarlberg};
			
			m_images = new Hashtable<String, Integer>();
			for (int i = 0 ; i < images.length ; i++)
				m_images.put(m_states[i], images[i]);
		}
		
		return m_images;
	}

	/**
	 * For "Wien" the result is the lines Rotes Kreuz, Landesverband Wien, Nottendorfer Gasse 12,
	 * 1030 Wien, Tel: +43 1 795800 and Fax: +43 1 79580-9000. For "Steiermark" the Fax line is
	 * dropped. For a key not in m_states every lookup returns null: title, address and phone then
	 * appear as the text "null", and fax.equals throws NullPointerException.
	 */
	public String getData(String _request) 
	{
		String title = getTitles().get(_request);
		String addr = getAddresses().get(_request);		
		String phone = getNumbers().get(_request);
		String fax = getFax().get(_request);
		
		StringBuffer sb = new StringBuffer();
			sb.append("Rotes Kreuz\n" + title + "\n" + addr + "\nTel: " + phone);
			// An empty fax string means there is no fax number, so nothing is appended.
			if (!fax.equals(""))
				sb.append("\nFax: " + fax);												
		
		return sb.toString();
	}
}
