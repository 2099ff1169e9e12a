/*
 * Modal icon picker that shows the available icons as a grid of radio buttons and keeps the chosen
 * icon's name for the caller to read after the dialog closes. The icon list is built once, in the
 * constructor of the single shared instance. getTomcatPath returns an empty string, so
 * isTomcatPath is false and the names come from the local source image folder plus the platform
 * image folder or jar. Each radio button's item listener stores its icon name in imageName, OK
 * will not close until a name is set, and getImageURLLocal or getImageURL return it.
 */
package plm.bs.omd.statepool.client.ui;

import com.vci.base.ui.image.bundle.BundleImage;
import com.vci.corba.common.VCIError;

import images.bundle.ImageBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import plm.bs.omd.statepool.client.StatePoolStart;

public class ImageSelectDialog extends JDialog {

	private static final long serialVersionUID = -2527985037546524122L;
	/**
	 * Shared instance, so its icons and its last selection persist between showings.
	 */
	private static ImageSelectDialog imageSelectDialog = null;

	private JPanel southPanel;
	private JPanel imagePanel;
	private JButton btnOK;
	private JButton btnCancel;
	private JScrollPane scrollPanel;
	private JRadioButton[] rdImage;
	/**
	 * An empty value means nothing has been chosen yet, and the OK button checks for exactly that.
	 */
	private String imageName = "";
	private ButtonGroup rdGroup = new ButtonGroup();

	/**
	 * The layout must exist before icons are added to imagePanel and before listeners are attached
	 * to the buttons.
	 */
	private ImageSelectDialog() {
		initUI();
		initImageIcon();
		addListener();
	}

	public static ImageSelectDialog getInstance() {
		if (imageSelectDialog == null) {
			imageSelectDialog = new ImageSelectDialog();
		}
		return imageSelectDialog;
	}

	private void initUI() {
		this.setTitle("图标选择框");
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		// Half the screen in each direction, centred on screen by setLocationRelativeTo(null).
		this.setSize(screenSize.width / 2, screenSize.height / 2);
		this.setModal(true);
		this.setLocationRelativeTo(null);

		this.setLayout(new BorderLayout(5, 5));
		this.scrollPanel = new JScrollPane();
		this.scrollPanel.setAutoscrolls(false);
		this.southPanel = new JPanel();
		this.add(scrollPanel, BorderLayout.CENTER);
		this.add(southPanel, BorderLayout.SOUTH);

		imagePanel = new JPanel();
		this.scrollPanel.setViewportView(imagePanel);

		btnOK = new JButton("确定");
		btnCancel = new JButton("取消");
		this.southPanel.add(btnOK);
		this.southPanel.add(btnCancel);
	}

	/**
	 * 初始化图标
	 */
	private void initImageIcon() {
		// 从服务器上获取对使用图标路径列表，再根据列表加载图标
		boolean isTomcatPath = isTomcatPath();

		String[] iPaths = null;
		ImageIcon imageIcon = null;

		if (!isTomcatPath) {
			iPaths = getLocalFilePath();
		} else {
			try {
				iPaths = StatePoolStart.getService().getImagePaths();
			} catch (VCIError e) {
				e.printStackTrace();
			}
		}

		// One slot per path. In the server branch, a path whose URL cannot be built leaves its
		// slot null and its icon is skipped.
		this.rdImage = new JRadioButton[iPaths.length];

		imagePanel.setLayout(new GridBagLayout());
		GridBagConstraints g = new GridBagConstraints();

		for (int i = 0; i < iPaths.length; i++) {
			if (!isTomcatPath) {
				// Names containing a hyphen load through ImageBundle and all others through
				// BundleImage.
				if (iPaths[i].contains("-")) {
					imageIcon = new ImageBundle().createImageIcon(iPaths[i]);
				} else {
					imageIcon = new BundleImage().createImageIcon(iPaths[i]);
				}
			} else {
				URL url = null;
				try {
					url = new URL(this.getTomcatPath() + iPaths[i]);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				if (null == url) {
					continue;
				}
				imageIcon = new ImageIcon(url);
			}

			this.rdImage[i] = new JRadioButton();
			rdImage[i].setName(iPaths[i]);
			rdGroup.add(rdImage[i]);

			JLabel iLabel = new JLabel(imageIcon);
			// 横向排列，每行5个

			int rem = i % 5;
			// Each icon uses two columns, radio button then label. For i = 7, rem is 2 and row is
			// 1, so the radio sits at gridx 4 and the label at gridx 5.
			int row = i / 5;

			g.gridx = 2 * rem;
			g.gridy = row;
			g.anchor = GridBagConstraints.EAST;
			g.gridwidth = 1;
			imagePanel.add(rdImage[i], g);
			g.gridx = 2 * rem + 1;

			// REMAINDER ends the row after the fifth label; the next radio resets it to 1.
			if (rem == 4) {
				g.gridwidth = GridBagConstraints.REMAINDER;
			}

			imagePanel.add(iLabel, g);

			// Copied into an effectively final local so the anonymous listener can capture it.
			String name = iPaths[i];
			// The listener ignores whether the event is a select or a deselect, so any state
			// change of this button writes its name.
			rdImage[i].addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					imageName = name;
				}
			});
		}
	}

	/**
	 * 单选框鼠标点击事件
	 *
	 * @param e
	 */
	private void rdImageMouseClicked(MouseEvent e) {
		JRadioButton selectRd = (JRadioButton) e.getComponent();
		if (selectRd.getName().equals(this.imageName)) {
			// 点击相同组件，取消事件
			return;
		}
		imageName = selectRd.getName();
	}

	// 设置事件
	private void addListener() {
		btnOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (imageName.equals("")) {
					JOptionPane.showMessageDialog(null, "请选择业务类型图标", "选择图标",
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				ImageSelectDialog.this.dispose();
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel does not clear imageName, so an earlier choice is still reported
				// afterwards.
				ImageSelectDialog.this.dispose();
			}
		});
	}

	/**
	 * 获取选中图标对应的路径
	 *
	 * @return
	 */
	public String getImageURLLocal() {
		return this.imageName;
	}

	public String getImageURL() {
		// Keeps the part after the last backslash: "a\\b.png" gives "b.png". With no backslash,
		// lastIndexOf gives -1 and the whole name is returned.
		return this.imageName.substring(this.imageName.lastIndexOf("\\") + 1);
	}

	/**
	 * 获取Tomcat服务器本地路径，如果在本地路径的情况下，返回空字符串
	 *
	 * @return
	 */
	public String getTomcatPath() {
		return "";
	}

	/**
	 * 获取本地工程下和jar包下的图标文件
	 *
	 */
	private String[] getLocalFilePath() {
		ArrayList<String> pathList = new ArrayList<String>();
		// 本地调试模式,获取图标路径,可以获取到本地文件,包括工程下的和jar包含的文件
		String localImagePath = new ImageBundle().getPath();
		if (localImagePath == null || localImagePath == "") {
		} else {
			localImagePath = "src" + localImagePath;
			// 去掉最后的/
			localImagePath = localImagePath.substring(0,
					localImagePath.length() - 1);
			File imageFolder = new File(localImagePath);
			File[] files = imageFolder.listFiles();
			// Started outside the project root there is no such folder, and only the jar's icons
			// are listed.
			if (files == null) {
				files = new File[0];
			}
			// Every file in the local folder is listed with no extension filter, unlike the
			// platform icons below, which must contain .png or .gif.
			for (File file : files) {
				String name = file.getName();
				pathList.add(name);
			}

		}

		String jarImagePath = new BundleImage().getPath();
		// Resolved against the classpath, and the URL's protocol decides between reading a folder
		// and scanning a jar.
		URL url = ImageSelectDialog.class.getResource(jarImagePath);
		// The icons may also lie in a class folder, as when the platform's classes are not packed.
		if ("file".equals(url.getProtocol())) {
			for (String name : new File(URI.create(url.toString())).list()) {
				if (name.contains(".png") || name.contains(".gif")) {
					pathList.add(name);
				}
			}
			return pathList.toArray(new String[] {});
		}
		// Else the URL points into a jar: "file:/C:/lib/x.jar!/images/" becomes
		// "file:/C:/lib/x.jar", a file URI that gives the jar's own path on any system.
		String path = url.getPath().substring(0, url.getPath().indexOf("!/"));
		File file = new File(URI.create(path));
		// try-with-resources closes the jar stream even when reading fails. IO errors are only
		// printed, and the names gathered so far are returned.
		try (JarInputStream jar = new JarInputStream(new FileInputStream(file))) {

			// 首字符不存在"/"
			String filePath = jarImagePath.substring(1);
			JarEntry entry;
			do {
				entry = jar.getNextJarEntry();
				if (entry != null) {
					String name = entry.getName();
					// Only entries under the image folder count. The folder's own entry leaves an
					// empty name, which the extension test drops.
					if (name != null && name.startsWith(filePath)) {
						String imageName = name.substring(filePath.length());
						if (imageName.contains(".png")
								|| imageName.contains(".gif")) {
							pathList.add(imageName);
						}
					}
				}
			} while (entry != null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return pathList.toArray(new String[] {});
	}

	/**
	 * 是否为Tomcat路径
	 *
	 * @return
	 */
	public boolean isTomcatPath() {
		boolean isTomcatPath = false;
		String tomcatPath = this.getTomcatPath();
		// "." counts as no server path, the same as null or an empty string.
		if (tomcatPath != null && !tomcatPath.equals("")
				&& !tomcatPath.equals(".")) {
			isTomcatPath = true;
		}
		return isTomcatPath;
	}

}
