/*
 * Compares the int values of two Figure terms with a FigureConnector and can negate the outcome,
 * forming a leaf in a tree of Bedingung objects. Both figures are evaluated on every isTrue call,
 * so their current fields decide the result. toString renders the comparison in infix form.
 */
package net.tellarix.logika.bl1;

public class BedingungSingle implements Bedingung{
	
	boolean not = false;
	Figure fig1, fig2;
	FigureConnector op;
	
	public BedingungSingle(boolean not, Figure fig1, Figure fig2,
			FigureConnector op) {
		this.not = not;
		this.fig1 = fig1;
		this.fig2 = fig2;
		this.op = op;
	}

	@Override
	public boolean isTrue() {
		boolean ergebnis = false;
		if( op.equals(FigureConnector.GROESSER) )
			ergebnis = fig1.getNumber() > fig2.getNumber();
		else if( op.equals(FigureConnector.KLEINER) )
			ergebnis = fig1.getNumber() < fig2.getNumber();
		else if( op.equals(FigureConnector.IST_GLEICH) )
			ergebnis = fig1.getNumber() == fig2.getNumber();
		else if( op.equals(FigureConnector.UNGLEICH) )
			ergebnis = fig1.getNumber() != fig2.getNumber();
		
		// Negation is applied after the comparison. With not true, 3+4 > 2*5 (7 > 10, false)
		// returns true.
		return not ? !ergebnis : ergebnis;
	}

	public boolean isNot() {
		return not;
	}

	public void setNot(boolean not) {
		this.not = not;
	}

	public Figure getFig1() {
		return fig1;
	}

	public void setFig1(Figure fig1) {
		this.fig1 = fig1;
	}

	public Figure getFig2() {
		return fig2;
	}

	public void setFig2(Figure fig2) {
		this.fig2 = fig2;
	}

	public FigureConnector getOp() {
		return op;
	}

	public void setOp(FigureConnector op) {
		this.op = op;
	}
	
	/**
	 * Writes, for example, !(3+4 > 2*5) for a negated GROESSER comparison, the same text
	 * Logika1Formatter emits for a single condition.
	 */
	public String toString() { 
		StringBuilder stringBuilder = new StringBuilder();
		if( not ) {
			stringBuilder.append("!(");
		}
		stringBuilder.append(fig1.toString());
		if( op.equals(FigureConnector.GROESSER) ) {
			stringBuilder.append(" > ");
		}else if( op.equals(FigureConnector.IST_GLEICH) ) {
			stringBuilder.append(" = ");
		}else if(  op.equals(FigureConnector.KLEINER) ) {
			stringBuilder.append(" < ");
		}else if(  op.equals(FigureConnector.UNGLEICH) ) {
			stringBuilder.append(" != ");
		}
		stringBuilder.append(fig2.toString());
		if( not ) {
			stringBuilder.append(")");
		}		
		return stringBuilder.toString();
	}

}
