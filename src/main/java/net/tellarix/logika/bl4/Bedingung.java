/*
 * Conditional operation. GameCalculator evaluates both Wert operands against the current variables
 * and compares them strictly, using > when greater is true and < otherwise. It then runs exactly
 * one of wenn or sonst, and equal values always choose sonst.
 */
package net.tellarix.logika.bl4;

public class Bedingung implements Operation {

	Wert wertLinks;
	/**
	 * false means strictly less-than, not less-or-equal.
	 */
	boolean greater;
	Wert wertRechts;
	Operation wenn;
	Operation sonst;
	
	public Bedingung(Wert wertLinks, boolean greater, Wert wertRechts, Operation wenn, Operation sonst) {
		super();
		this.wertLinks = wertLinks;
		this.greater = greater;
		this.wertRechts = wertRechts;
		this.wenn = wenn;
		this.sonst = sonst;
	}
	
	public Wert getWertLinks() {
		return wertLinks;
	}
	public boolean isGreater() {
		return greater;
	}
	public Wert getWertRechts() {
		return wertRechts;
	}
	public Operation getWenn() {
		return wenn;
	}
	public Operation getSonst() {
		return sonst;
	}

	@Override
	public String toString() {
		return "Bedingung [wertLinks=" + wertLinks + ", greater=" + greater + ", wertRechts=" + wertRechts + ", wenn="
				+ wenn + ", sonst=" + sonst + "]";
	}

}
