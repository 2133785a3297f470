/*
 * Product of two int operands, recomputed from the current fields on each getNumber call and
 * printed as "(left*right)".
 */
package net.tellarix.logika.bl2;

public class FigureMultiplikation implements Figure {
	int nrLinks	 = 0;
	int nrRechts = 0;

	public FigureMultiplikation(int nrLinks, int nrRechts) {
		super();
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int multiplication wraps on overflow, e.g. 65536*65536 gives 0.
		return nrLinks*nrRechts;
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
		return "(" + Integer.toString(nrLinks) + "*" + Integer.toString(nrRechts) + ")";
	}
}
