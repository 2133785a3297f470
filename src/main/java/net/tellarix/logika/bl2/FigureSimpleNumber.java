package net.tellarix.logika.bl2;

/**
 * A plain int, printed as the number itself.
 */
public class FigureSimpleNumber implements Figure {

	int nr = 0;

	public FigureSimpleNumber(int nr) {
		this.nr = nr;
	}

	@Override
	public int getNumber() {
		return nr;
	}

	@Override
	public String toString() {
		return Integer.toString(this.nr);
	}

}
