/*
 * Raises nrLinks to the power nrRechts, recomputed on each getNumber call and printed as
 * "(left^right)".
 */
package net.tellarix.logika.bl2;

public class FigurePotenz implements Figure {
	int nrLinks	 = 0;
	int nrRechts = 0;

	public FigurePotenz(int nrLinks, int nrRechts) {
		super();
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Math.pow works in double, Math.round gives the nearest long and intValue keeps its low
		// 32 bits. A negative exponent gives a fraction, e.g. 2^-1 = 0.5 rounds to 1 and 2^-2 =
		// 0.25 rounds to 0.
		return (Long.valueOf(Math.round(Math.pow(nrLinks, nrRechts)))).intValue();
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
		return "(" + Integer.toString(nrLinks) + "^" + Integer.toString(nrRechts) + ")";
	}
}
