/*
 * Stores named properties, each holding a map of Relation records toward other property names, and
 * infers new relation facts whenever one is set. setRelationAlle and setRelationKeine record a
 * tri-state flag and throw WiderspruchException when it conflicts with a known value. Otherwise
 * they call each other recursively to push the consequences through the other properties. The
 * recursion ends because each call either finds its flag already set or fills a slot that was
 * null. Queries go through getRelationFromEigenschaft, which creates missing Relation entries, so
 * reading also grows the maps. Properties must be added with addEigenschaft first, or the setters
 * do nothing.
 */
package net.tellarix.logika.bl;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.tellarix.logika.bl.beans.Eigenschaft;
import net.tellarix.logika.bl.beans.Relation;
import net.tellarix.logika.bl3.WiderspruchException;

public class Logic {

    /**
     * Maps a property name to its Eigenschaft; the same names key the relation map inside each
     * Eigenschaft, so a relation refers to its target only by name.
     */
    private Map<String, Eigenschaft> eigenschaften = new HashMap<>();

    public Eigenschaft getEigenschaft(String key) {
        return this.eigenschaften.get(key);
    }

    public int getNoOfEigenschaften() {
        return this.eigenschaften.size();
    }

    /**
     * Put replaces any Eigenschaft already stored under the key with this new object, so relations
     * held by the old object are no longer reached through this map.
     */
    public void addEigenschaft(String key) {
        Eigenschaft eigenschaft = new Eigenschaft();
        eigenschaft.setKey(key);
        this.eigenschaften.put(key, eigenschaft);
    }

    /**
     * Returns the stored alle flag unchanged, null while unknown; an unknown first key passes null
     * to getRelationFromEigenschaft, which then throws NullPointerException.
     */
    public Boolean sindAlle(String eigenschaft1, String eigenschaft2) {
        Relation relation = this.getRelationFromEigenschaft(this.eigenschaften.get(eigenschaft1), eigenschaft2);
        return relation.getAlle();
    }

    public Boolean istKeiner(String eigenschaft1, String eigenschaft2) {
        Relation relation = this.getRelationFromEigenschaft(this.eigenschaften.get(eigenschaft1), eigenschaft2);
        return relation.getKeine();
    }

    /**
     * Derives a tri-state result from both flags. A known keine decides it as its negation, alle
     * true alone gives true, and with keine unknown and alle false or unknown the result stays
     * null. For example, alle null and keine false returns true.
     */
    public Boolean sindManche(String eigenschaft1, String eigenschaft2) {
        Relation relation = this.getRelationFromEigenschaft(this.eigenschaften.get(eigenschaft1), eigenschaft2);
        if (relation.getAlle() == null) {
            if (relation.getKeine() == null) {
                return null;
            } else {
                if (relation.getKeine()) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (relation.getAlle()) {
                if (relation.getKeine() == null) {
                    return true;
                } else {
                    if (relation.getKeine()) {
                        // Alle and keine both true is the one pairing that yields no value; it
                        // raises an unchecked RuntimeException.
                        throw new RuntimeException("?");
                    } else {
                        return true;
                    }
                }
            } else {
                if (relation.getKeine() == null) {
                    return null;
                } else {
                    if (relation.getKeine()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    public Relation getRelation(String eigenschaft1, String eigenschaft2) {
        return this.getRelationFromEigenschaft(this.getEigenschaft(eigenschaft1), eigenschaft2);
    }

    /**
     * A missing relation is created with both flags null and stored, so every query leaves an
     * entry behind; a null eigenschaft makes the first line throw NullPointerException.
     */
    public Relation getRelationFromEigenschaft(Eigenschaft eigenschaft, String vergleichsEigenschaft) {
        Relation relation = eigenschaft.getRelations().get(vergleichsEigenschaft);

        if (relation == null) {
            relation = new Relation();
            eigenschaft.getRelations().put(vergleichsEigenschaft, relation);
        }

        return relation;
    }

    /**
     * Unknown names on either side make the call a no-op. With wahr false only the flag is
     * recorded; with wahr true the value is pushed through the other properties by recursive calls
     * to both setters.
     */
    public void setRelationAlle(String eigenschaft1, String eigenschaft2, Boolean wahr) {
        Eigenschaft e1 = this.eigenschaften.get(eigenschaft1);
        Eigenschaft e2 = this.eigenschaften.get(eigenschaft2);
        if (e1 != null && e2 != null) {

            Relation e1zu2 = this.getRelationFromEigenschaft(e1, eigenschaft2);
            // ensures the reverse relation exists
            this.getRelationFromEigenschaft(e2, eigenschaft1);

            // A known value is never overwritten. An equal value ends the call without
            // propagating, which is what stops the mutual recursion, and a different one raises
            // WiderspruchException.
            if (e1zu2.getAlle() != null) {
                if (!e1zu2.getAlle().equals(wahr)) {
                    throw new WiderspruchException("alle");
                }
            } else {
                e1zu2.setAlle(wahr);
                // A true alle forces keine false on the same relation.
                if (Boolean.TRUE.equals(wahr)) {
                    e1zu2.setKeine(Boolean.FALSE);
                }

                Set<Entry<String, Eigenschaft>> entries = this.eigenschaften.entrySet();
                // For each third property X, X→e1 alle true chains to X→e2 alle true, and
                // otherwise X→e1 keine false carries over as X→e2 keine false. Example with keys
                // a, b, c: setting b→c alle true while a→b alle is true also sets a→c alle true.
                for (Entry<String, Eigenschaft> entry : entries) {
                    if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                        Relation entryToE1 = this.getRelationFromEigenschaft(entry.getValue(), eigenschaft1);
                        if (Boolean.TRUE.equals(wahr)) {
                            if (Boolean.TRUE.equals(entryToE1.getAlle())) {
                                this.setRelationAlle(entry.getKey(), eigenschaft2, true);
                            } else {
                                if (Boolean.FALSE.equals(entryToE1.getKeine())) {
                                    this.setRelationKeine(entry.getKey(), eigenschaft2, false);
                                }
                            }
                        }
                    }
                }
                if (Boolean.TRUE.equals(wahr)) {
                    // This second pass runs after the first, so it sees what the first one set.
                    // X→e2 keine true gives e1→X keine true, and X→e2 alle false gives X→e1 alle
                    // false.
                    for (Entry<String, Eigenschaft> entry : entries) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            Relation entryToE2 = this.getRelationFromEigenschaft(entry.getValue(), eigenschaft2);
                            if (Boolean.TRUE.equals(entryToE2.getKeine())) {
                                this.setRelationKeine(eigenschaft1, entry.getKey(), true);
                            }
                            if (Boolean.FALSE.equals(entryToE2.getAlle())) {
                                this.setRelationAlle(entry.getKey(), eigenschaft1, false);
                            }
                        }
                    }
                }
                if (Boolean.TRUE.equals(wahr)) {
                    // Each target toward which e2 has alle true is inherited by e1. With c→d set
                    // alle true first and b→c set alle true afterwards, this loop also sets b→d
                    // alle true.
                    Set<Entry<String, Relation>> relationsE2 = e2.getRelations().entrySet();
                    for (Entry<String, Relation> entry : relationsE2) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            if (Boolean.TRUE.equals(entry.getValue().getAlle())) {
                                this.setRelationAlle(eigenschaft1, entry.getKey(), Boolean.TRUE);
                            }
                        }
                    }
                }
                if (Boolean.TRUE.equals(wahr)) {
                    // Finally the reverse relation e2→e1 gets keine false.
                    this.setRelationKeine(eigenschaft2, eigenschaft1, Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Uses the same guard and conflict rules as setRelationAlle, but for the keine flag; here both
     * values of wahr propagate, each through its own rules below.
     */
    public void setRelationKeine(String eigenschaft1, String eigenschaft2, Boolean wahr) {
        Eigenschaft e1 = this.eigenschaften.get(eigenschaft1);
        Eigenschaft e2 = this.eigenschaften.get(eigenschaft2);
        if (e1 != null && e2 != null) {

            Relation e1zu2 = this.getRelationFromEigenschaft(e1, eigenschaft2);
            // ensures the reverse relation exists
            this.getRelationFromEigenschaft(e2, eigenschaft1);

            if (e1zu2.getKeine() != null) {
                if (!e1zu2.getKeine().equals(wahr)) {
                    throw new WiderspruchException("keine");
                }
            } else {
                e1zu2.setKeine(wahr);
                // A true keine forces alle false on the same relation.
                if (Boolean.TRUE.equals(wahr)) {
                    e1zu2.setAlle(Boolean.FALSE);
                }

                if (Boolean.FALSE.equals(wahr)) {
                    // For keine false, each target K with e2→K alle true gets e1→K keine false.
                    Set<Entry<String, Relation>> relationsE2 = e2.getRelations().entrySet();
                    for (Entry<String, Relation> entry : relationsE2) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            if (Boolean.TRUE.equals(entry.getValue().getAlle())) {
                                this.setRelationKeine(eigenschaft1, entry.getKey(), Boolean.FALSE);
                            }
                        }
                    }
                    // Each K with e1→K alle true gets K→e2 keine false.
                    Set<Entry<String, Relation>> relationsE1 = e1.getRelations().entrySet();
                    for (Entry<String, Relation> entry : relationsE1) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            if (Boolean.TRUE.equals(entry.getValue().getAlle())) {
                                this.setRelationKeine(entry.getKey(), eigenschaft2, Boolean.FALSE);
                            }
                        }
                    }
                    // Each K with e2→K keine true gets e1→K alle false.
                    for (Entry<String, Relation> entry : relationsE2) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            if (Boolean.TRUE.equals(entry.getValue().getKeine())) {
                                this.setRelationAlle(eigenschaft1, entry.getKey(), Boolean.FALSE);
                            }
                        }
                    }
                    // The keine false fact is mirrored onto e2→e1. That call mirrors back onto
                    // e1→e2, finds the value already set and returns, which ends the pair.
                    this.setRelationKeine(eigenschaft2, eigenschaft1, Boolean.FALSE);
                }
                if (Boolean.TRUE.equals(wahr)) {
                    // For keine true, X→e1 alle true gives X→e2 keine true, and X→e2 alle true
                    // gives e1→X keine true.
                    Set<Entry<String, Eigenschaft>> entries = this.eigenschaften.entrySet();
                    for (Entry<String, Eigenschaft> entry : entries) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            Relation entryToE1 = this.getRelationFromEigenschaft(entry.getValue(), eigenschaft1);
                            if (Boolean.TRUE.equals(entryToE1.getAlle())) {
                                this.setRelationKeine(entry.getKey(), eigenschaft2, true);
                            }
                            Relation entryToE2 = this.getRelationFromEigenschaft(entry.getValue(), eigenschaft2);
                            if (Boolean.TRUE.equals(entryToE2.getAlle())) {
                                this.setRelationKeine(eigenschaft1, entry.getKey(), true);
                            }
                        }
                    }
                    // X→e2 keine false gives X→e1 alle false.
                    for (Entry<String, Eigenschaft> entry : entries) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            Relation entryToE2 = this.getRelationFromEigenschaft(entry.getValue(), eigenschaft2);
                            if (Boolean.FALSE.equals(entryToE2.getKeine())) {
                                this.setRelationAlle(entry.getKey(), eigenschaft1, false);
                            }
                        }
                    }
                    Set<Entry<String, Relation>> relationsE1 = e1.getRelations().entrySet();
                    // Each K with e1→K alle true gets K→e2 alle false.
                    for (Entry<String, Relation> entry : relationsE1) {
                        if (!entry.getKey().equals(eigenschaft2) && !entry.getKey().equals(eigenschaft1)) {
                            if (Boolean.TRUE.equals(entry.getValue().getAlle())) {
                                this.setRelationAlle(entry.getKey(), eigenschaft2, Boolean.FALSE);
                            }
                        }
                    }
                    // Mirrors keine true onto e2→e1, the same way the false branch does.
                    this.setRelationKeine(eigenschaft2, eigenschaft1, wahr);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Logic{" +
                "eigenschaften=" + eigenschaften +
                '}';
    }
}
