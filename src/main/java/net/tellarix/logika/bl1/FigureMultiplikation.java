/*
 * Represents the product of two stored ints, recomputed on each getNumber call and printed as
 * left*right; for example, 3*4 gives 12.
 */
package net.tellarix.logika.bl1;

public class FigureMultiplikation implements Figure {

	int nrLinks = 0, nrRechts = 0;

	public FigureMultiplikation(int nrLinks, int nrRechts) {
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int multiplication wraps on overflow, so 65536*65536 gives 0.
		return nrLinks * nrRechts;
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
		return Integer.toString(this.nrLinks) + "*" + Integer.toString(this.nrRechts);
	}

}
