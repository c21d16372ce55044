/*
 * Runs the DAO's lookups against the shared sample database, which @BeforeAll builds only once per
 * run. The Limit variants return rows whose first column is a label "F" plus the 1-based position
 * and whose other columns are values, while the plain variants return just the values, sorted.
 * Matching is by case-insensitive prefix, and no match gives an empty list. Rows that a test
 * inserts stay in the database for the rest of the run, so later reads of lookup_at.nachname see
 * them too.
 */
package weldera.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weldera.SampleDb;

/**
 * Runs each lookup on the rows of example/sample.sql, through the lookup connections that the PMS
 * table names.
 */
public class LookupAutoDaoTest {

	private final LookupAutoDao dao = new LookupAutoDao();

	@BeforeAll
	static void load() throws Exception {
		SampleDb.load();
	}

	private static List<List<String>> rows(List<String[]> rows) {
		// Arrays have identity equality, so each row becomes a List, which assertEquals compares
		// element by element.
		return rows.stream().map(Arrays::asList).toList();
	}

	@Test
	void surnames() throws Exception {
		List<String[]> m = dao.lookupNachnameLimit("m", "de");
		assertEquals(13, m.size());
		assertEquals(List.of("F1", "Mahler"), Arrays.asList(m.get(0)));
		assertEquals(List.of("F12", "Mundt"), Arrays.asList(m.get(11)));
		// Labels stop after twelve rows: index 11 is F12, and the thirteenth row gets an empty
		// label.
		assertEquals(List.of("", "Murr"), Arrays.asList(m.get(12)));
		// The empty surname that sorts first is skipped and takes no label.
		assertEquals(List.of("F1", "Mahler"), Arrays.asList(dao.lookupNachnameLimit("", "de").get(0)));

		// "SCH" finds names written "Sch…", so the prefix match ignores case.
		assertEquals(List.of("Schmidt", "Schulz"), dao.lookupNachname("SCH", "de"));
		assertEquals(List.of("Huber"), dao.lookupNachname("hu", "at"));
		assertEquals(List.of(), dao.lookupNachname("x", "de"));
		SampleDb.execute("insert into lookup_at.nachname select 'Zz' || g from generate_series(1, 250) g");
		// 250 matching rows give 200, so the plain lookup caps its result at 200.
		assertEquals(200, dao.lookupNachname("zz", "at").size());
	}

	@Test
	void firstNames() throws Exception {
		assertEquals(List.of(List.of("F1", "Andreas"), List.of("F2", "Anna"), List.of("F3", "Anton")),
				rows(dao.lookupVornameLimit("an", "de")));
		assertEquals(List.of("Bernd"), dao.lookupVorname("b", "de"));
		assertEquals(List.of(), dao.lookupVorname("x", "de"));
	}

	@Test
	void placesStreetsAndAddressCheck() throws Exception {
		// 10119 has no place and is skipped.
		assertEquals(List.of(List.of("F1", "Berlin"), List.of("F2", "Berlin")), rows(dao.lookupOrtLimit("101", "", "de")));
		// Three columns here: label, postal code and place; the second argument filters places and
		// "" lets all through.
		assertEquals(List.of(List.of("F1", "10115", "Berlin"), List.of("F2", "10117", "Berlin")),
				rows(dao.lookupPlzOrtLimit("101", "", "de")));
		// Both filters apply: postal code prefix "80331" and place prefix "mü".
		assertEquals(List.of("München"), dao.lookupOrt("80331", "mü", "de"));
		assertEquals(List.of("Graz"), dao.lookupOrt("8", "", "at"));

		assertEquals(List.of(List.of("F1", "Invalidenstraße")), rows(dao.lookupStrasseLimit("10115", "inv", "de")));
		assertEquals(List.of("Chausseestraße", "Invalidenstraße"), dao.lookupStrasse("10115", "", "de"));
		// Invalidenstraße exists, but under 10115, so the postal code filter drops it.
		assertEquals(List.of(), dao.lookupStrasse("10117", "inv", "de"));

		assertEquals(1, dao.checkValidPlz_Ort_Strasse("10115", "Berlin", "Invalidenstraße", "de"));
		assertEquals(0, dao.checkValidPlz_Ort_Strasse("10117", "Berlin", "Invalidenstraße", "de"));
		// An unknown land gives 0 here rather than an exception.
		assertEquals(0, dao.checkValidPlz_Ort_Strasse("10115", "Berlin", "Invalidenstraße", "xx"));
	}

	@Test
	void petNamesAndPuppyKinds() throws Exception {
		// Pet names and puppy kinds take no land argument.
		assertEquals(List.of(List.of("F1", "Balu"), List.of("F2", "Bello")), rows(dao.lookupPetName("b")));
		assertEquals(List.of(List.of("F1", "Dackel"), List.of("F2", "Dalmatiner")), rows(dao.lookupWelpeart("Da")));
		assertEquals(List.of(), dao.lookupWelpeart("x"));
	}

	@Test
	void titlesMarketsDomainsCompaniesBanks() throws Exception {
		assertEquals(List.of(List.of("F1", "Prof."), List.of("F2", "Prof. Dr.")), rows(dao.lookupTitel("prof", "de")));
		// Without a search text, every title of the land is returned in sort order.
		assertEquals(List.of("Dr.", "Dr. med.", "Prof.", "Prof. Dr."), dao.lookupTitel("de"));
		// Markthalle has no fax and is skipped.
		assertEquals(List.of(List.of("F1", "Marktkauf", "030 1234")), rows(dao.lookupMarktFax("mark", "de")));
		assertEquals(List.of(List.of("F1", "gmail.com"), List.of("F2", "gmx.de")), rows(dao.lookupDomain("gm", "de")));
		assertEquals(List.of("gmail.com", "gmx.de", "t-online.de", "web.de"), dao.lookupDomain("de"));
		assertEquals(List.of("BMW AG", "Bosch GmbH"), dao.lookupFirma("b", "de"));
		assertEquals(List.of("Sparkasse Berlin"), dao.lookupBankName("spar", "de"));
		assertEquals(List.of(), dao.lookupBankName("x", "de"));
	}

	@Test
	void diallingCodes() throws Exception {
		assertEquals(List.of(List.of("F1", "0151"), List.of("F2", "0160"), List.of("F3", "0170")),
				rows(dao.lookupVorwahlen("01", "de")));
		assertEquals(List.of("0151", "0160", "0170", "030", "089"), dao.lookupVorwahlen("de"));
		assertEquals(List.of("0151", "0160", "0170"), dao.lookupMobile("de"));
		assertEquals(List.of("0151"), dao.lookupVorwahlenMobileTelephone("015", "de"));
		// In this data, the telephone codes are the codes lookupMobile does not return, so prefix
		// "01" finds none.
		assertEquals(List.of("030", "089"), dao.lookupVorwahlenTelephone("0", "de"));
		assertEquals(List.of(), dao.lookupVorwahlenTelephone("01", "de"));
	}

	@Test
	void addressByPhone() throws Exception {
		// One row per match: postal code, place, first name, surname, street, house number,
		// salutation.
		assertEquals(List.of(List.of("10115", "Berlin", "Anna", "Maier", "Invalidenstraße", "12", "Frau")),
				rows(dao.lookupAddress("03012345", "de")));
		// The whole number must match; the prefix "0301" finds nothing.
		assertEquals(List.of(), dao.lookupAddress("0301", "de"));
	}

	@Test
	void otherSpellings() throws Exception {
		// Land "DE" in capitals still finds the German spelling, and land at gives two spellings
		// for one character.
		assertEquals(List.of("ss"), dao.lookupCharDifferent("ß", "DE"));
		assertEquals(List.of("ss", "sz"), dao.lookupCharDifferent("ß", "at"));
		assertEquals(List.of("ae"), dao.lookupCharDifferent("ä", "ch"));
	}
}
