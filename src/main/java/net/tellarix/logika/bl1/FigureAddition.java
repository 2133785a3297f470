/*
 * Represents the sum of two stored ints, recomputed on each getNumber call and printed as
 * left+right; for example, 3+4 gives 7.
 */
package net.tellarix.logika.bl1;

public class FigureAddition implements Figure{

	int nrLinks = 0, nrRechts = 0;
	
	public FigureAddition(int nrLinks, int nrRechts) {
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int addition wraps on overflow: Integer.MAX_VALUE plus 1 yields Integer.MIN_VALUE.
		return nrLinks + nrRechts;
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
		return Integer.toString(this.nrLinks) + "+" + Integer.toString(this.nrRechts);
	}

}
