/*
 * Builds the local database weldera once per JVM and points ConnectionDB's PMS at it on every
 * call. load first connects to the postgres database as postgres to make sure role ps_lookup
 * exists, drops and recreates weldera owned by it, then as ps_lookup fills schema pms and four
 * lookup schemas from scripts and runs the sample rows. The flag is read and set under the class
 * lock, so parallel test classes cannot build twice. execute runs one statement as postgres for
 * tests that change rows.
 */
package weldera;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import weldera.db.ConnectionDB;

/**
 * Builds the local database weldera from src/main/sql and example/sample.sql, once a test run, and
 * points ConnectionDB's PMS at it.
 */
public class SampleDb {

	public static final String URL = "jdbc:postgresql://127.0.0.1:5432/weldera";
	/**
	 * Set only after every script has run, so a failed build leaves it false and the next load
	 * starts again from the drop.
	 */
	private static boolean loaded = false;

	public static synchronized void load() throws Exception {
		if (!loaded) {
			try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
				Statement st = con.createStatement();
				// create role has no if-not-exists form, so the DO block keeps a second run on the
				// same server from failing.
				st.execute("do $$ begin if not exists (select from pg_roles where rolname = 'ps_lookup') then "
						+ "create role ps_lookup login; end if; end $$");
				// Dropping first means each run starts from the scripts, not from rows that an
				// earlier run inserted through execute.
				st.execute("drop database if exists weldera with (force)");
				st.execute("create database weldera owner ps_lookup");
			}
			try (Connection con = DriverManager.getConnection(URL, "ps_lookup", "")) {
				Statement st = con.createStatement();
				// The search_path in the same statement makes the script's unqualified names land
				// in pms.
				st.execute("create schema pms; set search_path = pms; " + Files.readString(Path.of("src/main/sql/pms.sql")));
				for (String schema : new String[] { "lookup_de", "lookup_at", "lookup_pet", "lookup_rule" }) {
					// Each lookup schema gets the same tables; they differ only in the rows from
					// sample.sql.
					st.execute("create schema " + schema + "; set search_path = " + schema + "; "
							+ Files.readString(Path.of("src/main/sql/lookup.sql")));
				}
				st.execute(Files.readString(Path.of("example/sample.sql")));
			}
			loaded = true;
		}
		// Outside the if, so a later call that skips the build still resets the PMS settings that
		// other tests may have changed.
		ConnectionDB.getInstance().configPMSInfo(URL, "postgres", "", "pms");
	}

	public static void execute(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "postgres", "")) {
			// A new connection per call, in JDBC's default auto-commit, so the change is visible
			// at once to the DAO's connections.
			con.createStatement().execute(sql);
		}
	}
}
