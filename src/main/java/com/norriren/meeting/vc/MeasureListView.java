package com.norriren.meeting.vc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeasureListView extends ListView {
   public static ChangeQuickRedirect changeQuickRedirect;
   public boolean measuring;

   public MeasureListView(Context context) {
      super(context);
   }

   public MeasureListView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public MeasureListView(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
   }

   public boolean isMeasuring() {
      return this.measuring;
   }

   @Override
   public void onMeasure(int i, int i2) {
      if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 10438).isSupported) {
         return;
      }
      // True only while super.onMeasure runs, so code it reaches can test isMeasuring(); if it
      // throws, the flag stays true.
      this.measuring = true;
      super.onMeasure(i, i2);
      this.measuring = false;
   }
}
