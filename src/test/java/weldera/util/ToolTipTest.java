/*
 * Checks the ToolTip singleton on a real window: each test builds a frame with a field at fixed
 * bounds on the event thread and disposes it afterwards. balloon finds the visible BalloonTip on
 * the field by scanning the frame's layered pane. Calls into ToolTip go through invokeAndWait so
 * they run on the event thread and finish before the assertions.
 */
package weldera.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.MinimalBalloonStyle;
import net.java.balloontip.styles.ModernBalloonStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Needs a display; the README's test command gives it one with xvfb-run.
 */
public class ToolTipTest {

	private JFrame frame;
	private JTextField field;

	@BeforeEach
	void window() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			field = new JTextField();
			frame.getContentPane().setLayout(null);
			field.setBounds(50, 150, 200, 20);
			frame.getContentPane().add(field);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/** The visible balloon on the field, or null. */
	private BalloonTip balloon() throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		BalloonTip[] found = new BalloonTip[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : frame.getLayeredPane().getComponents()) {
				// Checked for visibility, since a hidden balloon can stay in the layered pane.
				if (c instanceof BalloonTip && ((BalloonTip) c).getAttachedComponent() == field && c.isVisible()) {
					found[0] = (BalloonTip) c;
				}
			}
		});
		return found[0];
	}

	private static String text(BalloonTip balloon) {
		// Assumes the balloon's contents are a JLabel.
		return ((JLabel) balloon.getContents()).getText();
	}

	@Test
	void timedBalloonInChosenStyle() throws Exception {
		ToolTip tip = ToolTip.getInstance();
		SwingUtilities.invokeAndWait(() -> tip.showToolTip(field, "Pflichtfeld"));
		assertEquals("Pflichtfeld", text(balloon()));

		SwingUtilities.invokeAndWait(() -> tip.setBalloonStyle(ToolTip.Rounded));
		// Each style change applies to the balloon already showing.
		assertInstanceOf(RoundedBalloonStyle.class, balloon().getStyle());
		SwingUtilities.invokeAndWait(() -> tip.setBalloonStyle(ToolTip.Minimal));
		assertInstanceOf(MinimalBalloonStyle.class, balloon().getStyle());
		SwingUtilities.invokeAndWait(() -> tip.setBalloonStyle(ToolTip.Modern));
		assertInstanceOf(ModernBalloonStyle.class, balloon().getStyle());

		// Sleeps past the balloon's display time, after which no visible balloon remains.
		Thread.sleep(3600);
		assertNull(balloon());
	}

	@Test
	void hoverToolTip() throws Exception {
		SwingUtilities.invokeAndWait(() -> ToolTip.getInstance().setToolTip(field, "Nachname"));
		// setToolTip shows nothing until the mouse enters the field.
		assertNull(balloon());
		// A synthetic MOUSE_ENTERED through dispatchEvent runs the field's listeners without a
		// real mouse.
		SwingUtilities.invokeAndWait(() -> field.dispatchEvent(
				new MouseEvent(field, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 5, 5, 0, false)));
		// Gives the hover delay time to pass before the balloon is looked for.
		Thread.sleep(800);
		assertEquals("Nachname", text(balloon()));
	}
}
