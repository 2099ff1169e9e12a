/*
 * Shows the service's state pools in a table and lets the user create one from a typed name and a
 * chosen icon. One shared panel is built on first use: the constructor lays out the controls, then
 * loadData fills both the pools list and the table model from the service, so model row i always
 * holds pools.get(i). createPool checks the name, saves through the service and reloads.
 * getSelectedSPs maps the selected rows back to pools for the import, export and usage buttons.
 */
package plm.bs.omd.statepool.client.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

import com.vci.corba.common.VCIError;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.corba.statePoolManager.StatePool;

/**
 * 状态池主界面，列出状态池
 *
 */
public class StatePoolUI extends JPanel {

	private static final long serialVersionUID = -4466437283186357950L;
	/**
	 * Shared instance; after cleanInstance sets it to null, the next getInstance builds a new
	 * panel, which fetches the pools again.
	 */
	private static StatePoolUI statePoolUI = null;

	private final int TABLE_HEADER_HEIGHT = 25;
	private final int ROW_HEIGHT = 30;

	private JXTable spTable;
	private DefaultTableModel spTableModel = new DefaultTableModel(new String[] { "名称", "图标" }, 0);
	/**
	 * Kept in the same order as the table rows, because getSelectedSPs picks pools by model row
	 * index; the list and the model must be rebuilt together.
	 */
	private List<StatePool> pools = new ArrayList<StatePool>();
	private JTextField tfName = new JTextField(15);
	/**
	 * Its text is the chosen icon path, which createPool sends as the new pool's imagePath; the
	 * text is empty until an icon is chosen.
	 */
	private JLabel lbIcon = new JLabel();

	private StatePoolUI() {
		initUI();
		loadData();
	}

	/**
	 * 获取单例，首次使用时创建
	 */
	public static StatePoolUI getInstance() {
		if (statePoolUI == null) {
			statePoolUI = new StatePoolUI();
		}
		return statePoolUI;
	}

	/**
	 * 清除单例，下次getInstance重新创建
	 */
	public static void cleanInstance() {
		statePoolUI = null;
	}

	private void initUI() {
		this.setLayout(new BorderLayout());
		JPanel northPanel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
		this.add(northPanel, BorderLayout.NORTH);
		this.add(scrollPane, BorderLayout.CENTER);

		JButton btnIcon = new JButton("图标");
		JButton btnCreate = new JButton("创建");
		JButton btnImp = new JButton("导入");
		JButton btnExp = new JButton("导出");
		JButton btnUsed = new JButton("应用范围");
		northPanel.add(new JLabel("名称"));
		northPanel.add(tfName);
		northPanel.add(btnIcon);
		northPanel.add(lbIcon);
		northPanel.add(btnCreate);
		northPanel.add(btnImp);
		northPanel.add(btnExp);
		northPanel.add(btnUsed);

		btnIcon.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ImageSelectDialog dialog = ImageSelectDialog.getInstance();
				dialog.setVisible(true);
				// The dialog's image URL is read once setVisible returns and becomes the label
				// text.
				lbIcon.setText(dialog.getImageURL());
			}
		});
		btnCreate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				createPool();
			}
		});
		btnImp.addActionListener(new ImpActionListener());
		btnExp.addActionListener(new ExpActionListener());
		btnUsed.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				List<StatePool> sps = getSelectedSPs();
				if (sps.isEmpty()) {
					JOptionPane.showMessageDialog(StatePoolUI.this, "请选中数据", "请选中数据", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// When several rows are selected, only the first selected pool's name is passed to
				// the dialog.
				new UsedToDialog(sps.get(0).name).setVisible(true);
			}
		});

		spTable = new JXTable(spTableModel);
		spTable.setRowHeight(ROW_HEIGHT);
		spTable.setHorizontalScrollEnabled(true);
		spTable.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping() });
		// With sorting off, view rows match model rows, but getSelectedSPs still converts each
		// index to the model.
		spTable.setSortable(false);
		spTable.setEditable(false);

		JTableHeader tableHeader = spTable.getTableHeader();
		Dimension size = tableHeader.getPreferredSize();
		// Only the height is replaced; the header keeps its preferred width.
		size.height = TABLE_HEADER_HEIGHT;
		tableHeader.setPreferredSize(size);

		scrollPane.setViewportView(spTable);
	}

	/**
	 * 从服务端加载状态池到表格
	 */
	void loadData() {
		// A new list is built, so if the service call throws, pools stays empty and the table
		// below is cleared as well.
		pools = new ArrayList<StatePool>();
		try {
			pools.addAll(Arrays.asList(StatePoolStart.getService().getStatePools()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Old rows are removed first so that repeated loads do not duplicate entries.
		spTableModel.setRowCount(0);
		for (StatePool sp : pools) {
			spTableModel.addRow(new Object[] { sp.name, sp.imagePath });
		}
	}

	/**
	 * 创建状态池，名称不能为空或已存在
	 */
	private void createPool() {
		String name = tfName.getText().trim();
		// The name is trimmed first, so a name of only spaces, such as " ", becomes "" and is
		// refused.
		if (name.equals("")) {
			JOptionPane.showMessageDialog(this, "名称不能为空", "创建", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Existing names come from PoolReadXml, not from the pools list loaded from the service.
		if (new PoolReadXml().getPoolNames().contains(name)) {
			JOptionPane.showMessageDialog(this, "名称已存在", "创建", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// A VCIError from the save is only printed, and the table is reloaded either way.
		try {
			StatePoolStart.getService().savePool(new StatePool(name, lbIcon.getText()));
		} catch (VCIError e) {
			e.printStackTrace();
		}
		loadData();
	}

	/**
	 * 获取选中行的状态池
	 * @return
	 */
	public List<StatePool> getSelectedSPs() {
		List<StatePool> list = new ArrayList<StatePool>();
		// getSelectedRows returns view indexes; each one is converted to a model index to find the
		// matching pool.
		for (int row : spTable.getSelectedRows()) {
			list.add(pools.get(spTable.convertRowIndexToModel(row)));
		}
		return list;
	}
}
