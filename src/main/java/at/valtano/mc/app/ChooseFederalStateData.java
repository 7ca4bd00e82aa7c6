package at.valtano.mc.app;

import java.util.Hashtable;

/**
 * This class returns the requested states depending on the passed on key.
 *
 */
public class ChooseFederalStateData
{
	// data storage
	private Contacts m_data = new Contacts();
	
	/** Returns an array of strings containing the states specified by the key.
	 * 
	 * @param key
	 * @return array of strings
	 */
	public String[] getRequestedStates(String key)
	{
		
		// depending on the key - return different states; a request may hold spaces
		key = key.replace(" ", "");
		if (key.equalsIgnoreCase("OesterreichTafel"))
		{
			// Keys are compared ignoring case. Each array lists that key's states in display
			// order, and the icons follow that order.
			return new String[]{"Wien", "Niederösterreich", "Oberösterreich", "Salzburg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("NationaleHilfe"))
		{
			return new String[]{"Wien", "Niederösterreich", "Oberösterreich", "Steiermark", "Kärnten", "Salzburg", "Vorarlberg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("InternationaleHilfe"))
		{
			return new String[]{"Steiermark", "Kärnten", "Vorarlberg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("Medikamentendepot"))
		{
			return new String[]{"Wien", "Niederösterreich", "Oberösterreich", "Steiermark", "Kärnten", "Salzburg", "Vorarlberg", "Burgenland"};
		}		
		if (key.equalsIgnoreCase("Jugendrotkreuz"))
		{
			return new String[]{"Niederösterreich", "Oberösterreich", "Steiermark", "Tirol", "Kärnten", "Salzburg", "Vorarlberg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("Administration"))
		{
			return new String[]{"Niederösterreich", "Oberösterreich", "Salzburg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("Blutspendebeauftragter"))
		{
			return new String[]{"Oberösterreich", "Steiermark", "Tirol", "Kärnten", "Salzburg", "Vorarlberg", "Burgenland"};
		}
		if (key.equalsIgnoreCase("Jugend"))
		{
			return new String[]{"Niederösterreich", "Oberösterreich", "Steiermark", "Tirol", "Kärnten", "Salzburg", "Vorarlberg", "Burgenland"};
		}
		// default value
		else
		{
			// Any key not matched above, such as the empty request of Mach mit, gets the full
			// state list from Contacts.
			return m_data.getStates();
		}
	}
	
	/** Returns an array of Integers containing the icon resource ids for each state specified by key.
	 * 
	 * @param key
	 * @return array of Integers
	 */
	public Integer[] getRequestedIcons(String key)
	{
		// requested states
		String[] reqStates = getRequestedStates(key);
		// requested icons
		Integer[] reqIcons = new Integer[reqStates.length];
		// all icons
		Hashtable<String, Integer> allIcons = m_data.getIcons();
		// write corresponding value to index of reqIcons
		for(int i=0; i<reqStates.length; i++)
			reqIcons[i] = allIcons.get(reqStates[i]);
		
		// Has the same length and order as getRequestedStates(key). Entry i is the icon for state
		// i, or null if getIcons() has no entry for that state.
		return reqIcons;
	}
}
