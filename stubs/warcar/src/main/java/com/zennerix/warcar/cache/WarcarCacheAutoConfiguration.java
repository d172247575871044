package com.zennerix.warcar.cache;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;
import redis.clients.jedis.JedisPool;

/**
 * Stand-in for the maker's warcar cache library (see README): registers the "jedisFetcher" bean
 * for the Redis at spring.data.redis.host and spring.data.redis.port.
 */
@AutoConfiguration
public class WarcarCacheAutoConfiguration {

    @Bean
    public Fetcher jedisFetcher(@Value("${spring.data.redis.host}") String host,
                                @Value("${spring.data.redis.port}") int port) {
        return new Fetcher(new JedisPool(host, port));
    }
}
