package net.tellarix.logika;

/**
 * Intent extra keys, namespaced by the package name.
 */
public class MessageConstants {
    //
    // When creating a new game, a randomly created ID is passed with the intent to the
    //  starting activity.
    // It is used by the game to identify each newly started game.
    //
    public static final String ID = "net.tellarix.logika.ID";

    public static final String SHOW = "net.tellarix.logika.SHOW";
}
