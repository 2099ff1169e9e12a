package plm.bs.omd.statepool.client.itf;

import java.util.ArrayList;

/**
 * 生命周期和业务对象的关系接口
 *
 */
public interface InterVer {
	/**
	 * 根据生命周期名，获取业务名列表
	 * @param stateName 状态名
	 * @return
	 */
	public ArrayList<String> getUsedNameList(String stateName);
}
