package net.tellarix.logika.bl3;

import java.util.HashMap;
import java.util.Map;

import net.tellarix.logika.bl3.beans.Eigenschaft;
import net.tellarix.logika.bl3.beans.Relation;

/**
 * Store of syllogism-style facts between named Eigenschaften. Each ordered pair holds a Relation
 * with a tri-state alle and keine, where null means not yet known.
 */
public class Logic {
	private Map<String, Eigenschaft> eigenschaften = new HashMap<String, Eigenschaft>();

	public Eigenschaft getEigenschaft(String key) {
		return this.eigenschaften.get(key);
	}

	public int getNoOfEigenschaften() {
		return this.eigenschaften.size();
	}

	/**
	 * Adding a key that already exists replaces its Eigenschaft and drops every relation stored on
	 * it.
	 */
	public void addEigenschaft(String key) {
		Eigenschaft eigenschaft = new Eigenschaft();
		eigenschaft.setKey(key);
		this.eigenschaften.put(key, eigenschaft);
	}

	/**
	 * Returns null while the answer is unknown. von must be a known key. The lookup also creates
	 * an empty Relation as a side effect.
	 */
	public Boolean sindAlle(String von, String nach) {
		return getRelationFromEigenschaft(this.eigenschaften.get(von), nach).getAlle();
	}

	public Boolean istKeiner(String eigenschaft1, String eigenschaft2) {
		return getRelationFromEigenschaft(this.eigenschaften.get(eigenschaft1), eigenschaft2).getKeine();
	}

	/**
	 * "Some von are nach": keine=false proves it and keine=true refutes it. alle=true also proves
	 * it, because setting alle true sets keine false. The setters never leave alle and keine both
	 * true.
	 */
	public Boolean sindManche(String von, String nach) {
		Relation relation = getRelationFromEigenschaft(this.eigenschaften.get(von), nach);
		if (relation.getAlle() == null) {
			if (relation.getKeine() == null) {
				return null;
			}
			if (relation.getKeine())
				return false;
			return true;
		}

		if (relation.getAlle()) {
			if (relation.getKeine() == null) {
				return true;
			}
			if (relation.getKeine()) {
				throw new RuntimeException("?");
			}
			return true;
		}

		if (relation.getKeine() == null) {
			return null;
		}
		if (relation.getKeine()) {
			return false;
		}
		return true;
	}

	public Relation getRelation(String von, String nach) {
		return getRelationFromEigenschaft(getEigenschaft(von), nach);
	}
	/**
	 * A missing relation is created empty and stored, so even read-only queries add entries to the
	 * map.
	 */
	public Relation getRelationFromEigenschaft(Eigenschaft eigenschaft, String nach) {
		Relation r = eigenschaft.getRelations().get(nach);
		if (r == null) {
			r = new Relation();
			eigenschaft.getRelations().put(nach, r);
		}
		return r;
	}

	// von alle nach nach:
	public void setRelationAlle(String von, String nach, Boolean value) {
		// Unknown keys are ignored without error.
		Eigenschaft vonEgt = this.eigenschaften.get(von);
		Eigenschaft nachEgt = this.eigenschaften.get(nach);
		if ((vonEgt == null) || (nachEgt == null))
			return;
		// von alle x
		Relation r = getRelationFromEigenschaft(vonEgt, nach);
		// make sure the back relation exists
		getRelationFromEigenschaft(nachEgt, von);

		// A field goes from null to a value only once. Repeating the same value returns here,
		// which ends the mutual recursion below. A different value throws.
		if (r.getAlle() != null) {
			if (r.getAlle().equals(value))
				return;
			throw new WiderspruchException("alle");
		}

		// von alle nach nach. what's about keine?
		r.setAlle(value);
		// If all von are nach, then some are, so keine becomes false. This assumes no Eigenschaft
		// is empty.
		if (Boolean.TRUE.equals(value))
			r.setKeine(false);

		// Transitivity through von: e alle von gives e alle nach, and some e are von gives some e
		// are nach.
		for (Map.Entry<String, Eigenschaft> e : eigenschaften.entrySet()) {
			if (e.getKey().equals(nach))
				continue;
			if (e.getKey().equals(von))
				continue;
			// von == alle rel(e,von) == alle -> von == alle rel(e,nach) == alle
			// rel(e,nach) == alle -> von == alle rel(e,von) == alle
			Relation rtemp = getRelationFromEigenschaft(e.getValue(), von);
			if (Boolean.TRUE.equals(value)) {
				if (Boolean.TRUE.equals(rtemp.getAlle())) {
					setRelationAlle(e.getKey(), nach, true);
					continue;
				}
				// von == alle but not keine rel(e,von) == keine ->
				// von == keine rel(e,nach) == keine
				if (Boolean.FALSE.equals(rtemp.getKeine())) {
					setRelationKeine(e.getKey(), nach, false);
					continue;
				}
			}
		}

		if (Boolean.TRUE.equals(value)) {
			// With von inside nach: e keine nach gives von keine e, and not all e are nach gives
			// not all e are von.
			for (Map.Entry<String, Eigenschaft> e : eigenschaften.entrySet()) {
				if (e.getKey().equals(nach))
					continue;
				if (e.getKey().equals(von))
					continue;
				// von ! keine rel(e,nach) == keine -> von == keine rel(e,von) == keine
				// von ! alle rel(e,nach) == alle -> von == alle rel(e,von) == alle
				Relation rtemp = getRelationFromEigenschaft(e.getValue(), nach);
				if (Boolean.TRUE.equals(rtemp.getKeine())) {
					setRelationKeine(von, e.getKey(), true);
				}
				if (Boolean.FALSE.equals(rtemp.getAlle())) {
					setRelationAlle(e.getKey(), von, false);
					continue;
				}
			}
		}

		if (Boolean.FALSE.equals(value)) {
			// If all e are nach, then all von being e would make all von nach, so von alle e must
			// be false.
			for (Map.Entry<String, Eigenschaft> e : eigenschaften.entrySet()) {
				if (e.getKey().equals(nach))
					continue;
				if (e.getKey().equals(von))
					continue;
				// !von == alle rel(e,nach) == alle -> !von == alle rel(e,von) == alle
				Relation rtemp = getRelationFromEigenschaft(e.getValue(), nach);
				if (Boolean.TRUE.equals(rtemp.getAlle())) {
					setRelationAlle(von, e.getKey(), false);
					continue;
				}
			}
		}

		// von == alle -> nach == alle rel(e,nach) -> von == alle rel(e,von)
		// wenn nach == alle rel(e,nach) == alle -> nach == alle rel(e,von) == alle, dann von == alle rel(e,von) == alle
		// wenn nach == alle rel(e,nach) == keine -> nach == keine rel(e,von) == keine, dann von == keine rel(e,von) == keine
		if (Boolean.TRUE.equals(value)) {
			for(Map.Entry<String, Relation> rel : nachEgt.getRelations().entrySet()) {
				if (rel.getKey().equals(nach))
					continue;
				if (rel.getKey().equals(von))
					continue;
				// von == alle -> nach == alle rel(e,nach) -> von == alle rel(e,von)
				if (Boolean.TRUE.equals(rel.getValue().getAlle())) {
					setRelationAlle(von, rel.getKey(), true);
					continue;
				}
			}
		}
		if (Boolean.TRUE.equals(value)) {
			// von == alle rel(e,von) -> von ! alle rel(e,nach)
			for(Map.Entry<String, Relation> rel : vonEgt.getRelations().entrySet()) {
				if (rel.getKey().equals(nach))
					continue;
				if (rel.getKey().equals(von))
					continue;
				// If all nach were k, then all von would be k too.
				if (Boolean.FALSE.equals(rel.getValue().getAlle())) {
					setRelationAlle(nach, rel.getKey(), false);
					continue;
				}
			}
		}
		if (Boolean.FALSE.equals(value)) {
			// von == alle e, von != alle nach -> e != alle nach
			for(Map.Entry<String, Relation> rel : vonEgt.getRelations().entrySet()) {
				if (rel.getKey().equals(nach))
					continue;
				if (rel.getKey().equals(von))
					continue;
				if (Boolean.TRUE.equals(rel.getValue().getAlle())) {
					setRelationAlle(rel.getKey(), nach, false);
					continue;
				}
			}
		}
		// keine is symmetric, so some nach are von as well.
		if (Boolean.TRUE.equals(value)) {
			// r_back == keine false
			setRelationKeine(nach, von, false);
		}
	}

	// von keine nach:
	public void setRelationKeine(String von, String nach, Boolean value) {
		Eigenschaft vonEgt = this.eigenschaften.get(von);
		Eigenschaft nachEgt = this.eigenschaften.get(nach);
		if ((vonEgt == null) || (nachEgt == null))
			return;
		// von keine nach
		Relation r = getRelationFromEigenschaft(vonEgt, nach);
		// make sure the back relation exists
		getRelationFromEigenschaft(nachEgt, von);

		// Same conflict rule as setRelationAlle.
		if (r.getKeine() != null) {
			if (r.getKeine().equals(value))
				return;
			throw new WiderspruchException("keine");
		}

		r.setKeine(value);
		// If no von is nach, then not all von are nach.
		if (Boolean.TRUE.equals(value))
			r.setAlle(false);

		// von keine nach
		if (Boolean.FALSE.equals(value)) {
			// von != keine nach -> nach == alle e -> von != keine e
			for (Map.Entry<String, Relation> foo : nachEgt.getRelations().entrySet()) {
				if (foo.getKey().equals(nach))
					continue;
				if (foo.getKey().equals(von))
					continue;
				if (Boolean.TRUE.equals(foo.getValue().getAlle())) {
					setRelationKeine(von, foo.getKey(), false);
					continue;
				}
			}
			// von != keine nach -> r(e,von) == alle -> r(e,nach) != keine
			for (Map.Entry<String, Relation> foo : vonEgt.getRelations().entrySet()) {
				if (foo.getKey().equals(nach))
					continue;
				if (foo.getKey().equals(von))
					continue;
				// All von are k and some von are nach, so some k are nach.
				if (Boolean.TRUE.equals(foo.getValue().getAlle())) {
					setRelationKeine(foo.getKey(), nach, false);
					continue;
				}
			}
			// von != keine nach -> r(e,von) == keine -> von != alle r(e,nach)
			for (Map.Entry<String, Relation> foo : nachEgt.getRelations().entrySet()) {
				if (foo.getKey().equals(nach))
					continue;
				if (foo.getKey().equals(von))
					continue;
				if (Boolean.TRUE.equals(foo.getValue().getKeine())) {
					setRelationAlle(von, foo.getKey(), false);
					continue;
				}
			}
			// r_back == keine false
			setRelationKeine(nach, von, false);
		}

		if (Boolean.TRUE.equals(value)) {
			// von keine nach -> r_back(i, nach) keine -> r_forw(i, von) keine
			// == rel(i,von) alle -> rel(i,nach) = keine
			for (Map.Entry<String, Eigenschaft> e : eigenschaften.entrySet()) {
				if (e.getKey().equals(nach))
					continue;
				if (e.getKey().equals(von))
					continue;
				Relation rtemp = getRelationFromEigenschaft(e.getValue(), von);
				if (Boolean.TRUE.equals(rtemp.getAlle())) {
					setRelationKeine(e.getKey(),nach, true);
				}
				rtemp = getRelationFromEigenschaft(e.getValue(), nach);
				if (Boolean.TRUE.equals(rtemp.getAlle())) {
					setRelationKeine(von, e.getKey(), true);
				}
			}
			// von keine nach -> r_forw(nach i) != alle -> r_back(i, von) alle
			for (Map.Entry<String, Eigenschaft> e : eigenschaften.entrySet()) {
				if (e.getKey().equals(nach))
					continue;
				if (e.getKey().equals(von))
					continue;
				Relation rtemp = getRelationFromEigenschaft(e.getValue(), nach);
				// Some e are nach and no von is nach, so not all e can be von.
				if (Boolean.FALSE.equals(rtemp.getKeine())) {
					setRelationAlle(e.getKey(),von, false);
				}
			}
			// von == alle e, von keine nach -> e != alle nach
			for (Map.Entry<String, Relation> foo : vonEgt.getRelations().entrySet()) {
				if (foo.getKey().equals(nach))
					continue;
				if (foo.getKey().equals(von))
					continue;
				// If all k were nach, then all von would be nach, which contradicts keine unless
				// von is empty.
				if (Boolean.TRUE.equals(foo.getValue().getAlle())) {
					setRelationAlle(foo.getKey(), nach, false);
					continue;
				}
			}
			// r_back == keine true von nach
			setRelationKeine(nach, von, true);
		}
	}

	@Override
	public String toString() {
		return "Logic{" + "eigenschaften=" + this.eigenschaften + "}";
	}
}
