/*
 * Runs the full Spring context against a real Redis on localhost, database 14, to check that
 * ModelGenerateBus loads both TensorFlow models and the feature-id map. Loading happens in the
 * background, so each test first polls until the field map appears. The reload test calls the
 * bus's inner ModelGenerateRun directly. It checks that replaced bundles stay open for one more
 * run and are then closed, that a failed load keeps the current bundle, and that a deleted Redis
 * key keeps the current field map.
 */
package com.zennerix.adsalgorithm.web.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zennerix.adsalgorithm.facade.enums.ModelKeyEnum;
import com.zennerix.adsalgorithm.web.config.SaveModelConfiguration;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.tensorflow.SavedModelBundle;
import redis.clients.jedis.Jedis;

/**
 * Model paths are relative to the module's working directory; one test swaps the DNN path at
 * runtime through SaveModelConfiguration.
 */
@SpringBootTest(properties = {"tensor.model.dnn-ctr-url=../stubs/models/dnn", "tensor.model.deep-ctr-url=../stubs/models/deepfm"})
class ModelGenerateBusTest {

    private static final String KEY = "ADA:TICKET:ALGORITHM:FEATURES";
    private static final String DNN = ModelKeyEnum.FM_CTR_MODEL_v001.getIndex();
    private static final String DEEP_FM = ModelKeyEnum.DEEPFM_CTR_MODEL_v002.getIndex();

    @Autowired
    ModelGenerateBus bus;

    @Autowired
    SaveModelConfiguration saveModelConfiguration;

    private static Jedis redis() {
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        jedis.select(14);
        return jedis;
    }

    @BeforeAll
    static void storeFields() {
        try (Jedis jedis = redis()) {
            // The stored list has spaces around names and colons plus an entry with no colon, so
            // the expected map shows that entries are trimmed and the malformed one is dropped.
            jedis.set(KEY, "f2006_12:5, f1001_3 : 9,broken,f4003_10:11");
        }
    }

    private Map<String, Long> awaitFirstLoad() throws InterruptedException {
        // Polls up to 300 times at 100 ms, about 30 seconds, and returns null if the first load
        // never finishes.
        for (int i = 0; i < 300 && bus.getfieldNameMap(DNN) == null; i++) {
            Thread.sleep(100);
        }
        return bus.getfieldNameMap(DNN);
    }

    @Test
    void loadsBothModelsAndFieldMapOnceReady() throws InterruptedException {
        assertEquals(Map.of("f2006_12", 5L, "f1001_3", 9L, "f4003_10", 11L), awaitFirstLoad());
        assertNotNull(bus.getSavedModelBundleMap(DNN));
        assertNotNull(bus.getSavedModelBundleMap(DEEP_FM));
        assertNotSame(bus.getSavedModelBundleMap(DNN), bus.getSavedModelBundleMap(DEEP_FM));
    }

    @Test
    void reloadClosesReplacedBundlesOneRunLaterAndKeepsWhatItHeldOnFailure() throws InterruptedException {
        Map<String, Long> fields = awaitFirstLoad();
        SavedModelBundle dnn = bus.getSavedModelBundleMap(DNN);
        SavedModelBundle deepFm = bus.getSavedModelBundleMap(DEEP_FM);
        try (Jedis jedis = redis()) {
            jedis.del(KEY);
        }

        // The key is deleted before this run, so the reload finds no field list and must keep the
        // earlier map, checked at the end as the same instance.
        bus.new ModelGenerateRun().run();

        assertNotSame(dnn, bus.getSavedModelBundleMap(DNN));
        assertNotSame(deepFm, bus.getSavedModelBundleMap(DEEP_FM));
        // Listing the old graphs' operations still works, so bundles replaced by this run are not
        // closed yet.
        assertNotNull(dnn.graph().operations().next());
        assertNotNull(deepFm.graph().operations().next());

        SavedModelBundle held = bus.getSavedModelBundleMap(DNN);
        String url = saveModelConfiguration.getDnnCtrUrl();
        // A missing DNN path makes this run's load fail; the finally block restores the path so
        // the next run and later tests load normally.
        saveModelConfiguration.setDnnCtrUrl("../stubs/models/missing");
        try {
            bus.new ModelGenerateRun().run();
        } finally {
            saveModelConfiguration.setDnnCtrUrl(url);
        }
        // After the failed load the bus still hands out the same open bundle it had.
        assertSame(held, bus.getSavedModelBundleMap(DNN));
        assertNotNull(held.graph().operations().next());

        bus.new ModelGenerateRun().run();
        // One run after their replacement, the first-loaded bundles are closed, so looking up an
        // operation throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> dnn.graph().operation("ids"));
        assertThrows(IllegalStateException.class, () -> deepFm.graph().operation("ids"));
        assertNotNull(bus.getSavedModelBundleMap(DNN).graph().operations().next());
        assertSame(fields, bus.getfieldNameMap(DNN));
    }
}
