/*
 * Drives the state pool panel and its dialogs through their Swing components, found by type and by
 * button text. One test creates a pool, then checks that an existing name and an empty name are
 * refused with messages and never reach the service. Another checks the icon dialog's list, partly
 * in child JVMs started in another folder or with an extra class folder first on the class path.
 * The last checks which lifecycles the usage dialog lists for a state and how its prefix filter
 * narrows them.
 */
package plm.bs.omd.statepool.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static plm.bs.omd.statepool.client.ui.UITestSupport.button;
import static plm.bs.omd.statepool.client.ui.UITestSupport.clickForMessage;
import static plm.bs.omd.statepool.client.ui.UITestSupport.find;
import static plm.bs.omd.statepool.client.ui.UITestSupport.rows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.corba.statePoolManager.StatePool;

public class StatePoolUITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createAddsThePoolWithItsIconAndRefusesEmptyOrHeldNames() throws Exception {
		// Drops the shared panel so that the new one loads its pools from the service.
		StatePoolUI.cleanInstance();
		StatePoolUI ui = StatePoolUI.getInstance();
		JTextField name = find(ui, JTextField.class).get(0);
		// The labels are 名称 and, beside the 图标 button, the chosen icon.
		JLabel icon = find(ui, JLabel.class).get(1);
		AbstractButton create = button(ui, "创建");

		name.setText("创建甲");
		icon.setText("state-blank-2.png");
		// The click runs on the event thread and the test waits for it, so the table has reloaded
		// before the check.
		SwingUtilities.invokeAndWait(create::doClick);
		assertTrue(rows(find(ui, JXTable.class).get(0).getModel()).contains("创建甲|state-blank-2.png"));

		icon.setText("blank2.png");
		// Same name with a different icon, blank2.png, so the loop below can prove this refused
		// attempt never saved.
		assertEquals("名称已存在", clickForMessage(create));
		name.setText(" ");
		assertEquals("名称不能为空", clickForMessage(create));
		// Every pool the service holds must have a non-blank name and must not use the icon set
		// before the refused clicks.
		for (StatePool sp : StatePoolStart.getService().getStatePools()) {
			assertTrue(sp.name + " saved", !sp.name.trim().equals("") && !sp.imagePath.equals("blank2.png"));
		}
	}

	@Test
	public void iconDialogListsTheProjectAndPlatformIcons() throws Exception {
		List<String> names = ListIcons.names();
		assertTrue(names.toString(), names.containsAll(
				Arrays.asList("state-blank-1.png", "state-blank-2.png", "blank1.png", "blank2.png")));

		// Started outside the project root, only the platform's icons are listed.
		File dir = tmp.newFolder();
		// Empty extra class path: only the working folder differs from this JVM.
		String listed = iconsListedByAnotherJvm(dir, "");
		assertTrue(listed, listed.contains("blank1.png") && !listed.contains("state-blank"));
		// The platform's icons in a class folder instead of a jar.
		File icons = new File(dir, "com/vci/base/ui/image/bundle/icons");
		icons.mkdirs();
		Files.copy(getClass().getResourceAsStream("/com/vci/base/ui/image/bundle/icons/blank1.png"),
				new File(icons, "blank9.png").toPath());
		// The copied icon, named blank9.png, must be the last entry; the printed List ends with
		// "]".
		assertTrue(iconsListedByAnotherJvm(new File("."), dir + File.pathSeparator).endsWith("blank9.png]"));
	}

	private static String iconsListedByAnotherJvm(File workDir, String classPathFirst) throws Exception {
		// Runs ListIcons.main with the same java binary and class path, optionally prefixed, in
		// workDir, and merges stderr into the output.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				classPathFirst + System.getProperty("java.class.path"), ListIcons.class.getName())
				.directory(workDir).redirectErrorStream(true).start();
		// The \A delimiter makes next() return the whole output as one token.
		String out = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
		// A nonzero exit fails the test with the captured output as its message.
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	/** Prints the names of the icons that the icon dialog lists. */
	public static class ListIcons {
		static List<String> names() {
			List<String> names = new ArrayList<String>();
			// Each radio button's component name is taken as one icon name.
			for (JRadioButton rd : find(ImageSelectDialog.getInstance().getContentPane(), JRadioButton.class)) {
				names.add(rd.getName());
			}
			return names;
		}

		public static void main(String[] args) {
			System.out.println(names());
			// System.exit ends the child JVM even though Swing threads may still be running.
			System.exit(0);
		}
	}

	@Test
	public void usedToDialogListsTheLifecyclesOfAStateAndFiltersByPrefix() {
		StatePoolStart.getService();
		UsedToDialog dialog = new UsedToDialog("发布");
		JXTable table = find(dialog.getContentPane(), JXTable.class).get(0);
		// Rows read state|lifecycle. Typing 文档 in the filter field below must leave just 文档生命周期.
		assertEquals(Arrays.asList("发布|零件生命周期", "发布|文档生命周期"), rows(table.getModel()));
		find(dialog.getContentPane(), JTextField.class).get(0).setText("文档");
		assertEquals(Arrays.asList("发布|文档生命周期"), rows(table.getModel()));
	}
}
