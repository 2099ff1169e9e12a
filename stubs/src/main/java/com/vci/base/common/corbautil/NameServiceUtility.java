package com.vci.base.common.corbautil;

import java.util.HashMap;
import java.util.Map;

import com.vci.corba.common.VCIError;

import plm.corba.statePoolManager.StatePoolServer;

/**
 * Stand-in for the platform's CORBA naming client. The naming context lives in this process and
 * binds "statePoolService" to the state pool server stand-in; there is no ORB to set up.
 */
public class NameServiceUtility {

	private static final Map<String, Object> context = new HashMap<String, Object>();

	public NameServiceUtility(boolean flag) {
	}

	public void InitORBEnv() {
	}

	public void InitORB() {
	}

	public void InitNameContext() {
		synchronized (context) {
			if (!context.containsKey("statePoolService")) {
				context.put("statePoolService", new StatePoolServer());
			}
		}
	}

	/**
	 * Returns the object bound under the name; an unbound name fails like a lookup that finds
	 * nothing.
	 */
	public Object getObjectByName(String name) throws VCIError {
		synchronized (context) {
			Object object = context.get(name);
			if (object == null) {
				throw new VCIError("NotFound", new String[] { name });
			}
			return object;
		}
	}
}
