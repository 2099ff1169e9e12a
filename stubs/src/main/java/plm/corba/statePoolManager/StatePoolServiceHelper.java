package plm.corba.statePoolManager;

/**
 * Stand-in for the IDL helper: the object found by the naming stand-in is already the service.
 */
public abstract class StatePoolServiceHelper {

	public static StatePoolServiceOperations narrow(Object obj) {
		return (StatePoolServiceOperations) obj;
	}
}
