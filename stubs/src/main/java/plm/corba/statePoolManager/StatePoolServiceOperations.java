package plm.corba.statePoolManager;

import com.vci.corba.common.VCIError;

/**
 * Stand-in for the state pool server's IDL operations that the client calls.
 */
public interface StatePoolServiceOperations {

	public StatePool[] getStatePools() throws VCIError;

	public String[] getImagePaths() throws VCIError;

	public boolean savePool(StatePool sp) throws VCIError;
}
