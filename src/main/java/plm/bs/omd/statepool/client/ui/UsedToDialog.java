/*
 * Modal dialog listing where a named lifecycle is used. initData asks each registered InterVer for
 * the users of that name, keeps the ones that start with the filter text, and fills the table with
 * one row per match. Every edit in the filter field reruns initData, and the query button reruns
 * it on demand.
 */
package plm.bs.omd.statepool.client.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

import plm.bs.omd.statepool.client.itf.InterVer;
import plm.bs.omd.statepool.client.pubimpl.InterVerManager;

/**
 * 查询对话框类，查询数据后，显示生命周期被应用的使用
 *
 */
public class UsedToDialog extends JDialog {

    private static final long serialVersionUID = 6928791524390088183L;

    // 变量
    private JXTable utTable;
    private UtTableModel utTableModel;
    private JPanel northPanel;
    private JScrollPane scrollPane;
    private JTextField tfFilter;
    private JButton sel;

    private final int TABLE_HEADER_HEIGHT = 25;
    private final int ROW_HEIGHT = 30;

    private ArrayList<InterVer> interVerList;
    private InterVer interVer;

    private ArrayList<String> usedList = null;
    private String name;

    // 初始化界面，初始化数据
    public UsedToDialog(String name) {

        // The order matters: initUI creates tfFilter and the table before addListener attaches to
        // the field. name is set just before the first initData, and initData does nothing while
        // name is null.
        this.initUI();
        this.addListener();
        this.name = name;
        this.initData();
    }

    private void initUI() {

        this.setSize(700, 400);
        this.setTitle("应用范围");
        this.setModal(true);
        this.setLocationRelativeTo(null);

        this.northPanel = new JPanel();
        this.scrollPane = new JScrollPane();
        this.setLayout(new BorderLayout());
        this.add(northPanel, BorderLayout.NORTH);
        this.add(scrollPane, BorderLayout.CENTER);

        // 构造筛选区
        this.tfFilter = new JTextField(20);
        this.sel = new JButton("查询");

        this.northPanel.add(new JLabel("来源"));
        this.northPanel.add(tfFilter);
        this.northPanel.add(sel);

        sel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                UsedToDialog.this.initData();
            }
        });

        // 构造显示区
        this.utTableModel = new UtTableModel();
        utTable = new JXTable(this.utTableModel);
        utTable.setRowHeight(ROW_HEIGHT);
        utTable.setHorizontalScrollEnabled(true);
        utTable.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping() });
        utTable.setSortable(false);

        JTableHeader tableHeader = utTable.getTableHeader();
        Dimension size = tableHeader.getPreferredSize();
        size.height = TABLE_HEADER_HEIGHT;
        tableHeader.setPreferredSize(size);

        scrollPane.setViewportView(utTable);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (this.name == null) {
            return;
        }

        this.usedList = new ArrayList<String>();
        // Matches by prefix against the raw text. An empty filter keeps every name; with "P",
        // "PartX" is kept and "Doc" is dropped.
        String filter = tfFilter.getText();
        interVerList = InterVerManager.getInstance().getInterVerList();
        Iterator<InterVer> i = interVerList.iterator();

        while (i.hasNext()) {
            this.interVer = i.next();
            ArrayList<String> usedNameList = this.interVer.getUsedNameList(this.name);
            // An implementation may return null to report no users, and it is then skipped.
            if (usedNameList == null) {
                continue;
            }

            for(int k=0;k<usedNameList.size();k++){
                String usedName =usedNameList.get(k);
                if (usedName.startsWith(filter)) {
                    usedList.add(usedName);
                }
            }
        }

        // setRowCount drops rows beyond the new size and adds empty rows as needed, and the loop
        // below then overwrites every remaining row.
        utTableModel.setRowCount(usedList.size());
        utTable.setEditable(true);
        // 插入数据
        for (int row = 0; row < usedList.size(); row++) {
            // Column 0 repeats the queried name and column 1 holds the user. For name "A" matching
            // "PartX", the row reads A | PartX, and the third column stays empty.
            utTable.setValueAt(this.name, row, 0);
            utTable.setValueAt(usedList.get(row), row, 1);
        }
    }

    /**
     * 添加监听事件
     */
    private void addListener() {
        // Each insert, removal or attribute change in the filter text runs a full re-query of all
        // registered implementations.
        tfFilter.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent e) {
                UsedToDialog.this.initData();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                UsedToDialog.this.initData();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                UsedToDialog.this.initData();
            }
        });
    }

}
