package plm.corba.statePoolManager;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the state pool server: holds the pools in memory, one a name, in the order first
 * saved. It starts empty.
 */
public class StatePoolServer implements StatePoolServiceOperations {

	private final Map<String, StatePool> pools = new LinkedHashMap<String, StatePool>();

	@Override
	public synchronized StatePool[] getStatePools() {
		return pools.values().toArray(new StatePool[0]);
	}

	/**
	 * The icon paths in use: the distinct non-empty icons of the pools held.
	 */
	@Override
	public synchronized String[] getImagePaths() {
		Set<String> paths = new LinkedHashSet<String>();
		for (StatePool sp : pools.values()) {
			if (sp.imagePath != null && !sp.imagePath.equals("")) {
				paths.add(sp.imagePath);
			}
		}
		return paths.toArray(new String[0]);
	}

	/**
	 * Adds a new name; the pool of a name already held is replaced in its place.
	 */
	@Override
	public synchronized boolean savePool(StatePool sp) {
		pools.put(sp.name, sp);
		return true;
	}
}
