/*
 * Represents left raised to the power right, recomputed on each getNumber call and printed as
 * left^right.
 */
package net.tellarix.logika.bl1;

public class FigurePotenz implements Figure {

	int nrLinks = 0, nrRechts = 0;

	public FigurePotenz(int nrLinks, int nrRechts) {
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Math.pow works in double and Math.round rounds half up, so 2^10 gives 1024 and 2^-1
		// (0.5) gives 1. intValue keeps only the low 32 bits of the long.
		return Long.valueOf(Math.round(Math.pow(nrLinks, nrRechts))).intValue();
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
		return Integer.toString(this.nrLinks) + "^" + Integer.toString(this.nrRechts);
	}

}
