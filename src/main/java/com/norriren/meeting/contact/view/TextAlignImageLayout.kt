/*
 * Shows centered text with a 22dp icon pinned just after its last character. The text view fills
 * the frame. Each onLayout pass posts a task that reads the last character's bounds from the
 * text's Layout and lays the icon out there. Every setter posts its change to the text view's
 * queue and then calls requestLayout, so the icon moves again once the new text, size or gravity
 * is in place.
 */
package com.norriren.meeting.contact.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ImageViewCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norriren.meeting.contact.R
import com.ss.android.util.UIUtils

class TextAlignImageLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : FrameLayout(context, attributeSet, def) {
    private val textView = TextView(context)
    private val imageView = ImageView(context)

    init {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pop_info_nor))
        textView.gravity = Gravity.CENTER
        addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The icon gets a fixed 22dp square. With no gravity, the frame first places it at the
        // top-left, until the posted task in onLayout moves it.
        addView(imageView, UIUtils.dpToPx(context,22.0f).toInt(), UIUtils.dpToPx(context,22.0f).toInt())
    }

    // Places the icon at the position of the last character of the text.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Posted so it runs after the current pass, when the text view's Layout reflects its size;
        // a missing Layout yields an empty rect.
        textView.post {
            getCharBounds(textView, textView.text.length - 1).run {
                // Only left, top and bottom come from the character; the width is the icon's own.
                // For example, "Hi" is stored as "Hi ", so offset 2, the trailing space, is used.
                imageView.layout(this.left, this.top, this.left + imageView.width, this.bottom)
            }
        }
    }

    fun setImageClickListener(onClickListener: View.OnClickListener) {
        imageView.setOnClickListener(onClickListener)
    }

    fun setTextGravity(gravity: Int) {
        textView.gravity = gravity
        requestLayout()
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        textView.post {
            textView.setTextColor(ContextCompat.getColor(context, colorRes))
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
            requestLayout()
        }

    }

    fun setTextSize(size: Float) {
        textView.post {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setText(@StringRes resId: Int) {
        textView.post {
            // The trailing space makes the last character the one after the visible text, so the
            // icon sits past the final letter rather than over it.
            textView.text = "${context.getString(resId)} "
            requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setText(content: String) {
        textView.post {
            textView.text = "${content} "
            requestLayout()
        }
    }

    // Bounds of the character at the given offset, or an empty rect if it is out of range or not laid out yet.
    private fun getCharBounds(view: TextView, offset: Int): Rect {
        // Covers empty text, where offset is -1, as well as offsets past the end.
        if (offset < 0 || offset > view.length() - 1) {
            return Rect(0, 0, 0, 0)
        }
        val layout = view.layout
        layout?.apply {
            val r = Rect()
            getLineBounds(getLineForOffset(offset), r)
            val top = r.top
            val start = getPrimaryHorizontal(offset)
            val stop = getSecondaryHorizontal(offset)
            return Rect(start.toInt(), top, stop.toInt(), r.bottom)
        }
        return Rect(0, 0, 0, 0)
    }
}
