package weldera.db;

import weldera.dto.LookupInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.postgresql.Driver;

/**
 * Single process-wide holder of three cached connections: main, PMS and one lookup connection
 * shared by all lands. Each is opened only when null or closed; the lookup one also when the land
 * is on another database.
 */
public class ConnectionDB {

	private static ConnectionDB instance = null;
	private Connection con = null;
	private Connection conPMS = null;
	private Connection conLookup = null;
	private String driver = Driver.class.getName();
	private HashMap<String, LookupInfo> lookupDBHm = new HashMap<String, LookupInfo>();
	private List<String> listLand = new ArrayList<String>(); // เฉพาะ land ที่ island = 1

	private String url = "";
	private String user = "";
	private String pass = "";
	private String searchpath = "";
	private String urlPMS = "jdbc:postgresql://10.10.1.3:5432/pms";
	private String userPMS = "ps_pms";
	private String passPMS = "<PMS_PASSWORD>";
	private String searchpathPMS = "set search_path = db_09_000_pms;";

	private ConnectionDB() {
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getSearchpath() {
		return searchpath;
	}

	public void setSearchpath(String searchpath) {
		this.searchpath = searchpath;
	}

	public String getUrlPMS() {
		return urlPMS;
	}

	public void setUrlPMS(String urlPMS) {
		this.urlPMS = urlPMS;
	}

	public String getUserPMS() {
		return userPMS;
	}

	public String getPassPMS() {
		return passPMS;
	}

	public String getSearchpathPMS() {
		return searchpathPMS;
	}

	public List<String> getListLand() {
		return listLand;
	}
	
	public static synchronized ConnectionDB getInstance() {
		if (instance == null) {
			instance = new ConnectionDB();
		}

		return instance;
	}

	public void configDBInfo(String url, String user, String pass, String schemaname) {
		this.url = url;
		this.user = user;
		this.pass = pass;
		// The search path is kept as a full SQL statement, so schema "abc" gives "set search_path
		// = abc", which runs on every getCon.
		this.searchpath = "set search_path = " + schemaname;
	}
	
	public void configPMSInfo(String urlPMS, String userPMS, String passPMS, String schemaPMS) {
		this.urlPMS = urlPMS;
		this.userPMS = userPMS;
		this.passPMS = passPMS;
		this.searchpathPMS = "set search_path = " + schemaPMS;
		
		try {
			// The lookup map loads from PMS whenever PMS settings change. Errors are swallowed
			// here, and getLookupDBHm retries while the map is empty.
			getLookupInfo();
		} catch (Exception e) {			
		}
	}

	public HashMap<String, LookupInfo> getLookupDBHm() {

		// ดักไว้ เผื่อดึง LookupDB ครั้งแรกไม่ทำงาน
		if (lookupDBHm.size() == 0) {
			try {
				getLookupInfo();
			} catch (Exception e) {
			}
		}

		return lookupDBHm;
	}

	public Connection getCon() throws Exception {
		try {
			if (con == null) {
				Class.forName(driver).newInstance();
				con = DriverManager.getConnection(url, user, pass);
			} else if (con.isClosed()) {
				con = DriverManager.getConnection(url, user, pass);
			}
			// The search path is reapplied on every call, so a reused connection always points at
			// the configured schema.
			try (Statement st = con.createStatement()) {
				st.execute(searchpath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return con;
	}

	public Connection getConPMS() throws Exception {
		try {
			if (conPMS == null) {
				Class.forName(driver).newInstance();
				conPMS = DriverManager.getConnection(urlPMS, userPMS, passPMS);
			} else if (conPMS.isClosed()) {
				conPMS = DriverManager.getConnection(urlPMS, userPMS, passPMS);
			}
			try (Statement st = conPMS.createStatement()) {
				st.execute(searchpathPMS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return conPMS;
	}
	
	public Connection getConLookup(String land) throws Exception {
		try {
			// The land is lowercased and trimmed here, as the keys are stored. An unknown land gives
			// a null lkInfo and a NullPointerException, which is rethrown.
			LookupInfo lkInfo = getLookupDBHm().get(land.toLowerCase().trim());

			// The one conLookup is reused by later lands on the same database, and only the search
			// path changes; a closed one, or one on another land's database, is replaced by a new one.
			if (conLookup == null) {
				Class.forName(driver).newInstance();
				conLookup = DriverManager.getConnection(lkInfo.getUrl(), lkInfo.getUser(), lkInfo.getPass());
			} else if (conLookup.isClosed() || !lkInfo.getUrl().equals(conLookup.getMetaData().getURL())) {
				conLookup = DriverManager.getConnection(lkInfo.getUrl(), lkInfo.getUser(), lkInfo.getPass());
			}

			try (Statement st = conLookup.createStatement()) {
				st.execute(lkInfo.getSearchpath());
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return conLookup;
	}

	private void getLookupInfo() throws Exception {

		Connection con = null;
		boolean openedHere = false;
		String sql = "";

		// Both collections are cleared first, so a failed query leaves them empty and the next
		// getLookupDBHm tries again.
		lookupDBHm.clear();
		listLand.clear();

		try {
			
			openedHere = (conPMS == null || conPMS.isClosed());
			con = getConPMS();
			sql = "select * from tbl_lookupinfo order by land";
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(sql);
			
			String land = "";
			while (rs.next()) {
				// A null land becomes the "" key. Keys are lowercased; duplicate lands overwrite each
				// other, and the last row in land order wins.
				land = ((rs.getString("land") == null) ? "" : rs.getString("land")).trim();
				lookupDBHm.put(land.toLowerCase(), new LookupInfo(rs.getString("url"), "ps_lookup", "<LOOKUP_PASSWORD>", rs.getString("search_path")));

				if (rs.getInt("island") == 1) {
					listLand.add(land);
				}
			}

			rs.close();
			st.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (openedHere && con != null && !con.isClosed()) {
					// Only a conPMS that this reload opened is closed, never one a caller holds. The
					// next getConPMS reopens it through its isClosed check.
					con.close();
				}
			} catch (Exception e) {				
			}
		}
	}
}
