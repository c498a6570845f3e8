// Replacement written from the program's calls: the list type of the graph's queries.
package com.tomsawyer.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class TSList extends LinkedList {
	public TSList() {
	}

	public TSList(Collection c) {
		super(c);
	}

	public TSIterator iterator() {
		final Iterator i = super.iterator();
		return new TSIterator() {
			public boolean hasNext() {
				return i.hasNext();
			}

			public Object next() {
				return i.next();
			}
		};
	}
}
