/*
 * The value is recomputed from the current fields on every getNumber call, so the setters take
 * effect at once.
 */
package net.tellarix.logika.bl2;

/**
 * Integer quotient of two int operands, nrLinks and nrRechts, printed as "(left:right)".
 */
public class FigureDivision implements Figure {
	int nrLinks	 = 0;
	int nrRechts = 0;

	public FigureDivision(int nrLinks, int nrRechts) {
		super();
		this.nrLinks = nrLinks;
		this.nrRechts = nrRechts;
	}

	@Override
	public int getNumber() {
		// Int division truncates toward zero, e.g. 7:2 gives 3 and -7:2 gives -3. A zero nrRechts
		// throws ArithmeticException.
		return nrLinks/nrRechts;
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
		return "(" + Integer.toString(nrLinks) + ":" + Integer.toString(nrRechts) + ")";
	}
}
