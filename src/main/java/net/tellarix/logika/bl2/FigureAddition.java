/*
 * Sum of two int operands, recomputed from the current fields on each getNumber call and printed
 * as "(left+right)".
 */
package net.tellarix.logika.bl2;

public class FigureAddition implements Figure {
	int nrLinks	 = 0;
	int nrRechts = 0;

	public FigureAddition(int nrLinks, int nrRechts) {
		super();
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int addition wraps on overflow, e.g. Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		return nrLinks+nrRechts;
	}

	public int getNrLinks() {
		return nrLinks;
	}

	public void setNrLinks(int nrLinks) {
		this.nrLinks = nrLinks;
	}

	public int getNrRechts() {
		return nrRechts;
	}

	public void setNrRechts(int nrRechts) {
		this.nrRechts = nrRechts;
	}

	@Override
	public String toString() {
		return "(" + Integer.toString(nrLinks) + "+" + Integer.toString(nrRechts) + ")";
	}
}
