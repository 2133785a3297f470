/*
 * Joins two conditions with a connector, so conditions nest into trees, and toString prints the
 * whole tree in parentheses.
 */
package net.tellarix.logika.bl2;

public class BedingungCombine implements Bedingung {
	Bedingung bed1;
	Bedingung bed2;
	
	BedingungCombineConnector con;

	
	public BedingungCombine(Bedingung bed1, Bedingung bed2,
			BedingungCombineConnector con) {
		super();
		this.bed1 = bed1;
		this.bed2 = bed2;
		this.con = con;
	}

	/**
	 * Both operands are evaluated before the connector is checked, so neither side is skipped. UND
	 * is true only when both are true and ODER when at least one is; any other connector falls to
	 * exclusive or, e.g. true with true gives false.
	 */
	public boolean isTrue() {
		boolean bed1_temp = bed1.isTrue();
		boolean bed2_temp = bed2.isTrue();
		boolean result   = true;
		if (con.equals(BedingungCombineConnector.UND)) {
			result = ( !(bed1_temp == false || bed2_temp == false) );
		} else if (con.equals(BedingungCombineConnector.ODER)) {
			result = ( !(bed1_temp == false && bed2_temp == false) );
		} else {
			result = (  (bed1_temp ^ bed2_temp) );
		}
		return result;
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

	@Override
	public String toString() {
		return " ( " + bed1 + " " + con + " " + bed2 + " ) ";
	}
	
	
}
