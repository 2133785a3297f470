/*
 * Common type for conditions that are evaluated to a boolean on demand.
 */
package net.tellarix.logika.bl2;

public interface Bedingung {
	public boolean isTrue();
}
