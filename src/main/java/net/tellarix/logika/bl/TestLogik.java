/*
 * Declares an empty class in this package with no members or behaviour.
 */
package net.tellarix.logika.bl;

public class TestLogik {
}
