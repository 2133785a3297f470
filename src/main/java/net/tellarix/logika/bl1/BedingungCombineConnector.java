/*
 * The three connectors that BedingungCombine can join its two sub-conditions with.
 */
package net.tellarix.logika.bl1;

public enum BedingungCombineConnector {
	UND, ODER, EXKLUSIV_ODER;
}
