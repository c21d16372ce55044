package weldera.dto;

/**
 * Connection settings of one land's lookup database, as read from tbl_lookupinfo. The search path
 * is a whole SQL statement, such as "set search_path = abc", run on every getConLookup.
 */
public class LookupInfo {

	private String url = "";
	private String user = "";
	private String pass = "";
	private String searchpath = "";

	public LookupInfo(String url, String user, String pass, String searchpath) {
		this.url = url;
		this.user = user;
		this.pass = pass;
		this.searchpath = searchpath;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPass() {
		return pass;
	}

	public String getSearchpath() {
		return searchpath;
	}
}
