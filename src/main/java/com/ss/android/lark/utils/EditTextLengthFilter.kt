/*
 * Limits EditText input by a weighted length: each code point at or above 0x800 counts 2, every
 * other counts 1, and a surrogate pair counts as one code point. filter works out how much weight
 * the edit may still add and measures the incoming text with getLength. When that text is too
 * heavy, filter calls the listener and trims the text with subString, which never splits a pair.
 */
package com.ss.android.lark.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 类似于android的长度filter，所不同的是，码点>=0x800的字符(如中文)占2个字符
 * 截取时会处理代理对数据
 *
 */
class EditTextLengthFilter(private val mLength: Int, private val listener: ExceedLengthListener? = null) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        //剩余可输入长度 = 最大长度 - (老长度 - 即将被替换/删除的长度)
        val keep = mLength -
                (getLength(dest, 0, dest?.length ?: 0) -
                        getLength(dest, dstart, dend))
        return when {
            //到长度了，不需要输入
            keep <= 0 -> {
                listener?.onExceed(dest)
                ""
            }
            //输入的不超过能够输入的
            keep >= getLength(source, start, end) -> null
            else -> {
                listener?.onExceed(dest)
                // Example: keep is 2 and source is "a中". "a" brings the total to 1 and "中" brings
                // it to 3 = keep + 1, so only "a" is kept.
                subString(source, start, keep)
            }
        }
    }

    /**
     * 获取长度-码点>=0x800的字符(如中文)占2个字符, 其余占1个字符
     */
    private fun getLength(source: CharSequence?, start: Int, end: Int): Int {
        return when {
            //处理异常参数
            source == null || start > end || start >= source.length -> 0
            else -> {
                var totalCount = 0
                var index = start.coerceAtLeast(0)
                val min = end.coerceAtMost(source.length)
                while (index < min) {

                    var codePoint = source[index++].code
                    //判断非基本平面的字符
                    if (Character.isHighSurrogate(codePoint.toChar())) {
                        if (index < min && Character.isLowSurrogate(source[index])) {
                            codePoint = Character.toCodePoint(codePoint.toChar(), source[index++])
                        }
                    }
                    if (codePoint >= THRESHOLD) totalCount += 2 else totalCount++
                }
                return totalCount
            }
        }
    }

    /**
     * 按照长度截取字符串
     *
     * @param source   原始字符串
     * @param start    截取开始位置
     * @param maxLen   最大长度
     * @return 截取后的子字符串
     */
    private fun subString(source: CharSequence?, start: Int, maxLen: Int): CharSequence? {
        return when {
            source == null || start < 0 -> null
            else -> {
                var currentLen = 0
                var index = start.coerceAtLeast(0)
                var maxIndex = source.length
                while (index < maxIndex) {
                    var charSize = 1
                    var codePoint = source[index++].code
                    //判断非基本平面的字符
                    if (Character.isHighSurrogate(codePoint.toChar())
                        && index < maxIndex
                        && Character.isLowSurrogate(source[index])
                    ) {
                        charSize = 2
                        codePoint = Character.toCodePoint(codePoint.toChar(), source[index++])
                    }
                    currentLen += if (codePoint >= THRESHOLD) 2 else 1
                    // Each step adds 1 or 2, so the total can pass maxLen by at most 1. An exact
                    // hit keeps the current character. An overshoot drops it by backing up
                    // charSize chars, so a surrogate pair goes as a unit.
                    when (currentLen) {
                        // 长度刚好到, 包含当前字符截取
                        maxLen -> return source.subSequence(start, index)
                        // 当前字符(占2个)超出1, 回退index, 截取
                        maxLen + 1 -> return source.subSequence(start, index - charSize)
                    }
                }
                // 输入的没超, 不截取
                source
            }
        }
    }

    /**
     * onExceed receives dest, the text as it was before the rejected or trimmed edit.
     */
    interface ExceedLengthListener {
        fun onExceed(originString: CharSequence?)
    }

    companion object {
        private const val THRESHOLD = 0x800
    }
}
