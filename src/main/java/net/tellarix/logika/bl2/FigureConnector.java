/*
 * Comparison operators that BedingungSingle applies: equal, less than, greater than and not equal.
 */
package net.tellarix.logika.bl2;

public enum FigureConnector {
	IST_GLEICH,
	KLEINER,
	GROESSER,
	UNGLEICH
}
