/*
 * Table model for UsedToDialog with three fixed columns named by tableHeader. Rows are added and
 * filled by the dialog.
 */
package plm.bs.omd.statepool.client.ui;

import javax.swing.table.DefaultTableModel;

public class UtTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 6065800677461278768L;

    private static final String[] tableHeader = { "名称", "来源", "说明" };

    public UtTableModel() {
        // 设置表格列名
        this.setColumnCount(tableHeader.length);
        this.setColumnIdentifiers(tableHeader);
    }
}
