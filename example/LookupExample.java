import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import weldera.dao.LookupAutoDao;
import weldera.db.ConnectionDB;
import weldera.util.ToolTip;

/**
 * Example: points ConnectionDB at the local PMS of example/sample.sql, prints the lands and a few
 * lookups for a land, a surname search text and a postal code, then shows the first surname in a
 * ToolTip balloon for its 3 s. Arguments: land, text, postal code (default: de m 10115).
 */
public class LookupExample {

	public static void main(String[] args) throws Exception {
		String land = args.length > 0 ? args[0] : "de";
		String text = args.length > 1 ? args[1] : "m";
		String plz = args.length > 2 ? args[2] : "10115";

		ConnectionDB.getInstance().configPMSInfo("jdbc:postgresql://localhost:5432/weldera", "postgres", "", "pms");
		System.out.println("Lands: " + ConnectionDB.getInstance().getListLand());

		LookupAutoDao dao = new LookupAutoDao();
		List<String[]> surnames = dao.lookupNachnameLimit(text, land);
		for (String[] row : surnames) {
			System.out.println("Surname " + row[0] + ": " + row[1]);
		}
		List<String[]> places = dao.lookupPlzOrtLimit(plz, "", land);
		for (String[] row : places) {
			System.out.println("Place " + row[0] + ": " + row[1] + " " + row[2]);
		}
		List<String> streets = dao.lookupStrasse(plz, "", land);
		System.out.println("Streets of " + plz + ": " + streets);
		if (!places.isEmpty() && !streets.isEmpty()) {
			System.out.println("Check " + plz + " " + places.get(0)[2] + ", " + streets.get(0) + ": "
					+ dao.checkValidPlz_Ort_Strasse(plz, places.get(0)[2], streets.get(0), land));
		}

		String balloonText = surnames.isEmpty() ? "No surname for " + text : surnames.get(0)[1];
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("LookupExample");
			JTextField field = new JTextField(text);
			frame.getContentPane().setLayout(null);
			field.setBounds(40, 100, 200, 24);
			frame.getContentPane().add(field);
			frame.setSize(320, 200);
			frame.setVisible(true);
			ToolTip.getInstance().showToolTip(field, balloonText);
			new Timer(3500, e -> System.exit(0)).start();
		});
	}
}
