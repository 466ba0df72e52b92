/*
 * ListView that records whether it is currently inside its own measure pass.
 */
package com.norriren.meeting.vc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeasureListView extends ListView {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * True only while super.onMeasure runs. Code that runs inside that pass, such as adapter calls
    * made to measure children, can check isMeasuring to tell measuring apart from layout or
    * drawing.
    */
   public boolean measuring;

   public MeasureListView(Context context) {
      super(context);
   }

   public MeasureListView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public MeasureListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
   }

   public boolean isMeasuring() {
      return this.measuring;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 10438).isSupported) {
         return;
      }
      // A patch that handles the call skips both the measure and the flag.
      this.measuring = true;
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.measuring = false;
   }
}
