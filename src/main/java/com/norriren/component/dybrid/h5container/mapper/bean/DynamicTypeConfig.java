package com.norriren.component.dybrid.h5container.mapper.bean;

public class DynamicTypeConfig {
}
