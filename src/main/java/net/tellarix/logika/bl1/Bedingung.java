/*
 * A contract for a condition that yields a plain boolean on each call.
 */
package net.tellarix.logika.bl1;

public interface Bedingung {
    public boolean isTrue();
}
