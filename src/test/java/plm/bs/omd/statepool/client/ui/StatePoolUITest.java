package plm.bs.omd.statepool.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static plm.bs.omd.statepool.client.ui.UITestSupport.button;
import static plm.bs.omd.statepool.client.ui.UITestSupport.clickForMessage;
import static plm.bs.omd.statepool.client.ui.UITestSupport.find;
import static plm.bs.omd.statepool.client.ui.UITestSupport.rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.corba.statePoolManager.StatePool;

public class StatePoolUITest {

	@Test
	public void createAddsThePoolWithItsIconAndRefusesEmptyOrHeldNames() throws Exception {
		StatePoolUI.cleanInstance();
		StatePoolUI ui = StatePoolUI.getInstance();
		JTextField name = find(ui, JTextField.class).get(0);
		// The labels are 名称 and, beside the 图标 button, the chosen icon.
		JLabel icon = find(ui, JLabel.class).get(1);
		AbstractButton create = button(ui, "创建");

		name.setText("创建甲");
		icon.setText("state-blank-2.png");
		SwingUtilities.invokeAndWait(create::doClick);
		assertTrue(rows(find(ui, JXTable.class).get(0).getModel()).contains("创建甲|state-blank-2.png"));

		icon.setText("blank2.png");
		assertEquals("名称已存在", clickForMessage(create));
		name.setText(" ");
		assertEquals("名称不能为空", clickForMessage(create));
		for (StatePool sp : StatePoolStart.getService().getStatePools()) {
			assertTrue(sp.name + " saved", !sp.name.trim().equals("") && !sp.imagePath.equals("blank2.png"));
		}
	}

	@Test
	public void iconDialogListsTheProjectAndPlatformIcons() {
		List<String> names = new ArrayList<String>();
		for (JRadioButton rd : find(ImageSelectDialog.getInstance().getContentPane(), JRadioButton.class)) {
			names.add(rd.getName());
		}
		assertTrue(names.toString(), names.containsAll(
				Arrays.asList("state-blank-1.png", "state-blank-2.png", "blank1.png", "blank2.png")));
	}

	@Test
	public void usedToDialogListsTheLifecyclesOfAStateAndFiltersByPrefix() {
		StatePoolStart.getService();
		UsedToDialog dialog = new UsedToDialog("发布");
		JXTable table = find(dialog.getContentPane(), JXTable.class).get(0);
		assertEquals(Arrays.asList("发布|零件生命周期", "发布|文档生命周期"), rows(table.getModel()));
		find(dialog.getContentPane(), JTextField.class).get(0).setText("文档");
		assertEquals(Arrays.asList("发布|文档生命周期"), rows(table.getModel()));
	}
}
