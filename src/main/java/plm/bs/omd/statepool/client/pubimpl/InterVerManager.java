/*
 * Keeps one lazily created registry of InterVer implementations in registration order.
 * StatePoolStart fills it and UsedToDialog queries each entry.
 */
package plm.bs.omd.statepool.client.pubimpl;

import java.util.ArrayList;

import plm.bs.omd.statepool.client.itf.InterVer;

/**
 * 生命周期和业务对象的关系接口的实现类管理
 */
public class InterVerManager {
	private static InterVerManager interManager=null;
	private ArrayList<InterVer> interVerList=new ArrayList<InterVer>();
	
	private InterVerManager(){}
	
	public static InterVerManager getInstance(){
		if(interManager==null){
			interManager=new InterVerManager();
		}
		return interManager;
	}
	
	/**
	 * 注册接口（服务)
	 * @param interVer
	 */
	public void registerInter(InterVer interVer){
		// There is no duplicate check, so an object registered twice answers twice.
		this.interVerList.add(interVer);
	}

	/**
	 * 获取已注册的接口（服务）列表
	 * @return
	 */
	public ArrayList<InterVer> getInterVerList() {
		// Returns the live list, so callers see later registrations and their own changes alter
		// the registry.
		return interVerList;
	}
}
