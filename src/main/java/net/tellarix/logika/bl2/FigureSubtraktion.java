/*
 * Difference of two int operands, recomputed from the current fields on each getNumber call and
 * printed as "(left-right)".
 */
package net.tellarix.logika.bl2;

public class FigureSubtraktion implements Figure {
	int nrLinks	 = 0;
	int nrRechts = 0;

	public FigureSubtraktion(int nrLinks, int nrRechts) {
		super();
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int subtraction wraps on overflow, e.g. Integer.MIN_VALUE minus 1 gives
		// Integer.MAX_VALUE.
		return nrLinks-nrRechts;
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
		return "(" + Integer.toString(nrLinks) + "-" + Integer.toString(nrRechts) + ")";
	}
}
