/*
 * Loads classpath.properties, resolved relative to this class's package, once when the class is
 * initialized, and serves its values by key. If the file is missing or unreadable, the bundle
 * stays null and every key gives an empty string, just as a missing key does.
 */
package plm.bs.omd.statepool.client.pubimpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;

/**
 * 资源文件读取类
 *
 */
public class ClasspathConfig {
	private static PropertyResourceBundle resourceBundle = null;
	
	static {
		try {
			if (resourceBundle == null) {
				InputStream ins = ClasspathConfig.class.getResourceAsStream("classpath.properties");
				if (ins != null) {
					resourceBundle = new PropertyResourceBundle(ins);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 获取资源文件参数值，如果捕捉到异常则返回空
	 * @param strKey 参数名
	 * @return
	 */
	public static String getProperty(String strKey) {
		String strReturn = "";
		try {
			strReturn = resourceBundle.getString(strKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strReturn;
	}	
}
