/*
 * Collects the names of the state pools returned by the service.
 */
package plm.bs.omd.statepool.client.ui;

import java.util.ArrayList;
import java.util.List;

import plm.bs.omd.statepool.client.StatePoolStart;
import plm.corba.statePoolManager.StatePool;

public class PoolReadXml {
  /**
   * This is a field rather than a local, so each getPoolNames call appends to the same list and a
   * second call repeats every name. On a service error, the names added so far are returned.
   */
  List<String> list = new ArrayList<String>();

  public List<String> getPoolNames() {
    try {

      StatePool[] statePools = StatePoolStart.getService().getStatePools();
      for (StatePool sp : statePools) {
        list.add(sp.name);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }
}
