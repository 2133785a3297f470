package net.tellarix.logika.bl4;

/**
 * GameCalculator runs only its four known implementations; any other implementation does nothing.
 */
public interface Operation {

}
