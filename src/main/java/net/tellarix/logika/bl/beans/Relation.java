/*
 * Holds the alle and keine flags of one property toward another; each is a Boolean that stays null
 * until known, so Logic compares them with Boolean.TRUE.equals or Boolean.FALSE.equals.
 */
package net.tellarix.logika.bl.beans;

public class Relation {
    Boolean alle;
    Boolean keine;

    public Boolean getAlle() {
        return alle;
    }

    public void setAlle(Boolean alle) {
        this.alle = alle;
    }

    public Boolean getKeine() {
        return keine;
    }

    public void setKeine(Boolean keine) {
        this.keine = keine;
    }

    @Override
    public String toString() {
        return "Relation{" +
                "alle=" + alle +
                ", keine=" + keine +
                '}';
    }
}
