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
		ResultSet rs = con.createStatement().executeQuery("select nachname from nachname order by 1 limit 1");
		rs.next();
		return rs.getString(1);
	}

	@Test
	void mainConnectionUsesSchemaAndReopens() throws Exception {
		condb.configDBInfo(SampleDb.URL, "postgres", "", "lookup_at");
		Connection con = condb.getCon();
		assertEquals("Gruber", firstSurname(con));
		con.close();
		assertEquals("Gruber", firstSurname(condb.getCon()));
	}

	@Test
	void lookupRegistryFromPMS() throws Exception {
		condb.configPMSInfo(SampleDb.URL, "postgres", "", "pms");
		LookupInfo de = condb.getLookupDBHm().get("de");
		assertEquals(SampleDb.URL.replace("127.0.0.1", "localhost"), de.getUrl());
		assertEquals("ps_lookup", de.getUser());
		assertEquals("set search_path = lookup_de", de.getSearchpath());
		assertEquals(List.of("at", "de", "pet", "rule"), condb.getLookupDBHm().keySet().stream().sorted().toList());
		assertEquals(List.of("at", "de"), condb.getListLand());
	}

	@Test
	void lookupConnectionPerLand() throws Exception {
		assertEquals("", firstSurname(condb.getConLookup("de")));
		assertEquals("Gruber", firstSurname(condb.getConLookup(" AT ")));
		assertThrows(Exception.class, () -> condb.getConLookup("xx"));
	}
}
