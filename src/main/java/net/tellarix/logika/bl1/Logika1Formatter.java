/*
 * Renders a Bedingung tree as text, using caller-supplied words for the three connectors. format
 * starts a recursive walk at the root. Combinations print as left operand, connector word, right
 * operand, and single comparisons print in infix form, wrapped in !( ) when negated. Only nested
 * combinations get parentheses; the root stays bare.
 */
package net.tellarix.logika.bl1;

public class Logika1Formatter {

	/**
	 * Connector words are appended as given; a null one appears as the text null through
	 * StringBuilder.append.
	 */
	String or = null, xor = null, and = null;

	public Logika1Formatter(String or, String xor, String and) {
		this.or = or;
		this.xor = xor;
		this.and = and;
	}

	public String format(Bedingung bedingung) {
		StringBuilder stringBuilder = new StringBuilder();
		this.internalFormat(true, bedingung, stringBuilder);
		return stringBuilder.toString();
	}

	/**
	 * aussen is true only for the root call. With and set to und and or set to oder, A UND (B ODER
	 * C) formats as A und (B oder C).
	 */
	private void internalFormat(boolean aussen, Bedingung bedingung,
			StringBuilder stringBuilder) {
		if (bedingung instanceof BedingungCombine) {
			BedingungCombine bedingungCombine = (BedingungCombine) bedingung;
			if (!aussen) {
				stringBuilder.append("(");
			}
			this.internalFormat(false, bedingungCombine.getBed1(),
					stringBuilder);
			stringBuilder.append(" ");
			if (bedingungCombine.getCon().equals(
					BedingungCombineConnector.EXKLUSIV_ODER)) {
				stringBuilder.append(this.xor);
			} else if (bedingungCombine.getCon().equals(
					BedingungCombineConnector.ODER)) {
				stringBuilder.append(this.or);
			} else {
				stringBuilder.append(this.and);
			}
			stringBuilder.append(" ");
			this.internalFormat(false, bedingungCombine.getBed2(),
					stringBuilder);
			if (!aussen) {
				stringBuilder.append(")");
			}
		} else if (bedingung instanceof BedingungSingle) {
			BedingungSingle bedingungSingle = (BedingungSingle) bedingung;
			if (bedingungSingle.isNot()) {
				stringBuilder.append("!(");
			}
			stringBuilder.append(bedingungSingle.getFig1().toString());
			if (bedingungSingle.getOp().equals(FigureConnector.GROESSER)) {
				stringBuilder.append(" > ");
			} else if (bedingungSingle.getOp().equals(
					FigureConnector.IST_GLEICH)) {
				stringBuilder.append(" = ");
			} else if (bedingungSingle.getOp().equals(FigureConnector.KLEINER)) {
				stringBuilder.append(" < ");
			} else if (bedingungSingle.getOp()
					.equals(FigureConnector.UNGLEICH)) {
				stringBuilder.append(" != ");
			}
			stringBuilder.append(bedingungSingle.getFig2().toString());
			if (bedingungSingle.isNot()) {
				stringBuilder.append(")");
			}
		}
	}

}
