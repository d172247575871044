/*
 * Supplies the cache key, built by KeyBuilder from four fixed parts, under which
 * ModelGenerateBus.loadFieldName reads the feature-index string.
 */
package com.zennerix.adsalgorithm.web.constant;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.KeyBuilder;

public interface RedisKeyGenerator {

    /**
     * 常量指定：根据特征获取DNNkey
     */
    static KeyGenerator getKeyGeneratorByFeatures() {
        return () -> KeyBuilder.build("ADA", "TICKET", "ALGORITHM", "FEATURES");
    }

}
