/*
 * Mutable pair of nullable Booleans describing a relation, where null is a meaningful third state
 * ("Einige" per the field comment), so callers test with Boolean.TRUE/FALSE.equals instead of
 * unboxing.
 */
package net.tellarix.logika.bl3.beans;

public class Relation {
	
	// true = Jeder, null=Einige, false = Keiner
	Boolean alle;
	
	// das selbe wie alle
	Boolean keine;
	
	public Boolean getAlle() {
		return alle;
	}
	public void setAlle(Boolean alle) {
		this.alle = alle;
	}
	public Boolean getKeine() {
		return keine;
	}
	public void setKeine(Boolean keine) {
		this.keine = keine;
	}
	
	@Override
	public String toString() {
		return "Relation{" +
				"alle=" + alle +
				", keine=" + keine +
				'}';
	}
}
