/*
 * Exports the state pools selected in StatePoolUI to a folder the user picks. It passes them to
 * StatepoolProvider.expData and reports that call's boolean result in a message box.
 */
package plm.bs.omd.statepool.client.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import plm.bs.omd.statepool.common.StatepoolProvider;
import plm.corba.statePoolManager.StatePool;

public class ExpActionListener implements ActionListener {
  /**
   * One chooser per listener, so the dialog reopens in the folder used last time.
   */
  private JFileChooser fileChooser = new JFileChooser();

  public ExpActionListener() {
    fileChooser.setDialogTitle("请选择导出文件夹");
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    List<StatePool> list = StatePoolUI.getInstance().getSelectedSPs();
    // Export needs at least one selected state pool.
    if (list == null || list.size() < 1) {
      JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "请选中数据", "请选中数据", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Only directories can be chosen, because expData receives a folder path rather than a file.
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fileChooser.setApproveButtonText("导出");
    int result = fileChooser.showOpenDialog(StatePoolUI.getInstance());
    if (result == JFileChooser.APPROVE_OPTION) {
      String dir = fileChooser.getSelectedFile().getAbsolutePath();
      // The selection is copied into an array in the order getSelectedSPs returned it.
      boolean rs = StatepoolProvider.getInstance().expData(dir, list.toArray(new StatePool[] {}));
      if (rs) {
        JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "导出成功", "导出成功", JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "导出失败", "导出失败", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }
}
