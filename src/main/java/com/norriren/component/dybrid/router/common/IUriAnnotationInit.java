/*
 * Lets an implementer register handlers on the UriAnnotationHandler it is given.
 */
package com.norriren.component.dybrid.router.common;

public interface IUriAnnotationInit {
    void registerHandlers(UriAnnotationHandler handler);
}
