/*
 * Joins two Bedingung objects with a connector so that conditions nest into trees. isTrue
 * evaluates both children and applies the connector, and toString prints each level in
 * parentheses.
 */
package net.tellarix.logika.bl1;

public class BedingungCombine implements Bedingung {

	Bedingung bed1, bed2;
	BedingungCombineConnector con;
	
	public BedingungCombine(Bedingung bed1, Bedingung bed2,
			BedingungCombineConnector con) {
		this.bed1 = bed1;
		this.bed2 = bed2;
		this.con = con;
	}

	@Override
	public boolean isTrue() {
		// Both children are evaluated before the connector is checked, so there is no
		// short-circuit.
		boolean wert1 = this.bed1.isTrue();
		boolean wert2 = this.bed2.isTrue();
		if(con.equals(BedingungCombineConnector.UND)) {
			return (wert1 && wert2) ? true : false;
		}else if(con.equals(BedingungCombineConnector.ODER)) {
			return (wert1 || wert2) ? true : false;
		}else{
			// EXKLUSIV_ODER, the only remaining constant, lands here: the result is true when
			// exactly one side is true.
			return wert1 ^ wert2;
		}
	}

	public Bedingung getBed1() {
		return bed1;
	}

	public Bedingung getBed2() {
		return bed2;
	}

	public BedingungCombineConnector getCon() {
		return con;
	}

	public void setBed1(Bedingung bed1) {
		this.bed1 = bed1;
	}

	public void setBed2(Bedingung bed2) {
		this.bed2 = bed2;
	}

	@Override
	public String toString() {
		// Uses the enum names, for example (1+2 > 2+0 UND 6:2 = 3*1).
		return "(" + this.bed1 + " " + this.con + " " + this.bed2 + ")";
	}

}
