package com.zennerix.warcar.cache;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Stand-in for the maker's warcar cache library (see README): reads values from Redis through
 * Jedis.
 */
public class Fetcher {

    private final JedisPool jedisPool;

    public Fetcher(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    /**
     * Reads the generated key from Redis database {@code selector}; null where the key is absent.
     */
    public <T> T fetchWithSelector(KeyGenerator keyGenerator, Class<T> clazz, int selector) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.select(selector);
            return clazz.cast(jedis.get(keyGenerator.generateKey()));
        }
    }
}
