/*
 * Imports state pools from a file the user picks. The file must be named sp.txt; its parent folder
 * goes to StatepoolProvider.getSPFromFile, and the pools read from it go to impData. The state
 * pool panel is then reloaded before the result is shown.
 */
package plm.bs.omd.statepool.client.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import plm.bs.omd.statepool.common.StatepoolProvider;
import plm.corba.statePoolManager.StatePool;

public class ImpActionListener implements ActionListener {
  /**
   * The chooser is built once with fixed settings, so later imports reopen in the last folder
   * used.
   */
  private JFileChooser fileChooser = new JFileChooser();

  public ImpActionListener() {
    fileChooser.setDialogTitle("导入");
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fileChooser.setApproveButtonText("确定");
  }
  @Override
  public void actionPerformed(ActionEvent e) {

    int result = fileChooser.showOpenDialog(StatePoolUI.getInstance());
    if (result == JFileChooser.APPROVE_OPTION) {
      File file = fileChooser.getSelectedFile().getAbsoluteFile();
      // The name check is exact and case-sensitive, and any other file is rejected before anything
      // is read.
      if (!file.getName().equals("sp.txt")) {
        JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "请选择sp.txt进行导入", "未选择正确文件", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Only the folder is passed on, and getSPFromFile locates its input from that folder.
      String dir = file.getParent();
      List<StatePool> sps = StatepoolProvider.getInstance().getSPFromFile(dir);
      // All pools read are imported in one call; the returned flag only selects the message.
      boolean rs = StatepoolProvider.getInstance().impData(sps.toArray(new StatePool[] {}));
      // The reload runs whether or not the import reports success.
      StatePoolUI.getInstance().loadData();
      if (rs) {
        JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "导入成功", "导入成功", JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(StatePoolUI.getInstance(), "导入失败", "导入失败", JOptionPane.INFORMATION_MESSAGE);
      }
    }

  }

}
