package plm.bs.omd.lifecycle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import plm.bs.omd.statepool.client.itf.InterVer;

/**
 * Stand-in for the lifecycle module's InterVer implementation: the lifecycles and their states are
 * read from lifecycles.txt beside this class, one "lifecycle=state,state,..." a line.
 */
public class LifeCycleInterVer implements InterVer {

	@Override
	public ArrayList<String> getUsedNameList(String stateName) {
		ArrayList<String> names = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				LifeCycleInterVer.class.getResourceAsStream("lifecycles.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int eq = line.indexOf('=');
				if (eq > 0 && Arrays.asList(line.substring(eq + 1).split(",")).contains(stateName)) {
					names.add(line.substring(0, eq));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return names;
	}
}
