package com.norriren.meeting.component.chatter.dependency;

/**
 * Bundle of dependencies handed to NeoChatterDependency.setChatterDependency as one object.
 */
public interface INeoChatterDependency {

    ILoginDependency getLoginDependency();

    ILanguageDependency getLanguageDependency();

}
