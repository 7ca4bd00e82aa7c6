/*
 * Converts strings for the Information screen: request names into bundled asset URLs, umlauts into
 * HTML entities, and blood-date descriptions into key/value address parts that become a Google
 * Maps query URL. storeDate parses a description and keeps the result in the one shared field.
 * getDictionary and the no-argument getUrlForGoogleMaps read that field afterwards; before
 * storeDate, both return null.
 */
package at.valtano.mc.app;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides data for the Information view
 * 
 * 
 */
public class InformationData {

	/**
	 * Address parts keyed by "description", "postal code", "city" and "street"; null until
	 * storeDate runs and replaced on each call.
	 */
	private Hashtable<String, String> m_blooddateHashtable;

	/**
	 * 
	 * @param _request
	 * @return - a string for the URL of the local html file for the request
	 */
	public String getUrl(String _request) {
		
		String url = "file:///android_asset/" + replaceSigns(_request, true) + ".html";

		return url;
	}

	/**
	 * @param _s
	 * @param _replaceSpace - if true spaces are removed, otherwise replaced by "+"
	 * @return String
	 */
	private String replaceSigns(String _s, boolean _replaceSpace) {
		
		// The same transliteration serves asset file names, where spaces vanish, and map queries,
		// where they become "+"; slashes, colons, dots and quotes are dropped in both cases.
		if (_replaceSpace) {
			_s = _s.replace(" ", "");
			
		} else {
			_s = _s.replace(" ", "+");
		}
		
		_s = _s.replace("/", "");
		_s = _s.replace(":", "");
		_s = _s.replace(".", "");
		_s = _s.replace("\"", "");
		_s = _s.replace("ä", "ae");
		_s = _s.replace("ö", "oe");
		_s = _s.replace("ü", "ue");
		_s = _s.replace("Ä", "Ae");
		_s = _s.replace("Ö", "Oe");
		_s = _s.replace("Ü", "Ue");
		_s = _s.replace("ß", "ss");
		
		return _s;
	}
	
	public String convertToHTML(String _s) {
		_s = _s.replace("ä", "&auml;");
		_s = _s.replace("ö", "&ouml;");
		_s = _s.replace("ü", "&uuml;");
		_s = _s.replace("Ä", "&Auml;");
		_s = _s.replace("Ö", "&Ouml;");
		_s = _s.replace("Ü", "&Uuml;");
		_s = _s.replace("ß", "&szlig;");
		
		return _s;
	}

	public Hashtable<String, String> getDictFromDateDescription(String description) {
		Vector<String> obj = new Vector<String>();
		Vector<String> keys = new Vector<String>();
		String br = "<br/>";
		String wordToLookFor = "Beschreibung";

		// Each marker is found by its first occurrence, and its value runs from just after the
		// marker to the next "<br/>" with surrounding spaces kept, so "PLZ: 1010<br/>" yields "
		// 1010" under "postal code".
		if (description.contains(wordToLookFor)) {
			int index = description.indexOf(wordToLookFor);
			int end = description.indexOf(br, index);

			obj.add(description.substring(index + wordToLookFor.length(), end));
			keys.add("description");
		}

		wordToLookFor = "PLZ:";
		if (description.contains(wordToLookFor)) {
			int index = description.indexOf(wordToLookFor);
			int end = description.indexOf(br, index);

			obj.add(description.substring(index + wordToLookFor.length(), end));
			keys.add("postal code");
		}

		wordToLookFor = "Ort:";
		if (description.contains(wordToLookFor)) {
			int index = description.indexOf(wordToLookFor);
			int end = description.indexOf(br, index);

			obj.add(description.substring(index + wordToLookFor.length(), end));
			keys.add("city");
		}

		wordToLookFor = "Strasse:";
		if (description.contains(wordToLookFor)) {
			int index = description.indexOf(wordToLookFor);
			int end = description.indexOf(br, index);

			obj.add(description.substring(index + wordToLookFor.length(), end));
			keys.add("street");
		}
		
		// keys and obj are filled in step by the blocks above, so index i pairs each key with its
		// own value.
		Hashtable<String, String> dict = new Hashtable<String, String>();

		for (int i = 0; i < obj.size(); i++) {
			dict.put(keys.elementAt(i), obj.elementAt(i));
		}

		return dict;
	}

	public String getAddress(Hashtable<String, String> dictionary) {
		// Parts are joined as "street, postal city", and a missing part is skipped together with
		// its separator.
		StringBuffer sb = new StringBuffer();
		
		if (dictionary.containsKey("street")) {
			sb.append(dictionary.get("street") + ", ");
		}
		if (dictionary.containsKey("postal code")) {
			sb.append(dictionary.get("postal code") + " ");
		}
		if (dictionary.containsKey("city")) {
			sb.append(dictionary.get("city"));
		}

		return sb.toString();
	}

	public String getUrlForGoogleMaps() {
		if (m_blooddateHashtable != null) {
			return getUrlForGoogleMaps(getAddress(m_blooddateHashtable));
		}
		return null;
	}
	
	public String getUrlForGoogleMaps(String _address) {
		// Example: the address " Hauptstrasse 5,  1010  Wien" becomes
		// "+Hauptstrasse+5,++1010++Wien" here, and the steps below strip the leading "+" and
		// collapse the runs into "Hauptstrasse+5,+1010+Wien".
		String addr = replaceSigns(_address, false);

		// remove leading "+"
		while (addr.length() > 0 && addr.substring(0, 1).equalsIgnoreCase("+")) {
			addr = addr.substring(1, addr.length());
		}

		// collapse consecutive "+" into a single one
		int checkfrom = 0;
		// Each pass finds the next "+" at or after checkfrom and deletes the "+" signs that follow
		// it one by one; once indexOf returns -1, checkfrom becomes 0 and the loop ends.
		do {
			int index = addr.indexOf('+', checkfrom);

			while (index + 1 < addr.length() && addr.charAt(index + 1) == '+') {
				StringBuilder sbuilder = new StringBuilder(addr);
				System.out.println(sbuilder.toString());
				sbuilder = sbuilder.delete(index + 1, (index + 2));
				System.out.println(sbuilder.toString());

				addr = sbuilder.toString();
			}
			checkfrom = index + 1;
		} while (checkfrom != 0);
		
		String url = "http://maps.google.com/maps?q=" + addr;

		return url;
	}

	public void storeDate(String _description) {
		m_blooddateHashtable = getDictFromDateDescription(_description);

	}

	public Hashtable<String, String> getDictionary() {
		return m_blooddateHashtable;
	}
}
