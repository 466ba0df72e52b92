package com.ss.android.lark.drive.dependency;

/**
 * Marker interface; DriveModule keeps the instance statically for DriveServiceImpl to read.
 */
public interface IDriveModuleDependency {}
