/*
 * Holds one contact's key, title, address, phone, fax, mail and URL strings, which are set once in
 * the constructor and only read afterwards, since the class has no setters.
 */
package at.valtano.mc.app;

public class Contact 
{
	private String m_address;
	private String m_number;
	private String m_mail;
	private String m_url;
	private String m_key;
	private String m_title;
	private String m_fax;
	
	/**
	 * The arguments come in the order key, address, number, mail, title, url, fax, which is not
	 * the order of the getters, so callers must pass title before url and fax last.
	 */
	public Contact(String _key, String _address, String _number, String _mail, String _title, String _url, String _fax) 
	{
		m_address = _address;
		m_number = _number;
		m_mail = _mail;
		m_url = _url;
		m_key = _key;
		m_title = _title;
		m_fax = _fax;
	}

	public String getKey() 
	{
		return m_key;
	}

	public String getNumber() 
	{
		return m_number;
	}

	public String getUrl() 
	{
		return m_url;
	}

	public String getMail() {
		return m_mail;
	}

	public String getAddress() {
		return m_address;
	}

	public String getTitle() {
		return m_title;
	}
	
	public String getFaxNumber() {
		return m_fax;
	}
}
