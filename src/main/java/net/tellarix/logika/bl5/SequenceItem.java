package net.tellarix.logika.bl5;

/**
 * mathematic sequence item interface
 * 
 * interface {SequenceItem}:
 * 		generates internal model of sequence rule (external will be calculated)
 * 
 */
public interface SequenceItem {}
