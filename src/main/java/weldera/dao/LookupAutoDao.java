/*
 * Looks up reference values (names, places, streets, titles, prefixes, domains, banks) by calling
 * stored database functions, mostly named sp_..., and turns the rows into lists for callers. Each
 * method asks the ConnectionDB singleton for a connection keyed by a country code or by a fixed
 * key ("pet", "rule"), keeps it in the shared field conlookup, runs one query, and closes the
 * connection in its finally block. Most list methods return one of two shapes: labelled arrays,
 * where the first 12 kept rows get "F1" to "F12" and later rows get "", or plain string lists that
 * stop at 200 entries. Failures are printed and rethrown, except in checkValidPlz_Ort_Strasse,
 * which returns 0 instead.
 */
package weldera.dao;

import weldera.db.ConnectionDB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state between calls except the last connection it opened; every public method opens and
 * closes its own connection.
 */
public class LookupAutoDao {

	/**
	 * Reassigned at the start of every lookup and closed in that lookup's finally block, so calls
	 * on one instance share this field.
	 */
	public Connection conlookup = null;
	/**
	 * Taken once per instance from the ConnectionDB singleton and used only to hand out
	 * connections by key.
	 */
	ConnectionDB condb = ConnectionDB.getInstance();

	/**
	 * Calls sp_lookupnachname_limit with the typed text and reads column 1 of each row. Null and
	 * empty values are skipped without advancing i, so labels stay consecutive: rows "A", null,
	 * "B" become ["F1","A"] and ["F2","B"].
	 */
	public List<String[]> lookupNachnameLimit(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupnachname_limit(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				// With i starting at 1, the test i < 13 labels kept rows 1 to 12 as "F1" to "F12".
				// The 13th kept row and every later one gets an empty label but is still returned,
				// so the list is not cut at 12.
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			// The list is returned from inside try, yet the finally block still runs and closes
			// the connection before the caller receives it.
			return listData;
		} catch (Exception ex) {
			// The exception is printed and then rethrown unchanged, so callers must handle it; the
			// finally block still closes the connection.
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				// Any error raised while checking or closing the connection is swallowed, so it
				// never replaces the returned list or the exception already on its way out.
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same labelling as lookupNachnameLimit, but asks sp_lookupvornameanrede_limit and reads
	 * column 1.
	 */
	public List<String[]> lookupVornameLimit(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupvornameanrede_limit(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	// lookup for ort
	public List<String[]> lookupOrtLimit(String plz, String ort, String land) throws Exception {
		// Calls sp_lookupplzort_limit with postcode and place text and reads the column "rsl_ort"
		// by name rather than by position. Rows whose rsl_ort is null or empty are skipped and do
		// not use up a label.
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupplzort_limit(?, ?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, ort);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString("rsl_ort") == null ? "" : rs.getString("rsl_ort");
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else

					listData.add(new String[] { "", data });
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Uses the same stored function as lookupOrtLimit but returns triples {label, plz, ort}. A row
	 * is dropped when either column is null or empty, and i advances only for kept rows, so a row
	 * with an empty plz does not consume "F1".
	 */
	public List<String[]> lookupPlzOrtLimit(String plz, String ort, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupplzort_limit(?, ?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, ort);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String strplz = "";
			String strort = "";
			while (rs.next()) {
				strplz = rs.getString("rsl_plz") == null ? "" : rs.getString("rsl_plz");
				strort = rs.getString("rsl_ort") == null ? "" : rs.getString("rsl_ort");
				if (("".equals(strplz)) || ("".equals(strort)))
					continue;
				if (i < 13) {
					listData.add(new String[] { "F" + i, strplz, strort });
				} else {
					listData.add(new String[] { "", strplz, strort });
				}
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The SQL text fixes the middle argument of sp_lookupstrasse_limit to the empty string
	 * literal, so bound parameter 1 (plz) goes to the first argument and parameter 2 (strasse) to
	 * the third.
	 */
	public List<String[]> lookupStrasseLimit(String plz, String strasse, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupstrasse_limit(?,'', ?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, strasse);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Labelled lookup over sp_lookuptitel; the overload lookupTitel(land) further down returns a
	 * plain list from sp_loadtitel instead.
	 */
	public List<String[]> lookupTitel(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookuptitel(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The connection key is the fixed string "pet", not a country code, so this lookup does not
	 * vary by land.
	 */
	public List<String[]> lookupPetName(String text) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup("pet");
			String strsql = "select * from sp_lookuppetname(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Also uses the "pet" connection key. Unlike the lookups above, it closes the result set
	 * before returning.
	 */
	public List<String[]> lookupWelpeart(String text) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup("pet");
			String strsql = "select * from sp_lookupwelpeart(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, data });
				else
					listData.add(new String[] { "", data });
				i++;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds triples {label, markt, fax} from the named columns "markt" and "fax". A row is
	 * skipped when either value is null or empty, and only kept rows advance the label counter.
	 */
	public List<String[]> lookupMarktFax(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookup_mark_fax(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			int i = 1;
			String markt = "";
			String fax = "";
			while (rs.next()) {
				markt = rs.getString("markt") == null ? "" : rs.getString("markt");
				fax = rs.getString("fax") == null ? "" : rs.getString("fax");
				if (("".equals(markt)) || ("".equals(fax)))
					continue;
				if (i < 13)
					listData.add(new String[] { "F" + i, markt, fax });
				else
					listData.add(new String[] { "", markt, fax });
				i++;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Overloads lookupDomain(land). This version passes the typed text to sp_lookupdomain and
	 * returns labelled pairs; the other calls it with no arguments and returns a capped plain
	 * list.
	 */
	public List<String[]> lookupDomain(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupdomain(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			// As in the other limited lookups, the labels run F1 to F12 and the 13th row gets "".
			// Rows are not filtered, so a null value is passed through as it is.
			int i = 1;
			while (rs.next()) {
				if (i < 13)
					listData.add(new String[] { "F" + i, rs.getString(1) });
				else
					listData.add(new String[] { "", rs.getString(1) });
				i++;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Passes the text to sp_lookupvorwahl. The overload lookupVorwahlen(land) calls a different
	 * function, sp_loadvorwahl, and returns a plain list.
	 */
	public List<String[]> lookupVorwahlen(String text, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupvorwahl(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			// As in lookupDomain, labels run F1 to F12 over the first 12 rows, and null values are
			// kept.
			int i = 1;
			while (rs.next()) {
				if (i < 13)
					listData.add(new String[] { "F" + i, rs.getString(1) });
				else
					listData.add(new String[] { "", rs.getString(1) });
				i++;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Calls sp_lookupplzort, the function without the _limit suffix, and returns bare place
	 * strings from column 1 without labels, skipping null or empty values.
	 */
	public List<String> lookupOrt(String plz, String ort, String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupplzort(?, ?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, ort);
			ResultSet rs = ps.executeQuery();
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				// The size check runs after each add, so the list never exceeds 200 entries; with
				// 250 non-empty rows the loop ends after the 200th, leaving the remaining rows
				// unread.
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Like lookupStrasseLimit, the middle argument of sp_lookupstrasse is the fixed empty string,
	 * and plz and strasse fill the first and third arguments. Null and empty streets are skipped,
	 * and results stop at 200.
	 */
	public List<String> lookupStrasse(String plz, String strasse, String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupstrasse(?,'', ?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, strasse);
			ResultSet rs = ps.executeQuery();
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	// lookup for vorname and anrede
	public List<String> lookupVorname(String text, String land) throws Exception {
		// Reads the column "vorname" by name from sp_lookupvornameanrede; other columns of the row
		// are ignored. Null and empty names are skipped, and results stop at 200.
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupvornameanrede(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			String data = "";
			while (rs.next()) {
				data = rs.getString("vorname") == null ? "" : rs.getString("vorname");
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Plain list of company names from column 1 of sp_lookupfirma, skipping null and empty values
	 * and stopping at 200.
	 */
	public List<String> lookupFirma(String text, String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupfirma(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	// lookup for nachname and land
	public List<String> lookupNachname(String text, String land) throws Exception {
		// Plain list from sp_lookupnachname, the function without the _limit suffix, filtered and
		// capped at 200 like lookupFirma.
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupnachname(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Takes no search text, so it uses a plain Statement from createStatement instead of a
	 * prepared one and loads up to 200 non-empty domain values for the given land.
	 */
	public List<String> lookupDomain(String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupdomain()";
			ResultSet rs = conlookup.createStatement().executeQuery(strsql);
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads up to 200 non-empty values from sp_loadvorwahl with no search text; the Statement is
	 * created the same way as in lookupDomain(land).
	 */
	public List<String> lookupVorwahlen(String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_loadvorwahl()";
			ResultSet rs = conlookup.createStatement().executeQuery(strsql);
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same pattern over sp_loadtitel: no parameter, null and empty values skipped, at most 200
	 * entries.
	 */
	public List<String> lookupTitel(String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_loadtitel()";
			ResultSet rs = conlookup.createStatement().executeQuery(strsql);
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same pattern over sp_loadmobile: no parameter, null and empty values skipped, at most 200
	 * entries.
	 */
	public List<String> lookupMobile(String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_loadmobile()";
			ResultSet rs = conlookup.createStatement().executeQuery(strsql);
			String data = "";
			while (rs.next()) {
				data = rs.getString(1) == null ? "" : rs.getString(1);
				if ("".equals(data))
					continue;
				listData.add(data);
				if (listData.size() >= 200)
					break;
			}
			rs.close();
			return listData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Resolves a phone number through sp_lookupphone and returns one array per matching row.
	 * Values are neither filtered nor defaulted, so a null column stays null in the array, and
	 * there is no row limit.
	 */
	public List<String[]> lookupAddress(String strTelefon, String land) throws Exception {
		List<String[]> listData = new ArrayList();
		String v_plz = "";
		String v_ort = "";
		String v_vorname = "";
		String v_nachname = "";
		String v_strasse = "";
		String v_hausnr = "";
		String v_anrede = "";
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupphone(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, strTelefon);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				v_plz = rs.getString("plz");
				v_ort = rs.getString("ort");
				v_vorname = rs.getString("vorname");
				v_nachname = rs.getString("nachname");
				v_strasse = rs.getString("strasse");
				v_hausnr = rs.getString("hausnummer");
				v_anrede = rs.getString("anrede");
				// Callers index into this fixed order: 0 plz, 1 ort, 2 vorname, 3 nachname, 4
				// strasse, 5 hausnummer, 6 anrede. The seven locals are reassigned on each row,
				// but each iteration builds a new array, so earlier rows are unaffected.
				String arr[] = { v_plz, v_ort, v_vorname, v_nachname, v_strasse, v_hausnr, v_anrede };
				listData.add(arr);
			}
			rs.close();
			return listData;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Asks sp_valid to check the plz, ort and strasse combination, with the fixed fourth argument
	 * 2. It returns the integer from column 1, and 0 when there are no rows or when anything
	 * fails.
	 */
	public int checkValidPlz_Ort_Strasse(String plz, String ort, String strasse, String land) {
		int isValid = 0;
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_valid(?, ?, ?, 2)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, plz);
			ps.setString(2, ort);
			ps.setString(3, strasse);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// Each row overwrites isValid, so with several rows the last one decides. trim
				// strips surrounding spaces before parsing, so " 1 " gives 1. A null or
				// non-numeric value throws, and the catch below turns that into 0.
				isValid = Integer.parseInt(rs.getString(1).trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is printed but not rethrown, so callers cannot tell a failure apart
			// from a result of 0; finally closes the connection before this return completes.
			return 0;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
		// Reached only when no exception occurred; it holds 0 if the query returned no rows.
		return isValid;
	}

	// lookup for bankname and land
	public List<String> lookupBankName(String text, String land) throws Exception {
		// Reads the column "bankname" by name and keeps every row, with no empty-value filter and
		// no cap, so null names reach the caller.
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_lookupbankname(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				listData.add(rs.getString("bankname"));
			}
			return listData;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Always connects with the key "rule", whatever land is given; land only decides whether the
	 * query filters on land = 'de'. Only this method queries a table directly,
	 * lookup_differentchar, instead of a stored function.
	 */
	public List<String> lookupCharDifferent(String charA, String land) throws Exception {
		List<String> listData = new ArrayList();
		// Lowercasing makes "DE" and "De" take the 'de' branch. It runs before the try block, so a
		// null land throws NullPointerException before any connection is opened and without the
		// printout from the catch.
		land = land.toLowerCase();
		try {
			conlookup = condb.getConLookup("rule");
			String strsql = "";
			// For 'de' only rows marked land = 'de' are returned; for any other land the query has
			// no land filter, so values from all lands are returned. In both cases distinct
			// removes duplicates and the results are sorted by value.
			if (land.equals("de"))
				strsql = "select distinct value from lookup_differentchar " + " where field= ?"
						+ " and land = 'de' order by value";
			else
				strsql = "select distinct value from lookup_differentchar " + " where field= ?"
						+ " order by value";

			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, charA);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				listData.add(rs.getString("value"));
			}
			return listData;
		} catch (Exception ex) {
			// Errors are printed and rethrown, so the caller sees the failure.
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns column 1 of every row from sp_loadvorwahl_mobile_telefon for the given text, with no
	 * filtering or cap, so nulls are kept.
	 */
	public List<String> lookupVorwahlenMobileTelephone(String text, String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_loadvorwahl_mobile_telefon(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				listData.add(rs.getString(1));
			}
			rs.close();
			return listData;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same as lookupVorwahlenMobileTelephone but calls sp_loadvorwahl_telefon; only SQLException
	 * is printed before being rethrown.
	 */
	public List<String> lookupVorwahlenTelephone(String text, String land) throws Exception {
		List<String> listData = new ArrayList();
		try {
			conlookup = condb.getConLookup(land);
			String strsql = "select * from sp_loadvorwahl_telefon(?)";
			PreparedStatement ps = conlookup.prepareStatement(strsql);
			ps.setString(1, text);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				listData.add(rs.getString(1));
			}
			rs.close();
			return listData;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if ((conlookup != null) && (!conlookup.isClosed())) {
					conlookup.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
