/*
 * Exposes a single user id string to whoever holds an implementation.
 */
package com.norriren.meeting.component.chatter.dependency;

public interface ILoginDependency {

    String getUserId();

}
