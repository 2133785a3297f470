/*
 * Operand that reads its letter's current value from the calculator's map; a missing entry unboxes
 * null and throws NullPointerException.
 */
package net.tellarix.logika.bl4;

import java.util.HashMap;

public class VariablenWert extends Wert {
	Character variable;
	
	public VariablenWert(Character variable) {
		super();
		this.variable = variable;
	}

	@Override
	public int getWert(HashMap<Character, Integer> map) {
		return map.get(variable);
	}
	
	public Character getVariable() {
		return variable;
	}

	@Override
	public String toString() {
		// Prints only the letter itself.
		return new String(new char[] {variable});
	}
}
