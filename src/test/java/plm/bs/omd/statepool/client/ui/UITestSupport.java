package plm.bs.omd.statepool.client.ui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Finds components as a user sees them, and presses buttons that answer with a message box.
 */
public class UITestSupport {

	/** The components of the given type inside the container, in layout order. */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	public static AbstractButton button(Container container, String text) {
		for (AbstractButton b : find(container, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Each row of the model as "column0|column1". */
	public static List<String> rows(TableModel model) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < model.getRowCount(); i++) {
			rows.add(model.getValueAt(i, 0) + "|" + model.getValueAt(i, 1));
		}
		return rows;
	}

	/** Clicks the button on the event thread and returns the message it shows, closing the box. */
	public static String clickForMessage(final AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JDialog dialog = (JDialog) w;
					Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
					SwingUtilities.invokeAndWait(dialog::dispose);
					SwingUtilities.invokeAndWait(() -> { });
					return String.valueOf(message);
				}
			}
			Thread.sleep(50);
		}
		fail("no message shown");
		return null;
	}
}
