/*
 * Checks the plug-in entry point: after init, pools saved to the service appear as name|icon rows
 * in the table of the panel that start returns, and init registers the InterVer class named by the
 * interVerImpl class-path setting.
 */
package plm.bs.omd.statepool.client;

import static org.junit.Assert.assertTrue;
import static plm.bs.omd.statepool.client.ui.UITestSupport.find;
import static plm.bs.omd.statepool.client.ui.UITestSupport.rows;

import java.util.Arrays;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

import plm.bs.omd.statepool.client.itf.InterVer;
import plm.bs.omd.statepool.client.pubimpl.ClasspathConfig;
import plm.bs.omd.statepool.client.pubimpl.InterVerManager;
import plm.corba.statePoolManager.StatePool;

public class StatePoolStartTest {

	@Test
	public void startListsThePoolsTheServerHolds() throws Exception {
		StatePoolStart start = new StatePoolStart();
		start.init();
		StatePoolStart.getService().savePool(new StatePool("启动甲", "state-blank-1.png"));
		StatePoolStart.getService().savePool(new StatePool("启动乙", "blank1.png"));
		JPanel panel = start.start();
		JXTable table = find(panel, JXTable.class).get(0);
		// containsAll, not equality, because the service may also hold pools saved elsewhere.
		assertTrue(rows(table.getModel()).containsAll(Arrays.asList("启动甲|state-blank-1.png", "启动乙|blank1.png")));
	}

	@Test
	public void initRegistersTheConfiguredInterVer() throws Exception {
		new StatePoolStart().init();
		String impl = ClasspathConfig.getProperty("interVerImpl");
		boolean registered = false;
		for (InterVer interVer : InterVerManager.getInstance().getInterVerList()) {
			// |= keeps the flag true once any registered instance's class name matches.
			registered |= interVer.getClass().getName().equals(impl);
		}
		assertTrue(impl + " registered", registered);
	}
}
