/*
 * Loads a named icon from the /images/ folder on the class path, which getPath returns.
 */
package images.bundle;

import javax.swing.ImageIcon;

/**
 * 工程图标包：图标位于src/images，在类路径的/images/下
 *
 */
public class ImageBundle {

	public String getPath() {
		return "/images/";
	}

	public ImageIcon createImageIcon(String name) {
		return new ImageIcon(ImageBundle.class.getResource(getPath() + name));
	}
}
