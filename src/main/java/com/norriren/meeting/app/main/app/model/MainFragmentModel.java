/*
 * Main fragment model whose create and destroy hooks do nothing; it only holds the module
 * dependency, read once when the model is constructed.
 */
package com.norriren.meeting.app.main.app.model;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.fragment.IMainFragmentContract;
import com.norriren.meeting.app.main.dependency.IMainModuleDependency;

/**
 * 首页整体的Model
 */
public class MainFragmentModel implements IMainFragmentContract.IModel {
    final IMainModuleDependency moduleDependency = MainModule.getDependency();

    @Override
    public void destroy() {

    }

    @Override
    public void create() {

    }
}
