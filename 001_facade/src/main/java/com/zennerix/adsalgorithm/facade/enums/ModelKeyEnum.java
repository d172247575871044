/*
 * Gives each model the fixed id callers use to fetch its loaded bundle and field map, so ids must
 * stay distinct.
 */
package com.zennerix.adsalgorithm.facade.enums;

/**
 * 模型编号：getIndex()是调用方取模型和字段map时传的modelId
 */
public enum ModelKeyEnum {

    FM_CTR_MODEL_v001("001"),

    DEEPFM_CTR_MODEL_v002("002");

    private final String index;

    ModelKeyEnum(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
