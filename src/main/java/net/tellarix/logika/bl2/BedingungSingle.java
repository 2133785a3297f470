/*
 * Compares the values of two Figure expressions with one FigureConnector and can negate the
 * outcome. The figures are re-evaluated on every isTrue call, so the setters change later results.
 */
package net.tellarix.logika.bl2;

public class BedingungSingle implements Bedingung {

	boolean not = false;
	
	Figure fig1;
	Figure fig2;
	FigureConnector op;
	
	public BedingungSingle(boolean not, Figure fig1, Figure fig2,
			FigureConnector op) {
		super();
		this.not = not;
		this.fig1 = fig1;
		this.fig2 = fig2;
		this.op = op;
	}

	@Override
	public boolean isTrue() {
		// Starts as false, so a comparison that does not hold leaves it false.
		boolean result = false;
		if (op.equals(FigureConnector.GROESSER)) {
			if (fig1.getNumber()>fig2.getNumber()) {
				result = true;
			}
		} else if (op.equals(FigureConnector.KLEINER)) {
			if (fig1.getNumber()<fig2.getNumber()) {
				result = true;
			}			
		} else if (op.equals(FigureConnector.IST_GLEICH)) {
			if (fig1.getNumber()==fig2.getNumber()) {
				result = true;
			}			
		} else if (op.equals(FigureConnector.UNGLEICH)) {
			if (fig1.getNumber()!=fig2.getNumber()) {
				result = true;
			}						
		}
		
		// Negation comes after the comparison, so setting not together with IST_GLEICH behaves
		// like UNGLEICH.
		if (not) {
			return (!result);
		} else {
			return result;
		}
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
	
	@Override
	public String toString() {
		// E.g. not set, fig1 FigureAddition(2,3) and fig2 FigureMultiplikation(1,4) with GROESSER
		// print " !((2+3) GROESSER (1*4)) ", and isTrue gives false because 5>4 is negated.
		final StringBuilder sb = new StringBuilder(" ");
		if (not) {
			sb.append("!");
		}
		sb.append("(").append(fig1.toString()).append(" ").append(op.toString()).append(" ").append(fig2.toString()).append(") ");
		return sb.toString();
	}
	
	
}
