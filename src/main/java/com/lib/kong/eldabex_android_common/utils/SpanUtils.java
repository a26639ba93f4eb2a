package com.lib.kong.eldabex_android_common.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * spannable字符串工具
 */
public class SpanUtils {

  /**
   * Static-only holder. The constructor throws, so even reflection cannot create an instance.
   */
  private SpanUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Starts a chain. The content becomes the first pending segment and takes every style set before
   * the next append or build.
   */
  public static SpanBuilder from(@NonNull CharSequence content) {
    return new SpanBuilder(content);
  }

  /**
   * Spannable字符串拼接类
   */
  public static class SpanBuilder {

    /**
     * text is the pending segment. Styles set now apply to it, not to segments already appended.
     * Each style is reset once applied, so it covers exactly one segment.
     */
    private CharSequence text;
    private SpannableStringBuilder spannable;
    private int spanFlags;
    /**
     * 0x555555 marks a color as unset. Its alpha byte is 0, and passing that exact value to a
     * color setter adds no span.
     */
    private int defaultColor = 0x555555;
    @ColorInt
    private int foregroundColor;

    @ColorInt
    private int backgroundColor;

    @ColorInt
    private int quoteColor;

    private boolean strikethrough;

    private boolean underline;

    private boolean superscript;

    private boolean subscript;

    private boolean bold;

    private boolean italic;

    private boolean boldItalic;

    private String typeface;
    private Layout.Alignment alignment;

    private boolean hasBitmap;
    private Bitmap bitmap;

    private boolean hasDrawable;
    private Drawable drawable;

    private boolean hasDrawableRes;
    @DrawableRes
    private int drawableRes;

    private boolean hasUri;
    private Uri uri;

    private ClickableSpan clickableSpan;

    private String url;

    private boolean hasBlur;
    private float blurRadius;
    private BlurMaskFilter.Blur blurStyle;

    private boolean hasLeadingMargin;
    private int leadingMarginFirst;
    private int leadingMarginRest;

    private boolean hasBullet;
    private int bulletGapWidth;
    private int bulletColor;

    private float relativeSize;

    private float scaleX;

    private SpanBuilder(@NonNull CharSequence text) {
      this.text = text;
      spanFlags = 33;// SPAN_EXCLUSIVE_EXCLUSIVE

      foregroundColor = defaultColor;
      backgroundColor = defaultColor;
      quoteColor = defaultColor;

      // -1 marks size and scale as unset, so passing -1 to either setter adds nothing.
      relativeSize = -1;
      scaleX = -1;

      spannable = new SpannableStringBuilder();
    }

    /**
     * Set the flags of span.
     *
     * @param flags The flags of span.
     *              <ul>
     *              <li>{@link Spanned#SPAN_INCLUSIVE_EXCLUSIVE}</li>
     *              <li>{@link Spanned#SPAN_INCLUSIVE_INCLUSIVE}</li>
     *              <li>{@link Spanned#SPAN_EXCLUSIVE_EXCLUSIVE}</li>
     *              <li>{@link Spanned#SPAN_EXCLUSIVE_INCLUSIVE}</li>
     *              <li>{@link Spanned#SPAN_INCLUSIVE_EXCLUSIVE}</li>
     *              </ul>
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setSpanFlags(int flags) {
      // Flags last for one segment only, because applySpans resets them to 33 afterwards.
      spanFlags = flags;
      return this;
    }


    /**
     * Set the foreground color.
     *
     * @param color The foreground color.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setForegroundColor(@ColorInt int color) {
      foregroundColor = color;
      return this;
    }

    /**
     * Set the background color.
     *
     * @param color The background color.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBackgroundColor(@ColorInt int color) {
      backgroundColor = color;
      return this;
    }

    /**
     * Set the quote color.
     *
     * @param color The quote color.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setQuoteColor(@ColorInt int color) {
      quoteColor = color;
      return this;
    }

    /**
     * Set the strikethrough span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setStrikethrough() {
      strikethrough = true;
      return this;
    }

    /**
     * Set the subscript span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setSubscript() {
      subscript = true;
      return this;
    }

    /**
     * Set the superscript span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setSuperscript() {
      superscript = true;
      return this;
    }

    /**
     * Set the underline span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setUnderline() {
      underline = true;
      return this;
    }

    /**
     * Set the bullet span.
     *
     * @param gapWidth    The width of gap between bullet and text.
     * @param color       The color of bullet.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBullet(int gapWidth, int color) {
      bulletGapWidth = gapWidth;
      bulletColor = color;
      hasBullet = true;
      return this;
    }

    /**
     * Set the leading margin span.
     *
     * @param first The leading margin of the first line.
     * @param rest  The leading margin of the remaining lines.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setLeadingMargin(int first, int rest) {
      leadingMarginFirst = first;
      leadingMarginRest = rest;
      hasLeadingMargin = true;
      return this;
    }

    /**
     * Set the bold italic span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBoldItalic() {
      boldItalic = true;
      return this;
    }

    /**
     * Set the italic span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setItalic() {
      italic = true;
      return this;
    }

    /**
     * Set the drawable resource id of span.
     *
     * @param resourceId The drawable resource id
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setDrawableRes(@DrawableRes int resourceId) {
      drawableRes = resourceId;
      hasDrawableRes = true;
      return this;
    }

    /**
     * Set the relative proportion size span.
     *
     * @param proportion The proportion of text.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setRelativeSize(float proportion) {
      relativeSize = proportion;
      return this;
    }

    /**
     * Set the proportional horizontal scaling of span.
     *
     * @param proportion The base is 1.0f.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setScaleX(float proportion) {
      scaleX = proportion;
      return this;
    }

    /**
     * Set the typeface span.
     *
     * @param typeface The font family of text.
     *                 <ul>
     *                 <li>{@code "monospace"}</li>
     *                 <li>{@code "serif"}</li>
     *                 <li>{@code "sans-serif"}</li>
     *                 </ul>
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setTypeface(@Nullable String typeface) {
      this.typeface = typeface;
      return this;
    }

    /**
     * Set the bold span.
     *
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBold() {
      bold = true;
      return this;
    }

    /**
     * Set the align span.
     *
     * @param alignment The alignment of span.
     *                  <ul>
     *                  <li>{@link Layout.Alignment#ALIGN_NORMAL}</li>
     *                  <li>{@link Layout.Alignment#ALIGN_OPPOSITE}</li>
     *                  <li>{@link Layout.Alignment#ALIGN_CENTER  }</li>
     *                  </ul>
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setAlignment(@Nullable Layout.Alignment alignment) {
      this.alignment = alignment;
      return this;
    }

    /**
     * Set the url span.
     *
     * @param url The url.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setUrl(@NonNull String url) {
      this.url = url;
      return this;
    }


    /**
     * Set the bitmap.
     *
     * @param bitmap The bitmap.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBitmap(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
      hasBitmap = true;
      return this;
    }

    /**
     * Set the drawable.
     *
     * @param drawable The drawable.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setDrawable(@NonNull Drawable drawable) {
      this.drawable = drawable;
      hasDrawable = true;
      return this;
    }

    /**
     * Set the uri span.
     *
     * @param uri The uri.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setUri(@NonNull Uri uri) {
      this.uri = uri;
      hasUri = true;
      return this;
    }

    /**
     * Set the click span.
     *
     * @param clickSpan The span which can click.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setClickableSpan(@NonNull ClickableSpan clickSpan) {
      this.clickableSpan = clickSpan;
      return this;
    }

    /**
     * Set the blur span.
     *
     * @param radius The radius.
     * @param style  The style.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder setBlur(float radius, BlurMaskFilter.Blur style) {
      this.blurRadius = radius;
      this.blurStyle = style;
      this.hasBlur = true;
      return this;
    }

    /**
     * Append the text.
     *
     * @param text The text.
     * @return the single {@link SpanBuilder} instance
     */
    public SpanBuilder append(@NonNull CharSequence text) {
      // Pending styles go onto the previous segment before it is replaced. Call setters after
      // append for them to affect the new text.
      applySpans();
      this.text = text;
      return this;
    }

    public SpannableStringBuilder build() {
      // text is not cleared here. A second build appends the last segment again, with whatever
      // styles are still pending.
      applySpans();
      return spannable;
    }

    private void applySpans() {
      // Spans cover [start, end) of the newly appended segment. For example, after "ab", appending
      // "cde" gives start 2 and end 5.
      int start = spannable.length();

      // An empty segment gives start == end. SpannableStringBuilder rejects zero-length spans set
      // with exclusive-exclusive flags by throwing IllegalArgumentException, so a pending style on
      // empty text throws under the default flags.
      spannable.append(text);

      int end = spannable.length();

      if (foregroundColor != defaultColor) {
        spannable.setSpan(
            new ForegroundColorSpan(foregroundColor),
            start,
            end,
            spanFlags
        );
        foregroundColor = defaultColor;
      }

      if (backgroundColor != defaultColor) {
        spannable.setSpan(
            new BackgroundColorSpan(backgroundColor),
            start,
            end,
            spanFlags
        );
        backgroundColor = defaultColor;
      }

      if (hasLeadingMargin) {
        spannable.setSpan(
            new LeadingMarginSpan.Standard(
                leadingMarginFirst,
                leadingMarginRest
            ),
            start,
            end,
            spanFlags
        );
        hasLeadingMargin = false;
      }

      if (quoteColor != defaultColor) {
        // Quote and bullet spans are set with flags 0 rather than spanFlags, so setSpanFlags does
        // not affect them.
        spannable.setSpan(
            new QuoteSpan(quoteColor),
            start,
            end,
            0
        );
        quoteColor = defaultColor;
      }

      if (hasBullet) {
        spannable.setSpan(
            new BulletSpan(
                bulletGapWidth,
                bulletColor
            ),
            start,
            end,
            0
        );
        hasBullet = false;
      }


      // This is an exact float comparison against the -1 marker. Any other value, including 0,
      // adds a span.
      if (relativeSize != -1) {
        spannable.setSpan(
            new RelativeSizeSpan(relativeSize),
            start,
            end,
            spanFlags
        );
        relativeSize = -1;
      }

      if (scaleX != -1) {
        spannable.setSpan(
            new ScaleXSpan(scaleX),
            start,
            end,
            spanFlags
        );
        scaleX = -1;
      }

      if (strikethrough) {
        spannable.setSpan(
            new StrikethroughSpan(),
            start,
            end,
            spanFlags
        );
        strikethrough = false;
      }

      if (underline) {
        spannable.setSpan(
            new UnderlineSpan(),
            start,
            end,
            spanFlags
        );
        underline = false;
      }


      if (superscript) {
        spannable.setSpan(
            new SuperscriptSpan(),
            start,
            end,
            spanFlags
        );
        superscript = false;
      }


      if (subscript) {
        spannable.setSpan(
            new SubscriptSpan(),
            start,
            end,
            spanFlags
        );
        subscript = false;
      }

      if (bold) {
        spannable.setSpan(
            new StyleSpan(Typeface.BOLD),
            start,
            end,
            spanFlags
        );
        bold = false;
      }

      if (italic) {
        spannable.setSpan(
            new StyleSpan(Typeface.ITALIC),
            start,
            end,
            spanFlags
        );
        italic = false;
      }

      if (boldItalic) {
        spannable.setSpan(
            new StyleSpan(Typeface.BOLD_ITALIC),
            start,
            end,
            spanFlags
        );
        boldItalic = false;
      }


      if (typeface != null) {
        spannable.setSpan(
            new TypefaceSpan(typeface),
            start,
            end,
            spanFlags
        );
        typeface = null;
      }

      if (alignment != null) {
        spannable.setSpan(
            new AlignmentSpan.Standard(alignment),
            start,
            end,
            spanFlags
        );
        alignment = null;
      }

      // Only one image span is added per segment, chosen in the order bitmap, drawable, uri,
      // resource. The has-flags of the others stay set, so an unused image is applied to the
      // following segment. An ImageSpan is drawn in place of the segment's characters.
      if (hasBitmap || hasDrawable || hasUri || hasDrawableRes) {
        if (hasBitmap) {
          // Bitmap, uri and resource images are loaded through the application context from
          // AppContextProvider.
          spannable.setSpan(
              new ImageSpan(AppContextProvider.getAppContext(), bitmap),
              start,
              end,
              spanFlags
          );
          bitmap = null;
          hasBitmap = false;
        } else if (hasDrawable) {
          spannable.setSpan(
              new ImageSpan(drawable),
              start,
              end,
              spanFlags
          );
          drawable = null;
          hasDrawable = false;
        } else if (hasUri) {
          spannable.setSpan(
              new ImageSpan(AppContextProvider.getAppContext(), uri),
              start,
              end,
              spanFlags
          );
          uri = null;
          hasUri = false;
        } else {
          spannable.setSpan(
              new ImageSpan(AppContextProvider.getAppContext(), drawableRes),
              start,
              end,
              spanFlags
          );
          drawableRes = 0;
          hasDrawableRes = false;
        }
      }


      // The caller's ClickableSpan instance is attached as is. Clicks only register when the
      // TextView uses a movement method such as LinkMovementMethod.
      if (clickableSpan != null) {
        spannable.setSpan(
            clickableSpan,
            start,
            end,
            spanFlags
        );
        clickableSpan = null;
      }

      if (url != null) {
        spannable.setSpan(
            new URLSpan(url),
            start,
            end,
            spanFlags
        );
        url = null;
      }

      if (hasBlur) {
        // The blur style is passed as set. If setBlur got a null style, it reaches BlurMaskFilter
        // unchanged.
        spannable.setSpan(
            new MaskFilterSpan(new BlurMaskFilter(
                blurRadius,
                blurStyle
            )),
            start,
            end,
            spanFlags
        );
        hasBlur = false;
      }

      spanFlags = 33;// SPAN_EXCLUSIVE_EXCLUSIVE;
    }
  }
}
