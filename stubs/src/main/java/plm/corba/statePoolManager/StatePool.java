package plm.corba.statePoolManager;

import java.io.Serializable;

/**
 * Stand-in for the state pool server's IDL struct: a state's name and the icon chosen for it.
 */
public final class StatePool implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;

	public String imagePath;

	public StatePool() {
	}

	public StatePool(String name, String imagePath) {
		this.name = name;
		this.imagePath = imagePath;
	}
}
