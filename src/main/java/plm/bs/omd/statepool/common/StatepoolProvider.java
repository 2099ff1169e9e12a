/*
 * Moves state pools between the service and a file named sp.txt in a given folder, storing a whole
 * StatePool array with Java object serialization. expData writes the array, getSPFromFile reads it
 * back as a list, and impData saves each pool through the service, so an import reads the file
 * first and then saves. One shared instance is created on first use.
 */
package plm.bs.omd.statepool.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.vci.corba.common.VCIError;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.corba.statePoolManager.StatePool;

/**
 * 状态池导入导出，数据文件为目录下的sp.txt
 *
 */
public class StatepoolProvider {

	private static StatepoolProvider statepoolProvider = null;

	private StatepoolProvider() {
	}

	public static StatepoolProvider getInstance() {
		if (statepoolProvider == null) {
			statepoolProvider = new StatepoolProvider();
		}
		return statepoolProvider;
	}

	/**
	 * 导出状态池到目录下的sp.txt，已有的sp.txt被覆盖
	 * @param dir 目录
	 * @param sps 状态池
	 * @return 是否写成功
	 */
	public boolean expData(String dir, StatePool[] sps) {
		// The file is created or truncated. A folder that does not exist makes FileOutputStream
		// throw, and expData then returns false.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "sp.txt")))) {
			out.writeObject(sps);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 读取目录下的sp.txt，文件不存在或不可读时返回空列表
	 * @param dir 目录
	 * @return
	 */
	public List<StatePool> getSPFromFile(String dir) {
		List<StatePool> list = new ArrayList<StatePool>();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "sp.txt")))) {
			// A file holding anything other than a StatePool array fails the cast and also yields
			// an empty list.
			list.addAll(Arrays.asList((StatePool[]) in.readObject()));
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 保存每个状态池到服务端
	 * @param sps 状态池
	 * @return 至少一个且全部保存成功时为true
	 */
	public boolean impData(StatePool[] sps) {
		// Starts as false for an empty array, so importing nothing reports failure.
		boolean rs = sps.length > 0;
		for (StatePool sp : sps) {
			try {
				// Once any save returns false or throws, &= keeps the result false, but the loop
				// still tries every remaining pool.
				rs &= StatePoolStart.getService().savePool(sp);
			} catch (VCIError e) {
				e.printStackTrace();
				rs = false;
			}
		}
		return rs;
	}
}
