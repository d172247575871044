/*
 * Keeps TensorFlow SavedModel bundles and a feature-name index in memory, per model id, and
 * refreshes them on a timer. Once the application is ready, a Timer thread runs ModelGenerateRun,
 * which loads both bundles from the paths in SaveModelConfiguration and parses the index string
 * fetched through jedisFetcher. Request code reads these maps through the getters, which return
 * null until a load has filled them. Each loader opens its new bundle before retire moves the
 * bundle it replaces into retiredBundleMap; that bundle is closed at the following reload.
 */
package com.zennerix.adsalgorithm.web.bus;

import com.zennerix.adsalgorithm.facade.enums.ModelKeyEnum;
import com.zennerix.adsalgorithm.web.config.SaveModelConfiguration;
import com.zennerix.adsalgorithm.web.constant.RedisKeyGenerator;
import com.zennerix.warcar.cache.Fetcher;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jakarta.annotation.PreDestroy;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Configuration;
import org.tensorflow.SavedModelBundle;

@Configuration
public class ModelGenerateBus implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(ModelGenerateBus.class);

    /**
     * Index per model id that maps keys such as "f2006_35" to the Long values
     * FeatureDtoCovert.getValue looks up.
     */
    private Map<String, Map<String, Long>> fieldNameMap = Maps.newConcurrentMap();

    /**
     * Written by the timer thread and read by request threads, so the map is concurrent.
     */
    Map<String, SavedModelBundle> savedModelBundleMap = Maps.newConcurrentMap();

    /**
     * Bundles replaced at the last reload. Requests may still hold them, so they are closed one
     * reload later.
     */
    private Map<String, SavedModelBundle> retiredBundleMap = Maps.newConcurrentMap();

    private Timer timer;

    @Autowired
    SaveModelConfiguration saveModelConfiguration;

    @Autowired
    @Qualifier("jedisFetcher")
    private Fetcher jedisFetcher;

    /**
     * 定时不间断加载模型
     */
    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        timer = new Timer();
        // The first run starts at once. Each later run is scheduled 600000 ms (ten minutes) after
        // the previous run actually started. A Timer runs its tasks one at a time on a single
        // thread, so two reloads never overlap.
        timer.schedule(new ModelGenerateRun(), new Date(), 600000);
    }

    /**
     * Stops the reloads when the context closes, so the timer thread does not keep the JVM alive.
     */
    @PreDestroy
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Returns null both before any index is stored and for an id with no entry.
     * FeatureDtoCovert.getValue turns a null map into 0 for every feature.
     */
    public Map<String, Long> getfieldNameMap(String modelId) {
        if (fieldNameMap.isEmpty()) {
            return null;
        }
        return fieldNameMap.get(modelId);
    }

    public void setFieldNameMap(String modelId, Map<String, Long> map) {
        fieldNameMap.put(modelId, map);
    }

    public SavedModelBundle getSavedModelBundleMap(String modelId) {
        if (savedModelBundleMap.isEmpty()) {
            return null;
        }
        return savedModelBundleMap.get(modelId);
    }

    public void setMap(String modelId, SavedModelBundle savedModelBundle) {
        savedModelBundleMap.put(modelId, savedModelBundle);

    }

    /**
     * 定时加载模型
     */
    class ModelGenerateRun extends TimerTask {

        @Override
        public void run() {
            // The three steps share one try. An exception in an earlier step skips the later steps
            // until the next run, and the values already stored stay in use.
            try {
                setMap(ModelKeyEnum.FM_CTR_MODEL_v001.getIndex(), loadDNN(saveModelConfiguration.getDnnCtrUrl()));
                setMap(ModelKeyEnum.DEEPFM_CTR_MODEL_v002.getIndex(), loadDeepFM(saveModelConfiguration.getDeepCtrUrl()));
                setFieldNameMap(ModelKeyEnum.FM_CTR_MODEL_v001.getIndex(), loadFieldName());
            } catch (Exception e) {
                log.error("加载模型失败" + e.getMessage());
            }
        }
    }

    /**
     * 加载字段
     */
    public Map<String, Long> loadFieldName() {
        // Parses comma-separated "name:number" pairs with names and numbers trimmed. For example,
        // "f2006_35:12, f1001_8:40" gives {"f2006_35"=12, "f1001_8"=40}. An absent or empty value
        // gives null instead.
        Map<String, Long> map = new HashMap<>();
        String value = jedisFetcher.fetchWithSelector(RedisKeyGenerator.getKeyGeneratorByFeatures(), String.class, 14);
        if (StringUtils.isEmpty(value)) {
            return null;
        }

        String result[] = value.split(",");
        for (int i = 0; i < result.length; i++) {
            String finalResult[] = result[i].split(":");
            // A pair without exactly one colon is skipped, and a repeated name keeps its last
            // number. A non-numeric number makes Long.valueOf throw into the catch in run, so no
            // index is stored that round.
            if (finalResult.length == 2) {
                map.put(finalResult[0].trim(), Long.valueOf(finalResult[1].trim()));
            }
        }

        return map;
    }

    /**
     * 加载DNN模型
     */
    public SavedModelBundle loadDNN(String url) {
        // Loads the replacement first, so a failed load leaves the held bundle open and stored.
        SavedModelBundle s = SavedModelBundle.load(url, "serve");
        // retire runs before the caller's setMap, so getSavedModelBundleMap still returns the old
        // bundle, and that old bundle is the one retired.
        retire(ModelKeyEnum.FM_CTR_MODEL_v001.getIndex());
        return s;
    }

    /**
     * 加载DeepFM模型
     */
    public SavedModelBundle loadDeepFM(String url) {
        SavedModelBundle s = SavedModelBundle.load(url, "serve");
        retire(ModelKeyEnum.DEEPFM_CTR_MODEL_v002.getIndex());
        return s;
    }

    /**
     * Closes the bundle retired at the last reload and retires the one held now, which the caller
     * is about to replace, so the old native session is released once requests are done with it.
     */
    private void retire(String modelId) {
        // Trace for one id loading bundles A, B, then C: loading B retires A, and loading C closes
        // A and retires B. Besides the current bundle, at most one older bundle per id stays open.
        SavedModelBundle old = retiredBundleMap.remove(modelId);
        if (old != null) {
            old.close();
        }
        SavedModelBundle held = getSavedModelBundleMap(modelId);
        if (held != null) {
            retiredBundleMap.put(modelId, held);
        }
    }

}
