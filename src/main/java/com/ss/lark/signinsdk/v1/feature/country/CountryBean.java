package com.ss.lark.signinsdk.v1.feature.country;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One country or region of the picker: its map key (set by Country.getData), calling code, name,
 * phone number pattern, and the index letter it is listed under ("-1" for the top list).
 */
public class CountryBean implements Serializable {
    private String key;
    private String code;
    private String name;
    private String pattern;
    @JSONField(name = "head_index")
    private String headIndex;

    public CountryBean() {
    }

    public CountryBean(CountryBean other) {
        this.key = other.key;
        this.code = other.code;
        this.name = other.name;
        this.pattern = other.pattern;
        this.headIndex = other.headIndex;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(String headIndex) {
        this.headIndex = headIndex;
    }
}
