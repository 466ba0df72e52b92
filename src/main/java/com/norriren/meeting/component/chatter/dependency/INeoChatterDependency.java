package com.norriren.meeting.component.chatter.dependency;

/**
 * Bundle of dependencies handed to NeoChatterDependency.setDependency as one object.
 */
public interface INeoChatterDependency {

    ILoginDependency getLoginDependency();

    ILanguageDependency getLanguageDependency();

}
