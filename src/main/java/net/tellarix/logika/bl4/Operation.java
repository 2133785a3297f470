package net.tellarix.logika.bl4;

/**
 * GameCalculator runs only its five known implementations; any other implementation does nothing.
 */
public interface Operation {

}
