/*
 * Tests the shared ConnectionDB singleton, so settings made by one test stay for the next:
 * lookupConnectionPerLand relies on the registry that the PMS load has filled. The helpers query
 * unqualified names, so their result shows which schema or database a connection's settings
 * selected. The reload test inserts a land and removes it again in finally so other tests see the
 * registry as built.
 */
package weldera.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weldera.SampleDb;
import weldera.dto.LookupInfo;

public class ConnectionDBTest {

	private final ConnectionDB condb = ConnectionDB.getInstance();

	@BeforeAll
	static void load() throws Exception {
		SampleDb.load();
	}

	private static String firstSurname(Connection con) throws Exception {
		// Unqualified nachname resolves through the connection's search path; order by 1 limit 1
		// gives the alphabetically first surname.
		ResultSet rs = con.createStatement().executeQuery("select nachname from nachname order by 1 limit 1");
		rs.next();
		return rs.getString(1);
	}

	private static String database(Connection con) throws Exception {
		ResultSet rs = con.createStatement().executeQuery("select current_database()");
		rs.next();
		return rs.getString(1);
	}

	@Test
	void mainConnectionUsesSchemaAndReopens() throws Exception {
		condb.configDBInfo(SampleDb.URL, "postgres", "", "lookup_at");
		Connection con = condb.getCon();
		assertEquals("Gruber", firstSurname(con));
		con.close();
		// After the caller closes the connection, getCon hands out a working one again.
		assertEquals("Gruber", firstSurname(condb.getCon()));
	}

	@Test
	void lookupRegistryFromPMS() throws Exception {
		condb.configPMSInfo(SampleDb.URL, "postgres", "", "pms");
		LookupInfo de = condb.getLookupDBHm().get("de");
		// The URL comes from tbl_lookupinfo, with localhost, not from the URL given to
		// configPMSInfo.
		assertEquals(SampleDb.URL.replace("127.0.0.1", "localhost"), de.getUrl());
		assertEquals("ps_lookup", de.getUser());
		assertEquals("set search_path = lookup_de", de.getSearchpath());
		assertEquals(List.of("at", "de", "pet", "rule"), condb.getLookupDBHm().keySet().stream().sorted().toList());
		// The land list has fewer entries than the registry: pet and rule are registry keys but
		// not lands.
		assertEquals(List.of("at", "de"), condb.getListLand());
	}

	@Test
	void lookupConnectionPerLand() throws Exception {
		// Schema lookup_de holds an empty surname, which sorts first.
		assertEquals("", firstSurname(condb.getConLookup("de")));
		// The land is trimmed and lower-cased before lookup.
		assertEquals("Gruber", firstSurname(condb.getConLookup(" AT ")));
		assertThrows(Exception.class, () -> condb.getConLookup("xx"));
	}

	@Test
	void reloadWithLandInCapitalsOnOtherDatabase() throws Exception {
		Connection pms = condb.getConPMS();
		// Land in capitals, pointing at the postgres database instead of weldera.
		SampleDb.execute("insert into pms.tbl_lookupinfo values ('CH', 'jdbc:postgresql://localhost:5432/postgres', "
				+ "'set search_path = public', 0)");
		try {
			condb.configPMSInfo(SampleDb.URL, "postgres", "", "pms");
			// The reload leaves open the PMS connection that a caller holds.
			assertFalse(pms.isClosed());
			Connection de = condb.getConLookup("de");
			// While "de" is still held, land CH gets its own database.
			assertEquals("postgres", database(condb.getConLookup("ch")));
			assertEquals("weldera", database(de));
		} finally {
			SampleDb.execute("delete from pms.tbl_lookupinfo where land = 'CH'");
			// Reloading after the delete removes CH from the registry again.
			condb.configPMSInfo(SampleDb.URL, "postgres", "", "pms");
		}
	}
}
