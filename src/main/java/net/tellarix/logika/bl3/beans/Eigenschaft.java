package net.tellarix.logika.bl3.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * A property by its key, with its Relation to each other key it has been compared with.
 */
public class Eigenschaft {

	String key;

	Map<String, Relation> relations = new HashMap<String, Relation>();

	public void setKey(String key) {
		this.key = key;
	}

	public Map<String, Relation> getRelations() {
		return relations;
	}

	@Override
	public String toString() {
		return "Eigenschaft{" +
				"key='" + key + '\'' +
				", relations=" + relations +
				'}';
	}
}
