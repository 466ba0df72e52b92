/*
 * Empty class with no fields or methods in this package.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_transition.fragment;

public class FragmentTransition {
}
