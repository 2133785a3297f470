package net.tellarix.logika.bl4;

/* 
 * Basis Operation, welche als Grundstein für die Rekursion dient
 * Z.B. ZW X = 3 + Y
 */
public class Zuweisung implements Operation {

	// ZW X = <LEFT> + <RIGHT>
	Character variable;
	Wert wertLinks;
	Wert wertRechts;
	
	/**
	 * Always a sum of two values; the target may appear on the right, e.g. X = X + 1 reads the old
	 * X before writing.
	 */
	public Zuweisung(Character variable, Wert wertLinks, Wert wertRechts) {
		super();
		this.variable = variable;
		this.wertLinks = wertLinks;
		this.wertRechts = wertRechts;
	}
	
	public Character getVariable() {
		return variable;
	}
	public Wert getWertLinks() {
		return wertLinks;
	}
	public Wert getWertRechts() {
		return wertRechts;
	}
	
	@Override
	public String toString() {
		return "Zuweisung [variable=" + variable + ", wertLinks=" + wertLinks + ", wertRechts=" + wertRechts + "]";
	}
}
