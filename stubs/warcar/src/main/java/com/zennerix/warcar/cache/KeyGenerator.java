package com.zennerix.warcar.cache;

/**
 * Stand-in for the maker's warcar cache library (see README): gives the cache key to read.
 */
@FunctionalInterface
public interface KeyGenerator {

    String generateKey();
}
