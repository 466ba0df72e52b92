package com.norriren.component.dybrid.h5container.mapper.bean;

/**
 * Adds nothing to RouterBean and behaves exactly like its parent.
 */
public class QueryRouterBean extends RouterBean {
}
