/*
 * Connectors that BedingungCombine applies: and, or and exclusive or.
 */
package net.tellarix.logika.bl2;

public enum BedingungCombineConnector {
	UND,
	ODER,
	EXKLUSIV_ODER
}
