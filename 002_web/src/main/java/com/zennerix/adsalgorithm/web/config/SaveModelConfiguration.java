/*
 * Holds the two model paths bound from properties under the "tensor.model" prefix, which
 * ModelGenerateBus reads on every reload. Also gives value-based equals, hashCode and toString
 * over both paths.
 */
package com.zennerix.adsalgorithm.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "tensor.model")
public class SaveModelConfiguration {


    /**
     * Filled through Spring's relaxed binding, for example from tensor.model.dnn-ctr-url. Stays
     * null when the property is absent.
     */
    private String dnnCtrUrl;
    private String deepCtrUrl;

    public String getDnnCtrUrl() {
        return dnnCtrUrl;
    }

    public String getDeepCtrUrl() {
        return deepCtrUrl;
    }

    public void setDnnCtrUrl(final String dnnCtrUrl) {
        this.dnnCtrUrl = dnnCtrUrl;
    }

    public void setDeepCtrUrl(final String deepCtrUrl) {
        this.deepCtrUrl = deepCtrUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SaveModelConfiguration)) return false;
        final SaveModelConfiguration other = (SaveModelConfiguration) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // across the class hierarchy.
        if (!other.canEqual(this)) return false;
        final Object thisDnnCtrUrl = this.getDnnCtrUrl();
        final Object otherDnnCtrUrl = other.getDnnCtrUrl();
        if (thisDnnCtrUrl == null ? otherDnnCtrUrl != null : !thisDnnCtrUrl.equals(otherDnnCtrUrl)) return false;
        final Object thisDeepCtrUrl = this.getDeepCtrUrl();
        final Object otherDeepCtrUrl = other.getDeepCtrUrl();
        if (thisDeepCtrUrl == null ? otherDeepCtrUrl != null : !thisDeepCtrUrl.equals(otherDeepCtrUrl))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SaveModelConfiguration;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus its hash, using 43 for a null field. With
        // both paths null this gives (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object dnnCtrUrl = this.getDnnCtrUrl();
        result = result * PRIME + (dnnCtrUrl == null ? 43 : dnnCtrUrl.hashCode());
        final Object deepCtrUrl = this.getDeepCtrUrl();
        result = result * PRIME + (deepCtrUrl == null ? 43 : deepCtrUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SaveModelConfiguration(dnnCtrUrl=" + this.getDnnCtrUrl() + ", deepCtrUrl=" + this.getDeepCtrUrl() + ")";
    }
}
