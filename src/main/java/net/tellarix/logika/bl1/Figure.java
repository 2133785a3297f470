/*
 * A contract for a term that yields one int value from getNumber.
 */
package net.tellarix.logika.bl1;

public interface Figure {
	
	public int getNumber();

}
