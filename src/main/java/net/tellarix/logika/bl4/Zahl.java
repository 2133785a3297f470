/*
 * Constant operand: getWert ignores the map and returns the fixed number, which toString prints in
 * decimal.
 */
package net.tellarix.logika.bl4;

import java.util.HashMap;

// Feste Ganze Zahl
public class Zahl extends Wert {

	int wert;
	
	public Zahl(int wert) {
		super();
		this.wert = wert;
	}

	@Override
	public int getWert(HashMap<Character, Integer> map) {
		return wert;
	}
	
	@Override
	public String toString() {
		return Integer.toString(wert);
	}
}
