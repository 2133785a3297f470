/*
 * Common type for arithmetic expressions that yield an int through getNumber.
 */
package net.tellarix.logika.bl2;

public interface Figure {
	public int getNumber();
}
