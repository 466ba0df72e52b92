/*
 * An interface with no methods; registerHandlers receives values of this type.
 */
package com.norriren.component.dybrid.router.common;

public interface UriAnnotationHandler {
}
