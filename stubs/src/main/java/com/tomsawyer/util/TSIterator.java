// Replacement written from the program's calls: the iterator that a TSList hands out.
package com.tomsawyer.util;

public interface TSIterator extends java.util.Iterator {
}
