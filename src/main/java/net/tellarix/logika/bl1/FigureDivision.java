/*
 * Represents the integer quotient of two stored ints, recomputed on each getNumber call and
 * printed as left:right.
 */
package net.tellarix.logika.bl1;

public class FigureDivision implements Figure {

	int nrLinks = 0, nrRechts = 0;

	public FigureDivision(int nrLinks, int nrRechts) {
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Truncates toward zero, so 7:2 gives 3 and -7:2 gives -3; a right value of 0 throws
		// ArithmeticException.
		return nrLinks / nrRechts;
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
		return Integer.toString(this.nrLinks) + ":" + Integer.toString(this.nrRechts);
	}

}
