/*
 * Draws a white square outline, 5 dp wide, with a dashed stroke whose side and dash pattern come
 * from the canvas height seen on the first draw. Any message sent to refreshHandler resets the
 * colour to white and asks for a redraw.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class DashedView extends View {

	public Paint paint;
    /**
     * Set once the dash effect is built and never cleared, so later size changes keep the first
     * pattern and side.
     */
    private boolean pathEffectSet;
    private final int defaultValue = -1;
    private int cachedSize;

    public Handler refreshHandler;
    
    public DashedView(Context context, AttributeSet attrs, int defStyle){
    	super(context, attrs, defStyle);
    	
    	initPaint();
    }
    
    public DashedView(Context context, AttributeSet attrs){
    	super(context, attrs);
    	
    	initPaint();
    }
    
    public DashedView(Context context){
    	super(context);
    	initPaint();
    }
    
    private void initPaint(){
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(Dimens.dpToPx(5.0f));
        this.paint.setColor(-1);
        // Any message resets the stroke colour and redraws the view
        this.refreshHandler = new Handler(){
            @Override
            public final void handleMessage(Message msg) {
                if (DashedView.this.paint != null) {
                    DashedView.this.paint.setColor(-1);
                }
                DashedView.this.invalidate();
            }
        };
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(0);
        // The dash pattern is derived once from the canvas height
        if (!this.pathEffectSet) {
            cachedSize = canvas.getHeight();
            Paint paint1 = this.paint;
            // For a height of 100, i is 25, i2 is 50 and i3 is 50, which gives a 25 dash and then
            // 50 dashes with 50 gaps.
            int i = cachedSize / 4;
            int i2 = i << 1;
            int i3 = cachedSize - i2;
            paint1.setPathEffect(new DashPathEffect(new float[]{(float) i, (float) i3, (float) i2, (float) i3, (float) i2, (float) i3, (float) i2, (float) i3}, 0.0f));
            this.pathEffectSet = true;
        }
        // Both sides of the square use the recorded height, which belongs to this view alone.
        canvas.drawRect(0.0f, 0.0f, (float) cachedSize, (float) cachedSize, this.paint);
    }
}
