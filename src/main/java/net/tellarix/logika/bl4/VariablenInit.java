/*
 * Start-value operation: GameCalculator stores wert under the letter and overwrites any earlier
 * value. Reading a letter needs such an init or an assignment before it.
 */
package net.tellarix.logika.bl4;

// Initialen Variablen Wert setzen
public class VariablenInit implements Operation {

	// X = 5 -  Variable, danach den Wert
	Character variable;
	int wert;
	
	public VariablenInit(Character variable, int wert) {
		super();
		this.variable = variable;
		this.wert = wert;
	}
	
	public Character getVariable() {
		return variable;
	}

	public int getWert() {
		return wert;
	}

	@Override
	public String toString() {
		return "VariablenInit [variable=" + variable + ", wert=" + wert + "]";
	}
}
