/*
 * Starts the state pool management client. init loads the InterVer implementations named in the
 * classpath properties, sets up the CORBA ORB and name context, and narrows the object registered
 * as "statePoolService" into a shared static reference. getService runs init lazily through the
 * singleton and hands that reference to the UI and the dialogs. It returns null if setup failed.
 * start supplies the StatePoolUI panel, and main calls init and then start to show that panel in a
 * full-screen frame.
 */
package plm.bs.omd.statepool.client;

import com.vci.base.common.corbautil.NameServiceUtility;
import com.vci.base.ui.frame.UIConstructorInterface;
import com.vci.corba.common.VCIError;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

import plm.bs.omd.statepool.client.itf.InterVer;
import plm.bs.omd.statepool.client.pubimpl.ClasspathConfig;
import plm.bs.omd.statepool.client.pubimpl.InterVerManager;
import plm.bs.omd.statepool.client.ui.StatePoolUI;
import plm.corba.statePoolManager.StatePoolServiceHelper;
import plm.corba.statePoolManager.StatePoolServiceOperations;

/**
 * 状态 启动类
 * 
 *
 */
public class StatePoolStart implements UIConstructorInterface {

	/**
	 * 获取服务类
	 */
	private static StatePoolServiceOperations statePoolService = null;

	/**
	 * 获取单例
	 */
	private static StatePoolStart statePoolStart = null;

	/**
	 * Lazily creates the single instance that both main and getService go through.
	 */
	private static StatePoolStart getInstance() {
		if (statePoolStart == null) {
			statePoolStart = new StatePoolStart();
		}
		return statePoolStart;
	}

	private static final Logger logger = Logger.getLogger(StatePoolStart.class);

	/**
	 * 测试主方法
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			getInstance().init();
		} catch (VCIError e) {
			e.printStackTrace();
		}
		// The frame takes the full screen size reported by the toolkit.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame();
		frame.setTitle("状态管理");
		frame.setSize(d.width, d.height);
		StatePoolUI statepoolUI = null;
		try {
			statepoolUI = (StatePoolUI) getInstance().start();
		} catch (VCIError e) {
			e.printStackTrace();
		}
		frame.add(statepoolUI);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	@Override
	public void destory() throws VCIError {
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() throws VCIError {
		// The service reference doubles as the initialized flag: once it is set, further init
		// calls do nothing, and that includes the InterVer injection.
		if (statePoolService != null) {
			return;
		}
		// Injection runs before the lookup, so if the lookup fails and init is called again
		// through getService, the implementations are registered a second time.
		boolean flag = inject();
		if(flag){
			logger.info("注入外界对生命周期中接口的实现成功");
		}else {
			logger.warn("注入外界对生命周期中接口的实现失败");
		}
		try {
			NameServiceUtility nsu = new NameServiceUtility(false);
			nsu.InitORBEnv();
			nsu.InitORB();
			nsu.InitNameContext();
			System.setProperty("user.timezone","GMT+8");
			statePoolService = StatePoolServiceHelper.narrow(nsu.getObjectByName("statePoolService"));
		} catch (Exception e) {
			// Any setup or lookup failure becomes a VCIError carrying the original exception, and
			// the service stays null.
			throw (VCIError) new VCIError("", new String[] { e.toString() }).initCause(e);
		}
	}

	@Override
	public JPanel start() throws VCIError {
		StatePoolUI.cleanInstance();
		return StatePoolUI.getInstance();
	}

	/**
	 * 服务初始化，辅助方法
	 */
	public static StatePoolServiceOperations getService() {
		// On failure the error is only printed and null is returned, so callers get null rather
		// than an exception.
		if (statePoolService == null) {
			try {
				getInstance().init();
			} catch (VCIError e) {
				e.printStackTrace();
			}
		}
		return statePoolService;
	}
	
	/**
	 * 从配置文件注入InterVer的实现类
	 * @return
	 */
	private boolean inject(){
		// flag turns true as soon as one implementation registers. With "a;b" where b cannot be
		// loaded, a stays registered and true is returned.
		boolean flag=false;
		String impls = ClasspathConfig.getProperty("interVerImpl");
		// An unset key gives "" from getProperty, which splits into one empty entry that is
		// skipped, so false is returned and a warning is logged.
		String[] implArray = impls.split(";");
		for (int i = 0; i < implArray.length; i++) {
			InterVer interVer=null;
			try {
				String classpath = implArray[i];
				if(classpath==null || classpath.equals("")){
					continue;
				}
				// Each class needs an accessible no-argument constructor. The first load or
				// instantiation failure ends the loop, and later entries are not registered.
				interVer=(InterVer)Class.forName(classpath).newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				return flag;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return flag;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return flag;
			}
			InterVerManager.getInstance().registerInter(interVer);
			flag=true;
		}
		return flag;
	}

}
