/*
 * Builds an on-screen keyboard whose keys become LatinKey objects as the superclass parses the
 * layout. Each LatinKey remaps its first code to one or two characters and draws them through
 * custom drawables. The constructors load a shared typeface before the superclass constructor
 * runs, because key creation happens inside that constructor and reads it. createKeyFromXml
 * records the key with code 10, and setImeOptions later relabels that key from the editor action.
 * IconDrawable wraps an existing icon, DefaultKeyDrawable draws one centred label, and
 * SpecialKeyDrawable draws a large main character with a smaller upper one.
 */
package com.lantavel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

import com.google.android.gms.internal.ads.yx;
import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;

public class ArabicKeyboard extends Keyboard {
   /**
    * Assigned from createKeyFromXml while the superclass constructor is still running. Because the
    * field has no initializer, Java does not reset it afterwards; adding one would wipe the
    * recorded key.
    */
   private Keyboard.Key mEnterKey;
   /**
    * Set only after super returns, so it is null while keys are built. The drawables read it only
    * in draw, which comes later.
    */
   Context context;
   /**
    * Static, so every instance shares one typeface and each constructor call replaces it.
    */
   private static Typeface typeface;

   @Override
   protected Keyboard.Key createKeyFromXml(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
      LatinKey key = new LatinKey(res, row, x, y, parser);
      if (key.codes[0] == 10) {
         this.mEnterKey = key;
      }

      return key;
   }

   void setImeOptions(Resources res, int options) {
      // Does nothing until a key with code 10 has been created.
      if (this.mEnterKey != null) {
         // action values as in EditorInfo: 2 go, 3 search, 4 send, 5 next
         options &= 0x400000ff;
         if (options != 2) {
            if (options != 3) {
               if (options != 4) {
                  if (options != 5) {
                     // Icon branches clear the label but leave iconPreview alone. Text branches
                     // clear both icon and iconPreview so only the label shows.
                     this.mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                     this.mEnterKey.label = null;
                     return;
                  }
               } else {
                  Keyboard.Key sendKey = this.mEnterKey;
                  sendKey.iconPreview = null;
                  sendKey.icon = null;
                  sendKey.label = res.getText(R.string.send_key);
                  return;
               }

               // Reached only for 5, after the send check fails.
               Keyboard.Key nextKey = this.mEnterKey;
               nextKey.iconPreview = null;
               nextKey.icon = null;
               nextKey.label = res.getText(R.string.next_key);
            } else {
               this.mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
               this.mEnterKey.label = null;
            }
         } else {
            Keyboard.Key goKey = this.mEnterKey;
            goKey.iconPreview = null;
            goKey.icon = null;
            goKey.label = res.getText(R.string.go_key);
         }
      }

   }

   static Typeface getTypeface() {
      // Null until a constructor has run initilize.
      return typeface;
   }

   private static Context initilize(Context context) {
      // Runs as the argument to super, so the typeface is ready before the superclass parses keys
      // that read it through getTypeface.
      typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
      return context;
   }

   public ArabicKeyboard(Context context, int xmlLayoutResId) {
      super(initilize(context), xmlLayoutResId);
      this.context = context;
   }

   public ArabicKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
      // Same order as the other constructor; characters, columns and padding are passed straight
      // to the superclass.
      super(initilize(context), layoutTemplateResId, characters, columns, horizontalPadding);
      this.context = context;
   }

   class LatinKey extends Keyboard.Key {
      public LatinKey(Resources r, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
         super(r, parent, x, y, parser);
         // Keys built while shifted, and keys without codes, keep the label and icon from the
         // layout; every other key is rewritten below.
         if (this.codes != null && this.codes.length > 0 && !ArabicKeyboard.this.isShifted()) {
            String keyText = "\u062e";
            // Each listed first code is replaced by the characters in keyText. Codes not listed go
            // to default, which keeps the codes and only swaps in a drawable.
            switch(this.codes[0]) {
               case -13:
                  // This code keeps its codes and is drawn with the fixed text
                  // AppConstants.specialKeyLabel.
                  this.label = null;
                  this.icon = new DefaultKeyDrawable(this, AppConstants.specialKeyLabel, this.width, this.height);
                  keyText = null;
                  break;
               case 460:
                  keyText = ",.";
                  break;
               case 650:
                  keyText = "\u0636\u064e";
                  break;
               case 660:
               case 1050:
                  keyText = "\u062d\u061b";
                  break;
               case 670:
               case 1210:
                  keyText = "\u0647";
                  break;
               case 680:
                  keyText = "\u0634\u0650";
                  break;
               case 690:
                  keyText = "3\u0663";
                  break;
               case 700:
                  keyText = "\u0633\u064d";
                  break;
               case 710:
                  keyText = "\u0626";
                  break;
               case 720:
                  keyText = "\u0621";
                  break;
               case 730:
                  keyText = "8\u0668";
                  break;
               case 740:
                  keyText = "\u0624";
                  break;
               case 750:
                  keyText = "\u0630";
                  break;
               case 760:
                  keyText = "-";
                  break;
               case 770:
               case 1120:
                  keyText = "\u062f";
                  break;
               case 780:
               case 1110:
                  keyText = "\u062c";
                  break;
               case 790:
                  keyText = "9\u0669";
                  break;
               case 800:
                  keyText = "0\u0660";
                  break;
               case 810:
                  keyText = "1\u0661";
                  break;
               case 820:
                  keyText = "4\u0664";
                  break;
               case 830:
                  keyText = "\u0635\u064b\u064b";
                  break;
               case 840:
                  keyText = "5\u0665";
                  break;
               case 850:
                  keyText = "7\u0667";
                  break;
               case 860:
               case 1170:
                  keyText = "\u062e";
                  break;
               case 870:
                  keyText = "2\u0662";
                  break;
               case 880:
                  keyText = "\\";
                  break;
               case 890:
                  keyText = "6\u0666";
                  break;
               case 900:
                  keyText = "=";
                  break;
               case 970:
                  keyText = "\u064a";
                  break;
               case 980:
                  keyText = "\u0648,";
                  break;
               case 990:
                  keyText = "\u0649\u0622";
                  break;
               case 1000:
                  this.label = null;
                  // Gives the key two codes, a character and 65528, and draws two texts. keyText
                  // is nulled so the generic step after the switch does not overwrite them.
                  this.codes = new int[]{Character.valueOf('\u0644'), 65528};
                  this.icon = new SpecialKeyDrawable(this, ArabicKeyboard.getTypeface(), "\u0644", "\u0644\u0623", this.width, this.height);
                  keyText = null;
                  break;
               case 1010:
                  keyText = "\u0641";
                  break;
               case 1020:
                  keyText = "\u0627\u0623";
                  break;
               case 1030:
                  keyText = "\u062a\u0640";
                  break;
               case 1040:
                  keyText = "\u0646\u060c";
                  break;
               case 1060:
                  keyText = "\u0645";
                  break;
               case 1070:
                  keyText = "\u0643";
                  break;
               case 1080:
                  keyText = "\u0637";
                  break;
               case 1090:
                  keyText = "\u0638\u061f";
                  break;
               case 1100:
                  keyText = "\u0632.";
                  break;
               case 1130:
                  keyText = "\u062b\u064f";
                  break;
               case 1140:
                  keyText = "\u063a\u0625";
                  break;
               case 1150:
                  keyText = "\u0628";
                  break;
               case 1160:
                  keyText = "\u0639";
                  break;
               case 1180:
                  keyText = "\u0629";
                  break;
               case 1190:
                  keyText = "\u0642\u064c";
                  break;
               case 1200:
                  this.label = null;
                  // Both codes here are fixed numbers rather than characters, set the same way as
                  // in the case above.
                  this.codes = new int[]{65529, 65530};
                  this.icon = new SpecialKeyDrawable(this, ArabicKeyboard.getTypeface(), "\u0644\u0627", "\u0644\u0622", this.width, this.height);
                  keyText = null;
                  break;
               case 1220:
                  keyText = "\u0631";
                  break;
               default:
                  // An icon from the layout is wrapped so it keeps its own bounds; otherwise the
                  // layout label is drawn as text.
                  if (this.icon != null) {
                     this.label = null;
                     this.icon = new IconDrawable(this, this.icon, this.width, this.height);
                  } else {
                     String labelText;
                     if (this.codes.length > 0) {
                        labelText = this.label.toString();
                     } else {
                        labelText = "";
                     }

                     this.label = null;
                     this.icon = new DefaultKeyDrawable(this, labelText, this.width, this.height);
                  }
                  keyText = null;
            }

            // Turns keyText into codes and a drawable. One character gives one code with no upper
            // text. Two or more give the first two as codes, drawn as main and upper text, and
            // ignore the rest, so case 830's three characters yield two codes. Example: 460 gives
            // codes ',' and '.', with ',' large and '.' above it.
            if (keyText != null) {
               this.label = null;
               if (keyText.length() == 1) {
                  this.codes = new int[]{keyText.charAt(0)};
                  this.icon = new SpecialKeyDrawable(this, ArabicKeyboard.getTypeface(), keyText.substring(0, 1), "", this.width, this.height);
               } else if (keyText.length() >= 2) {
                  this.codes = new int[]{keyText.charAt(0), keyText.charAt(1)};
                  this.icon = new SpecialKeyDrawable(this, ArabicKeyboard.getTypeface(), keyText.substring(0, 1), keyText.substring(1, 2), this.width, this.height);
               } else {
                  this.codes = new int[0];
                  this.icon = new SpecialKeyDrawable(this, ArabicKeyboard.getTypeface(), "", "", this.width, this.height);
               }
            }
         }

      }

      @Override
      public void onReleased(boolean inside) {
         super.onReleased(inside);
      }

      @Override
      public boolean isInside(int x, int y) {
         // Moves the touch point up 10 pixels for keys whose first code is -3. On a key spanning y
         // 100 to 150, a touch at 155 is tested as 145, and one at 105 as 95.
         if (this.codes[0] == -3) {
            y -= 10;
         }

         return super.isInside(x, y);
      }
   }

   /**
    * Forwards drawing, intrinsic size, alpha and color filter to the wrapped drawable.
    */
   class IconDrawable extends Drawable {
      private final Drawable drawable;
      private final LatinKey latinKey;

      public IconDrawable(LatinKey latinKey, Drawable drawable, int width, int height) {
         this.latinKey = latinKey;
         this.drawable = drawable;
         // Takes the wrapped drawable's bounds, which is what drawing uses, since draw is
         // forwarded.
         this.setBounds(drawable.getBounds());
      }

      @Override
      public void draw(Canvas canvas) {
         this.drawable.draw(canvas);
      }

      @Override
      public int getIntrinsicHeight() {
         return this.drawable.getIntrinsicHeight();
      }

      @Override
      public int getIntrinsicWidth() {
         return this.drawable.getIntrinsicWidth();
      }

      @Override
      public int getOpacity() {
         return -1;
      }

      @Override
      public void setAlpha(int alpha) {
         this.drawable.setAlpha(alpha);
      }

      @Override
      public void setColorFilter(ColorFilter colorFilter) {
         this.drawable.setColorFilter(colorFilter);
      }
   }

   /**
    * Draws one text string centred in a rectangle the size of the key, using the default typeface.
    */
   class DefaultKeyDrawable extends Drawable {
      private final LatinKey latinKey;
      private final Paint paintMain = new Paint();
      private final String textMain;
      private Paint.FontMetrics fmMain;

      public DefaultKeyDrawable(LatinKey latinKey, String textMain, int width, int height) {
         this.paintMain.setAntiAlias(true);
         this.paintMain.setFakeBoldText(true);
         this.paintMain.setStyle(Paint.Style.FILL);
         this.paintMain.setTextAlign(Paint.Align.CENTER);
         this.paintMain.setTypeface(Typeface.DEFAULT);
         this.latinKey = latinKey;
         this.textMain = textMain;
         // Labels of more than one character get 30% of the smaller side, single characters 35% of
         // the height. For an 80 by 120 key that is 24 versus 42.
         if (textMain.length() > 1) {
            this.paintMain.setTextSize(Math.min(width, height) * 0.3F);
         } else {
            this.paintMain.setTextSize(height * 0.35F);
         }

         Rect bounds = new Rect();
         bounds.left = 0;
         bounds.top = 0;
         bounds.right = width;
         bounds.bottom = height;
         // Fixed bounds make the intrinsic size equal to the key size.
         this.setBounds(bounds);
         // Metrics are read after the size is set and then cached, so a later size change would
         // need them read again.
         this.fmMain = this.paintMain.getFontMetrics();
      }

      @Override
      public void draw(Canvas canvas) {
         // Pressed keys use -1, opaque white; otherwise yx.setPaintColor is called with
         // key_main_color.
         if (this.latinKey.pressed) {
            this.paintMain.setColor(-1);
         } else {
            Paint paintMain = this.paintMain;
            yx.setPaintColor(ArabicKeyboard.this.context, R.color.key_main_color, paintMain);
         }

         Rect bounds = this.getBounds();
         // Integer halves of the bounds give the anchor; the centred text alignment set in the
         // constructor makes x the middle of the string.
         float x = (float)(bounds.width() / 2);
         float y = (float)(bounds.height() / 2);
         Paint.FontMetrics fm = this.fmMain;
         canvas.drawText(this.textMain, x, yx.centredBaseline(fm.ascent, fm.descent, 2.0F, y), this.paintMain);
      }

      @Override
      public int getIntrinsicHeight() {
         return this.getBounds().height();
      }

      @Override
      public int getIntrinsicWidth() {
         return this.getBounds().width();
      }

      @Override
      public int getOpacity() {
         return -1;
      }

      @Override
      public void setAlpha(int alpha) {
         this.paintMain.setAlpha(alpha);
      }

      @Override
      public void setColorFilter(ColorFilter colorFilter) {
         this.paintMain.setColorFilter(colorFilter);
      }
   }

   /**
    * Draws a main string and a smaller upper string, each with its own paint and cached font
    * metrics.
    */
   class SpecialKeyDrawable extends Drawable {
      private final LatinKey latinKey;
      private Paint.FontMetrics fmMain;
      private Paint.FontMetrics fmUpper;
      private final String textMain;
      private final String textUpper;
      private final Paint paintMain;
      private final Paint paintUpper;

      public SpecialKeyDrawable(LatinKey latinKey, Typeface typeface, String textMain, String textUpper, int width, int height) {
         this.latinKey = latinKey;
         this.textMain = textMain;
         this.textUpper = textUpper;
         this.paintMain = new Paint();
         this.paintMain.setAntiAlias(true);
         this.paintMain.setFakeBoldText(true);
         this.paintMain.setStyle(Paint.Style.FILL);
         this.paintMain.setTextAlign(Paint.Align.CENTER);
         this.paintMain.setTypeface(typeface);
         // paintUpper is copied before any text size is set, so it shares antialias, bold, fill,
         // centre alignment and typeface but gets its own size below.
         this.paintUpper = new Paint(this.paintMain);
         // Sizes scale with key height. For height 100 the main text is 40 and the upper text 25,
         // or 65 when the upper text equals the single string tested next.
         this.paintMain.setTextSize(height * 0.4F);
         if ("\u064f".equals(textUpper)) {
            this.paintUpper.setTextSize(height * 0.65F);
         } else {
            this.paintUpper.setTextSize(height * 0.25F);
         }

         Rect bounds = new Rect();
         bounds.left = 0;
         bounds.top = 0;
         bounds.right = width;
         bounds.bottom = height;
         this.setBounds(bounds);
         this.fmMain = this.paintMain.getFontMetrics();
         this.fmUpper = this.paintUpper.getFontMetrics();
      }

      @Override
      public void draw(Canvas canvas) {
         // Pressed keys switch both paints to fixed color values. Otherwise both go through
         // yx.setPaintColor with their own resource colors.
         if (this.latinKey.pressed) {
            this.paintMain.setColor(-1);
            this.paintUpper.setColor(-16711681);
         } else {
            Paint paintMain = this.paintMain;
            yx.setPaintColor(ArabicKeyboard.this.context, R.color.key_main_color, paintMain);
            Paint paintUpper = this.paintUpper;
            yx.setPaintColor(ArabicKeyboard.this.context, R.color.key_upper_color, paintUpper);
         }

         Rect bounds = this.getBounds();
         if (this.textUpper != null && !this.textUpper.isEmpty()) {
            // With upper text, the main text moves right and down to width/1.8 and height/1.5. A
            // 90 by 120 key puts it at 50, 80 instead of the centre 45, 60.
            float x = (float)((double)bounds.width() / 1.8D);
            float y = (float)((double)bounds.height() / 1.5D);
            Paint.FontMetrics fm = this.fmMain;
            canvas.drawText(this.textMain, x, yx.centredBaseline(fm.ascent, fm.descent, 2.0F, y), this.paintMain);
         } else {
            float y = (float)(bounds.height() / 2);
            Paint.FontMetrics fm = this.fmMain;
            canvas.drawText(this.textMain, (float)(bounds.width() / 2), yx.centredBaseline(fm.ascent, fm.descent, 2.0F, y), this.paintMain);
         }

         int upperY;
         // Upper text height depends on which string it is: the first four strings give 4/7 of the
         // height, the next two 3/10, one more 1/3, and all others 3/7, in integer math.
         if (!"\u064f".equals(this.textUpper) && !"\u064c".equals(this.textUpper) && !"\u064b".equals(this.textUpper) && !"\u064e".equals(this.textUpper)) {
            if (!"\u064d".equals(this.textUpper) && !"\u0650".equals(this.textUpper)) {
               upperY = "\u0625".equals(this.textUpper) ? bounds.height() / 3 : bounds.height() * 3 / 7;
            } else {
               upperY = bounds.height() * 3 / 10;
            }
         } else {
            upperY = bounds.height() * 4 / 7;
         }

         float x = (float)(bounds.width() / 4);
         Paint.FontMetrics fm = this.fmUpper;
         // upperY is divided by 1.8 before the baseline call. For height 120, the default 3/7
         // gives 51 and then about 28.3; x is a quarter of the width. Empty upper text draws
         // nothing.
         canvas.drawText(this.textUpper, x, yx.centredBaseline(fm.ascent, fm.descent, 2.0F, upperY / 1.8F), this.paintUpper);
      }

      @Override
      public int getIntrinsicHeight() {
         return this.getBounds().height();
      }

      @Override
      public int getIntrinsicWidth() {
         return this.getBounds().width();
      }

      @Override
      public int getOpacity() {
         return -1;
      }

      @Override
      public void setAlpha(int alpha) {
         // Alpha and color filter reach only the main paint; the upper paint keeps its own
         // settings.
         this.paintMain.setAlpha(alpha);
      }

      @Override
      public void setColorFilter(ColorFilter colorFilter) {
         this.paintMain.setColorFilter(colorFilter);
      }
   }
}
