package com.ss.android.lark.metriclog.consts.domains;

/**
 * One metric: its scope, its item id and the domain class it belongs to.
 */
public class MetricId {
    private final int scope;
    private final int id;
    private final Class<?> domain;

    public MetricId(int scope, int id, Class<?> domain) {
        this.scope = scope;
        this.id = id;
        this.domain = domain;
    }

    public int getScope() {
        return scope;
    }

    public int getId() {
        return id;
    }

    public Class<?> getDomain() {
        return domain;
    }
}
