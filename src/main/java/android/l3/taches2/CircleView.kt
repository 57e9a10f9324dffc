/*
 * Draws a filled circle centred in the view, its radius a quarter of the width, in whatever colour
 * the public paint holds; a 200-pixel-wide view gets radius 50.
 */
package android.l3.taches2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView : View {

    val paint = Paint()

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        canvas.drawCircle(width / 2f, height / 2f, width / 4f, paint)
    }
}
