/*
 * Draws a 20-pixel-high strip made of two filled bands in different colours, separated by a
 * slanted gap. The widths come from the screen width, read once when the view is built, not from
 * the view's own measured size. onDraw clears the view to white and then rebuilds the paint and
 * both paths on every draw.
 */
package com.selvenor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.selvenor.utils.DensityUtil

class VisitingCardDiagonalLineView : View {
    private val totalWidth = DensityUtil.getScreenWidth(context)
    /**
     * For example, on a 1080-pixel screen this is 810.0, so the left band's slant ends at 830 on
     * the top edge.
     */
    private val leftWidth = DensityUtil.getScreenWidth(context) * 0.75

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = Paint()
        p.color = 0xffaa2c30.toInt()
        p.strokeWidth = 1f
        p.style = Paint.Style.FILL

        canvas.drawColor(Color.WHITE)

        // Left band ending in a slanted edge
        var path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(0f, 20f)
        path.lineTo(leftWidth.toFloat(), 20f)
        // The slanted edge rises 20 over 20 pixels, which makes a 45-degree line.
        path.lineTo((leftWidth + 20).toFloat(), 0f)
        path.close()
        canvas.drawPath(path, p)

        // Right band with a parallel slanted edge, leaving a diagonal gap
        p.color = 0xffb88426.toInt()
        path = Path()
        // The top corner sits 20 pixels right of the left band's top corner, and the bottom corner
        // does the same. This keeps the two edges parallel with a 20-pixel horizontal gap.
        path.moveTo((leftWidth + 40).toFloat(), 0f)
        path.lineTo((leftWidth + 20).toFloat(), 20f)
        path.lineTo(totalWidth.toFloat(), 20f)
        path.lineTo(totalWidth.toFloat(), 0f)
        path.close()
        canvas.drawPath(path, p)
    }
}
