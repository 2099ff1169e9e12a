/*
 * Tests export and import of state pools end to end, through the panel's selection, the sp.txt
 * file and the service, plus the empty and failing cases. The round trip exports two selected
 * pools and then changes one of them on the server. It then imports the file and expects the
 * exported icon back, because saving a name already held replaces that pool.
 */
package plm.bs.omd.statepool.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static plm.bs.omd.statepool.client.ui.UITestSupport.find;
import static plm.bs.omd.statepool.client.ui.UITestSupport.rows;

import java.io.File;
import java.util.List;

import org.jdesktop.swingx.JXTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.bs.omd.statepool.client.ui.StatePoolUI;
import plm.corba.statePoolManager.StatePool;
import plm.corba.statePoolManager.StatePoolServiceOperations;

public class StatepoolProviderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StatepoolProvider provider = StatepoolProvider.getInstance();

	@Test
	public void exportedSelectionComesBackOnImport() throws Exception {
		StatePoolServiceOperations service = StatePoolStart.getService();
		service.savePool(new StatePool("导出甲", "state-blank-1.png"));
		service.savePool(new StatePool("导出乙", "blank1.png"));
		StatePoolUI.cleanInstance();
		StatePoolUI ui = StatePoolUI.getInstance();
		JXTable table = find(ui, JXTable.class).get(0);
		// Selects each row whose name starts with 导出, which includes the two pools saved above.
		for (int i = 0; i < table.getRowCount(); i++) {
			if (String.valueOf(table.getValueAt(i, 0)).startsWith("导出")) {
				table.addRowSelectionInterval(i, i);
			}
		}
		String dir = tmp.getRoot().getPath();
		// The selection is exported to the temporary folder and must report success.
		assertTrue(provider.expData(dir, ui.getSelectedSPs().toArray(new StatePool[0])));

		// Overwrites one exported pool on the server, so the import must restore
		// state-blank-1.png.
		service.savePool(new StatePool("导出甲", "changed.png"));
		List<StatePool> read = provider.getSPFromFile(dir);
		// Two pools are read back, matching the two selected rows.
		assertEquals(2, read.size());
		assertTrue(provider.impData(read.toArray(new StatePool[0])));
		// A new panel reloads from the service, so the table shows the imported values.
		StatePoolUI.cleanInstance();
		List<String> listed = rows(find(StatePoolUI.getInstance(), JXTable.class).get(0).getModel());
		assertTrue(listed.contains("导出甲|state-blank-1.png"));
		assertTrue(listed.contains("导出乙|blank1.png"));
		assertFalse(listed.contains("导出甲|changed.png"));
	}

	@Test
	public void missingFileImportsNothingAndMissingFolderDoesNotExport() {
		// The temporary folder has no sp.txt, so reading it yields an empty list.
		List<StatePool> read = provider.getSPFromFile(tmp.getRoot().getPath());
		assertTrue(read.isEmpty());
		// An empty array imports as false, because impData starts from sps.length > 0.
		assertFalse(provider.impData(read.toArray(new StatePool[0])));
		// The folder none is never created, so opening sp.txt inside it fails and expData returns
		// false.
		assertFalse(provider.expData(new File(tmp.getRoot(), "none").getPath(), new StatePool[0]));
	}
}
