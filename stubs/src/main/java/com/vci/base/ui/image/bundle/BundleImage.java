package com.vci.base.ui.image.bundle;

import javax.swing.ImageIcon;

/**
 * Stand-in for the platform's icon bundle: its icons are blank placeholders in a folder of this
 * jar.
 */
public class BundleImage {

	public String getPath() {
		return "/com/vci/base/ui/image/bundle/icons/";
	}

	public ImageIcon createImageIcon(String name) {
		return new ImageIcon(BundleImage.class.getResource(getPath() + name));
	}
}
