package app.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.google.android.gms.internal.consent_sdk.l_2;

public final class TouchRippleDrawable extends Drawable
    implements Animatable, View.OnTouchListener
{


  /**
   * With colors {c, c, 0} these stops keep the disc solid to 99% of the radius and fade it to
   * transparent only in the last 1%, which gives a nearly hard edge.
   */
  private static final float[] GRADIENT_STOPS = {0f,0.99f,1f};

  /**
   * Set by scheduleSelf and cleared by stop(). isRunning needs it, so a stopped animation is not
   * reported as running even while in an animating state.
   */
  private boolean scheduled = false;

  // This is the maximum opacity of the ripple 0-255.
  private int alpha = 255;

  // Constant states
  private static final int STATE_IDLE=0;
  /**
   * INIT_ENTER, INIT_EXIT and EXITING keep the frame loop running, while IDLE and ENTERING stop it
   * (see setState). ENTERING holds the fully grown ripple while the finger stays down.
   */
  private static final int STATE_INIT_ENTER=1;
  private static final int STATE_ENTERING=2;
  private static final int STATE_INIT_EXIT=3;
  private static final int STATE_EXITING=4;
  private int state = STATE_IDLE;

  // Ripple types
  private static final int TYPE_AUTO_RADIUS=-1;
  /**
   * The constructor turns a rounded type with no positive maxRadius into TYPE_AUTO_RADIUS. BOUND
   * and AUTO_RADIUS recompute maxRadius on every new press.
   */
  private static final int TYPE_ROUNDED=0;
  private static final int TYPE_BOUND=1;

  // Clip shapes
  private static final int SHAPE_ROUND_RECT=0;
  private static final int SHAPE_OVAL=1;

  // Radius the gradients are built with, scaled by the matrix afterwards
  private static final float EXPAND_BASE_RADIUS=16f;

  // Delay between two animation frames in milliseconds
  private static final long FRAME_DELAY=16L;

  private long startTime;
  /**
   * The same instance goes to scheduleSelf and unscheduleSelf, so stop() can cancel the pending
   * frame.
   */
  private final Runnable frameRunnable=new DrawRunnable(this,6);

  private Drawable background;
  private int enterDuration;
  private int color;
  private int type;
  private int mode;
  private int maxRadius;
  private int expandDuration;
  private int rippleColor;
  private Interpolator enterInterpolator;
  private Interpolator exitInterpolator;
  private RippleConfig shape;
  /**
   * radius -> Current radius of the ripple
   * fillAlpha -> Current fade of gradient on the specific ripple -> [0-1]
   * overlayAlpha -> Current overlay opacity -> [0-1]
   * */
  private float radius;
  private float fillAlpha;
  private float overlayAlpha;


  /**
   * 	Center of the ripple
   * */
  private PointF center;

  private RectF clipBounds;

  /**
   * Ripple's clip path based on it's shape
   * */
  private Path clipPath;

  /**
   * Gradient drawn while the ripple grows from its center
   * */
  private RadialGradient centerGradient;

  /**
   * Gradient drawn when a bound ripple exits
   * */
  private RadialGradient edgeGradient;

  private Matrix matrix;

  /**
   * gradientPaint -> paint with gradient color to cut overlay
   * overlayPaint -> paint with overlay to draw on background
   * */
  private Paint overlayPaint;
  private Paint gradientPaint;

  /**
   * Constructor for {@link TouchRippleDrawable}
   * a super constructor of {@link Drawable} is
   * implicitly called
   * */
  TouchRippleDrawable( Drawable background, int enterDuration, int color
      , int type, int mode, int maxRadius, int expandDuration, int rippleColor
      , Interpolator enterInterpolator, Interpolator exitInterpolator
      , int top, int left, int right, int bottom, int rx, int ry, int shape
      , int vertices, int reference)
  {
    this.background = background;
    // A new Drawable has empty bounds here. onBoundsChange passes the real bounds to the
    // background later.
    if(this.background!=null)
      background.setBounds(getBounds());

    this. enterDuration = enterDuration;
    this.color = color;
    this.type = type;
    this.mode = mode;
    this.maxRadius = maxRadius;
    this.expandDuration = expandDuration;
    this.rippleColor = rippleColor;
    // A rounded ripple with no usable radius falls back to the auto radius, measured from the
    // touch point to the farthest corner.
    if((this.type == TYPE_ROUNDED && this.maxRadius <= 0))
    {
      this.type = TYPE_AUTO_RADIUS;
    }
    this.enterInterpolator = enterInterpolator;
    this.exitInterpolator = exitInterpolator;
    this.shape = new RippleConfig(top, left, right, bottom, rx, ry, shape, vertices, reference);

    // overlayPaint renders ripple overlay's color using alpha
    this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.overlayPaint.setStyle(Paint.Style.FILL);

    // gradientPaint draws gradients onto ripple using fillAlpha channel
    this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.gradientPaint.setStyle(Paint.Style.FILL);

    this.clipPath = new Path();

    this.clipBounds = new RectF();

    this.center = new PointF();

    this.matrix=new Matrix();

    // get the center gradient paint for ripple
    this.centerGradient=new RadialGradient(0.0f, 0.0f, EXPAND_BASE_RADIUS
        , new int[] {rippleColor, rippleColor, 0}, TouchRippleDrawable.GRADIENT_STOPS
        , Shader.TileMode.CLAMP);

    // we need to have a gradient for edge ripple
    if (this.type == TYPE_BOUND)
    {
      // Only bound ripples get an edge gradient. setCenterAndRadius checks it for null, and draw
      // uses it only for TYPE_BOUND.
      this.edgeGradient=new RadialGradient(0f, 0f, EXPAND_BASE_RADIUS
          , new int[] { 0, l_2.r(0f,rippleColor) ,rippleColor}, GRADIENT_STOPS
          , Shader.TileMode.CLAMP);

    }
  }


  /**
   *	updates the current state of ripple being animated
   * */
  static void stepAnimation(TouchRippleDrawable drawable)
  {
    // This branch covers INIT_ENTER, ENTERING and INIT_EXIT. Overlay progress runs on
    // enterDuration, and fill and radius run on expandDuration. With 200 and 400 ms, after 100 ms
    // the overlay is at 0.5 and the fill at 0.25 before interpolation.
    if (drawable.state != TouchRippleDrawable.STATE_EXITING)
    {
      //how much of animation is currently completed as [0-1]

      // initiate overlay opacity
      float overlayProgress=Math.min(1,(float)
          (SystemClock.uptimeMillis()-drawable.startTime)/drawable.enterDuration);
      //little formula to make scale alpha correct
      drawable.overlayAlpha=drawable.enterInterpolator
          .getInterpolation(overlayProgress)
          *((float)Color.alpha(drawable.color)/255f);

      // update fill alpha and radius
      float progress=Math.min(1,(float)
          (SystemClock.uptimeMillis()-drawable.startTime)/drawable.expandDuration);

      drawable.fillAlpha=drawable.enterInterpolator
          .getInterpolation(progress);
      drawable.setCenterAndRadius(drawable.center.x, drawable.center.y,
          drawable.maxRadius *drawable.enterInterpolator.getInterpolation(progress));
      /*
       * once the enter animation has finished
       * 	hold the ripple or start the exit animation
       * */
      if (overlayProgress==1&&progress==1)
      {
        // Restart the clock so the next phase is timed from now, not from the press.
        drawable.startTime=SystemClock.uptimeMillis();
        // A release during INIT_ENTER sets INIT_EXIT, so the enter finishes and then goes straight
        // to EXITING instead of holding.
        drawable.setState(drawable.state==TouchRippleDrawable.STATE_INIT_ENTER?TouchRippleDrawable.STATE_ENTERING
            :TouchRippleDrawable.STATE_EXITING);
      }
    }
    else
    {
      // calculate exit interpolation of ripple
      float overlayProgress=Math.min(1,(float)
          (SystemClock.uptimeMillis()-drawable.startTime)/drawable.enterDuration);
      // Fades from the color's own alpha down to 0. A color alpha of 128 with interpolation 0.5
      // gives about 0.25.
      drawable.overlayAlpha=(1-drawable.exitInterpolator.getInterpolation(overlayProgress))
          *((float)Color.alpha(drawable.color)/255f);

      // calculate radius and fill alpha of ripple
      float progress=Math.min(1,(float)
          (SystemClock.uptimeMillis()-drawable.startTime)/drawable.expandDuration);
      drawable.fillAlpha=1-drawable.exitInterpolator.getInterpolation(progress);


      // The radius keeps growing to 1.5 times maxRadius while it fades, for example from 100 to
      // 150.
      drawable.setCenterAndRadius(drawable.center.x, drawable.center.y,
          drawable.maxRadius
              *(1+0.5f*drawable.exitInterpolator.getInterpolation(progress)));
      // set the state of current ripple to be idle and then draw accordingly
      if (overlayProgress==1&&progress==1)
      {
        drawable.setState(TouchRippleDrawable.STATE_IDLE);
      }
    }

    // IDLE and ENTERING make isRunning false, so no further frame is queued after those
    // transitions.
    if(drawable.isRunning())
    {
      drawable.scheduleSelf(drawable.frameRunnable
          , SystemClock.uptimeMillis()+FRAME_DELAY);
    }

    // Invalidate on the last frame too, so the final state gets drawn.
    drawable.invalidateSelf();
  }

  /**
   *	updates only the radius of the ripple being animated
   * */
  static void stepRadiusAnimation(TouchRippleDrawable drawable)
  {
    // Only the radius is animated here. fillAlpha and overlayAlpha are left as they are.
    float progress=Math.min(1,(float)
        (SystemClock.uptimeMillis()-drawable.startTime)/drawable.expandDuration);
    if (drawable.state != TouchRippleDrawable.STATE_EXITING)
    {
      drawable.setCenterAndRadius(drawable.center.x, drawable.center.y,
          drawable.maxRadius *drawable.enterInterpolator.getInterpolation(progress));
      if (progress==1)
      {
        drawable.startTime=SystemClock.uptimeMillis();
        if (drawable.state==TouchRippleDrawable.STATE_INIT_ENTER)
        {
          drawable.setState(TouchRippleDrawable.STATE_ENTERING);
        }
        else
        {
          // Exiting starts from radius 0. draw paints a bound ripple with radius 0 as a solid
          // rippleColor fill.
          drawable.setCenterAndRadius(drawable.center.x, drawable.center.y, 0f);
          drawable.setState(TouchRippleDrawable.STATE_EXITING);
        }
      }
    }
    else
    {
      // The edge gradient is transparent at the center and clamps to rippleColor beyond the
      // radius. A growing radius therefore clears the fill outward from the touch point.
      drawable.setCenterAndRadius(drawable.center.x, drawable.center.y,
          drawable.maxRadius *drawable.exitInterpolator.getInterpolation(progress));
      if (progress==1)
      {
        drawable.setState(TouchRippleDrawable.STATE_IDLE);
      }
    }

    if(drawable.isRunning())
    {
      drawable.scheduleSelf(drawable.frameRunnable
          , SystemClock.uptimeMillis()+FRAME_DELAY);
    }

    drawable.invalidateSelf();
  }


  /**
   * Returns false when nothing changed (exact float comparison), which lets onTouch skip an
   * invalidate. The gradients are built at the origin with radius 16. Translating to (x, y) and
   * scaling about that point by radius/16 moves them without reallocating; radius 48 gives scale
   * 3. Radius 0 gives a zero scale, which draw avoids for the center gradient.
   */
  private boolean setCenterAndRadius(float x, float y, float radius)
  {
    // nothing to update when center and radius are unchanged
    if ((this.center.x == x && this.center.y == y) && this.radius == radius)
    {
      return false;
    }
    this.center.set(x, y);
    this.radius = radius;
    float scale = radius / EXPAND_BASE_RADIUS;
    this.matrix.reset();
    this.matrix.postTranslate(x, y);
    this.matrix.postScale(scale, scale, x, y);
    this. centerGradient.setLocalMatrix(this.matrix);
    Shader radialGradient = this.edgeGradient;
    if (radialGradient != null)
    {
      radialGradient.setLocalMatrix(this.matrix);
    }
    return true;

  }

  /**
   * Same-state calls do nothing, so start() and stop() are not repeated. start() returns early
   * while running, so moving from INIT_ENTER to INIT_EXIT keeps the enter's startTime.
   */
  private void setState(int stateIdentifier)
  {
    if(state!=stateIdentifier)
    {
      // an idle ripple can only move on to the initial enter state
      if(!(state==STATE_IDLE&&stateIdentifier!=STATE_INIT_ENTER))
      {

        state=stateIdentifier;
        if(stateIdentifier==STATE_IDLE||stateIdentifier==STATE_ENTERING)
        {
          stop();
        }
        else
        {
          start();
        }
      }
    }
  }

  /**
   * The background is drawn first and in every state, including IDLE.
   */
  @Override
  public void draw(Canvas canvas)
  {
    // draw the background of ripple first
    if(this.background!=null)
    {
      this.background.draw(canvas);
    }

    // we had drawn the background, hence get out of it
    if(state==STATE_IDLE)
    {
      return;
    }

    // draw the bound ripple if the ripple type is BOUND
    if(type==TYPE_BOUND)
    {
      // check if we need to just draw the background
      if(state==STATE_EXITING)
      {
        // if current radius is set to be 0, then just draw the color
        if(this.radius==0)
        {
          // Here the paint alpha comes from rippleColor alone; neither alpha nor overlayAlpha is
          // applied.
          overlayPaint.setColor(this.rippleColor);
          canvas.drawPath(this.clipPath, overlayPaint);
        }
        // animate the edge close of the ripple
        else
          {
          this.gradientPaint.setShader(this.edgeGradient);
          canvas.drawPath(this.clipPath, this.gradientPaint);
        }

      }
      // enter the ripple into the bound
      else if(radius>0)
        {
        this.gradientPaint.setShader(this.centerGradient);
        canvas.drawPath(this.clipPath, this.gradientPaint);
      }
    }

    // else draw the overlay and ripple for the rounded types
    else if(type==TYPE_ROUNDED||type==TYPE_AUTO_RADIUS)
    {
      if(overlayAlpha>0)
      {

        // setColor replaces the paint alpha, so it must come before setAlpha.
        overlayPaint.setColor(this.color);
        // Example: alpha 255 and overlayAlpha 0.25 give 64.
        overlayPaint.setAlpha(Math.round((float)this.alpha*this.overlayAlpha));
        canvas.drawPath(this.clipPath,this.overlayPaint);

      }
      if(this.radius>0&&this.fillAlpha>0)
      {
        this.gradientPaint.setAlpha(Math.round((float) this.alpha * this.fillAlpha));
        this.gradientPaint.setShader(this.centerGradient);
        canvas.drawPath(this.clipPath, this.gradientPaint);
      }
    }
  }

  /**
   * Milliseconds left until the ripple finishes after release, or -1. Mode 1 counts only the
   * INIT_EXIT phase. Mode 2 counts INIT_EXIT as two phases and EXITING as one. Durations 200 and
   * 300 with 100 ms elapsed give 200 in mode 1 and 500 in mode 2. Any other mode or state gives
   * -1.
   */
  public final long getRemainingTime(Context context) {


    if(l_2.q(context, "a37", false))
      return -1;

    switch (TouchRippleDrawable.this.mode)
    {
      case 1:
        if (TouchRippleDrawable.this.state == STATE_INIT_EXIT) {
          return Math.max(TouchRippleDrawable.this.enterDuration, TouchRippleDrawable.this.expandDuration)
              - (SystemClock.uptimeMillis() - TouchRippleDrawable.this.startTime);
        }
        break;
      case 2:
        if (TouchRippleDrawable.this.state == STATE_INIT_EXIT)
        {
          return Math.max(TouchRippleDrawable.this.enterDuration, TouchRippleDrawable.this.expandDuration)*2
              - (SystemClock.uptimeMillis() - TouchRippleDrawable.this.startTime);
        }
        else if(TouchRippleDrawable.this.state == STATE_EXITING)
        {
          return Math.max(TouchRippleDrawable.this.enterDuration, TouchRippleDrawable.this.expandDuration)
              - (SystemClock.uptimeMillis() - TouchRippleDrawable.this.startTime);
        }
    }
    return -1;
  }

  @Override
  protected void onBoundsChange(Rect bounds)
  {
    if (this.background != null)
    {
      this.background.setBounds(bounds);
    }
    // The clip area is the bounds shrunk by the shape's insets. Only round rect and oval add to
    // the path; any other shape leaves it empty, so only the background shows.
    this.clipBounds.set((float) (bounds.left + this.shape.insetLeft), (float) (bounds.top + this.shape.insetTop)
        , (float) (bounds.right - this.shape.insetRight), (float) (bounds.bottom - this.shape.insetBottom));
    this.clipPath.reset();
    int i = this.shape.shapeType;
    if (i != SHAPE_ROUND_RECT)
    {
      if (i == SHAPE_OVAL)
      {

        this.clipPath.addOval(this.clipBounds, Path.Direction.CW);
      }
    }
    else
    {
      // addRoundRect with a radii array needs at least 8 values.
      this. clipPath.addRoundRect(this.clipBounds, this.shape.cornerRadii, Path.Direction.CW);
    }
  }

  /**
   * Always returns true, consuming every event so the rest of the gesture keeps arriving here.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
      // change the radius of ripple
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_DOWN:
      {
        // A press while the ripple is entering or held does not restart it. Only a rounded ripple
        // moves its center, and it keeps its radius.
        if(this.state!=STATE_IDLE&&this.state!=STATE_EXITING)
        {
          // a rounded ripple follows the finger
          if (type==TYPE_ROUNDED&&this.setCenterAndRadius(event.getX(), event.getY(), this.radius))
          {
            invalidateSelf();
          }
        }
        else
        {
          if (type==TYPE_BOUND||type==TYPE_AUTO_RADIUS)
          {
            // the ripple grows up to the farthest corner of the bounds
            float x=event.getX();
            float y=event.getY();
            // Farthest corner example: bounds 0..200 by 0..100 and a touch at (50, 30) give corner
            // (200, 100) and radius round(√(150²+70²)) = 166.
            float nx=x<clipBounds.centerX()?clipBounds.right:clipBounds.left;
            float ny=y<clipBounds.centerY()?clipBounds.bottom:clipBounds.top;
            maxRadius=(int)Math.round(Math.sqrt(Math.pow(nx-x,2)+Math.pow(ny-y,2)));
          }
          // Every new ripple starts at radius 0 from the touch point.
          this.setCenterAndRadius(event.getX(),event.getY(),0.0f);
          this.startTime=SystemClock.uptimeMillis();
          setState(STATE_INIT_ENTER);
        }
      }
      break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      {

        // ignore if the ripple is idle
        if (state == STATE_IDLE)
          break;

        // dynamically create exit ripple
        if (state == STATE_ENTERING)
        {
          // Bound and auto ripples restart the exit from radius 0 at the same center.
          if(type==TYPE_BOUND||type==TYPE_AUTO_RADIUS)
          {
            this.setCenterAndRadius(center.x, center.y, 0);
          }
          setState(STATE_EXITING);
          break;
        }

        // From INIT_ENTER this lets the enter finish first; the step methods then switch to
        // EXITING.
        setState(STATE_INIT_EXIT);
      }
      break;

      default:
        break;

    }

    return true;
  }

  @Override
  public void scheduleSelf(Runnable what, long when)
  {
    // Lets isRunning report true until stop() clears the flag.
    this.scheduled = true;
    super.scheduleSelf(what, when);
  }


  @Override
  public void setColorFilter(ColorFilter colorFilter)
  {
    this.overlayPaint.setColorFilter(colorFilter);
    this.gradientPaint.setColorFilter(colorFilter);
  }

  @Override
  public void start()
  {
    if(isRunning())
    {
      return;
    }

    // Only a fresh start resets the clock; an animation that is already running keeps its timing.
    this.startTime=SystemClock.uptimeMillis();
    scheduleSelf(this.frameRunnable,SystemClock.uptimeMillis()+FRAME_DELAY);
    invalidateSelf();
  }

  @Override
  public void stop()
  {
    this.scheduled=false;
    unscheduleSelf(this.frameRunnable);
    invalidateSelf();
  }

  public Drawable getBackground()
  {
    return background;
  }

  static int getType(TouchRippleDrawable drawable)
  {
    return drawable.type;
  }

  public void reset()
  {
    setState(STATE_IDLE);
  }

  @Override
  public int getOpacity()
  {
    // The ripple is drawn with partial alpha over the background.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean isRunning()
  {
    return state!=STATE_IDLE&&state!=STATE_ENTERING&&scheduled;
  }

  @Override
  public boolean isStateful()
  {
    Drawable drawable=this.background;
    return drawable!=null&&drawable.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state)
  {
    Drawable drawable=this.background;
    // Delegates state to the background; the result tells the framework whether to redraw.
    return drawable!=null&&drawable.setState(state);
  }

  @Override
  public void setAlpha(int alpha)
  {
    // Only stored here. It applies on the next draw of a rounded ripple's overlay and fill.
    this.alpha = alpha;
  }
}
