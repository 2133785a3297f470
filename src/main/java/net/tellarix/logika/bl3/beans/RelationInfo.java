/*
 * Immutable record of one generated relation from a source name to a target name, with the same
 * nullable alle/keine flags as Relation; GeneratorResult keeps a list of these.
 */
package net.tellarix.logika.bl3.beans;

public class RelationInfo {

	String source;
	Boolean keine;
	Boolean alle;
	String target;
	
	
	/**
	 * The argument order is source, target, alle, keine, which differs from the order the fields
	 * are declared in, so pass arguments by this signature.
	 */
	public RelationInfo(String source, String target, Boolean alle, Boolean keine) {
		super();
		this.source = source;
		this.keine = keine;
		this.alle = alle;
		this.target = target;
	}

	public String getSource() {
		return source;
	}

	public String getTarget() {
		return target;
	}
	
	public Boolean getAlle() {
		return alle;
	}

	public Boolean getKeine() {
		return keine;
	}

	@Override
	public String toString() {
		return "RelationInfo{" +
				"source='" + source + '\'' +
				", target='" + target + '\'' +
				", alle=" + alle +
				", keine=" + keine +
				'}';
	}
	
}
