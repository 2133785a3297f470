/*
 * Operand abstraction: each subclass yields an int given the current variable map.
 */
package net.tellarix.logika.bl4;

import java.util.HashMap;

public abstract class  Wert {

	public abstract int getWert(HashMap<Character, Integer> map);
	
}
