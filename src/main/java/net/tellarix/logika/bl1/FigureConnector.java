/*
 * The comparison operators that BedingungSingle applies between the values of two figures.
 */
package net.tellarix.logika.bl1;

public enum FigureConnector {
	IST_GLEICH, KLEINER, GROESSER, UNGLEICH;
}
