/*
 * Groups static helpers for an ad overlay: placing an overlay view in a RelativeLayout, launching
 * ad click targets through intents, parsing an HTTP status line, and binary-searching a
 * newline-separated byte list for a dotted name. The overlay state lives in static fields that the
 * view-and-context constructor fills and that showOverlay and hideOverlay then use, so that
 * constructor must run first. launchOverlay either opens a click URL through launchOpenUrl, which
 * builds or reuses an intent and hands it to launchIntent, or packs the parcel into an intent for
 * the ad activity. The status line and search helpers share no state with the rest.
 */
package app.overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.o_2;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.e1_2;
import com.google.android.gms.ads.internal.util.w0_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.j70;
import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.re;


import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;

import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.http.StatusLine;

import launch.LaunchListener;
import launch.ResultListener;

import checks.NullChecksKt;

import overlay.CloseButton;
import overlay.OverlayEvent;
import overlay.OverlayView;

public final class AdOverlayHelper {
    /**
     * Holds the object returned by getInstance; it is built with the no-argument constructor, so
     * it touches none of the overlay fields.
     */
    private static AdOverlayHelper instance = null;
    /**
     * These overlay fields are static, so every instance and the static show and hide methods
     * share one container, view, close button and params; each new constructor call replaces them
     * for all.
     */
    public static RelativeLayout overlayContainer;
    public static OverlayView overlayView;
    public static CloseButton closeControl;
    public static RelativeLayout.LayoutParams overlayParams;
    /**
     * Tracks whether the close button sits in the container; showOverlay clears it when it swaps
     * the container's children for the overlay view.
     */
    public static boolean overlayAttached = false;
    /**
     * Stays true from showOverlay until hideOverlay, even when showOverlay's try block fails.
     */
    public static boolean overlayShown = false;

    public static AdOverlayHelper getInstance() {

        // Created on the first call; later calls return that same object.
        if (AdOverlayHelper.instance == null) {
            AdOverlayHelper.instance = new AdOverlayHelper();
        }

        return AdOverlayHelper.instance;
    }

    /**
     * The view must be a RelativeLayout or the cast throws. The close button and overlay view are
     * rebuilt when the context changes. The layout params are built only on the first construction
     * and reused afterwards.
     */
    public AdOverlayHelper(View view, Context context) {
        overlayContainer = (RelativeLayout) view;
        overlayAttached = false;

        if (closeControl == null || closeControl.getContext() != context) {
            closeControl = new CloseButton(context);
        }
        if (overlayView == null || overlayView.getContext() != context) {
            overlayView = new OverlayView(context);
        }

        if (overlayParams == null) {
            overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.width = OverlayView.DEFAULT_WIDTH;
            overlayParams.height = OverlayView.DEFAULT_HEIGHT;
        }

        // The flag was just cleared above, so this branch runs on every construction, adding the
        // close button with its own layout params.
        if (!overlayAttached) {
            overlayContainer.addView(closeControl, closeControl.layoutParams);
            overlayAttached = true;
        }
    }

    public static void showOverlay() {
        // Both flags change before the try, so they stay changed even if a later step throws and
        // the exception is only printed.
        overlayShown = true;
        overlayAttached = false;
        try {
            CloseButton closeButton = closeControl;
            // The controller starts before the view is placed; removeAllViews then drops the close
            // button and any other children, leaving the overlay view as the container's only
            // child.
            overlayView.controller.start();
            overlayContainer.removeAllViews();
            overlayContainer.addView(overlayView, overlayParams);
        }
        catch (Exception e) {
            // If no constructor has run, the null static fields throw inside the try and the error
            // is only printed here.
            e.printStackTrace();
        }
    }

    public static void hideOverlay() {
        // The null guard makes this callable before any constructor; it sends a fresh OverlayEvent
        // to the controller and does not remove the view.
        if (overlayView != null) {
            overlayView.controller.send(new OverlayEvent());
        }
        overlayShown = false;
    }

    public static final void launchOverlay(Context context, AdOverlayInfoParcel parcel, boolean shouldCallOnOverlayOpened) {
        // Only when w is 4 and o is null does the click go straight to a URL without the ad
        // activity; w of 4 with a non-null o takes the activity intent path below.
        if (parcel.w == 4 && parcel.o == null) {
            com.google.android.gms.ads.internal.client.a_2 clickListener = parcel.d;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            j70 clickHandler = parcel.K;
            if (clickHandler != null) {
                clickHandler.zzr();
            }
            // parcel.p must be non-null here, since zzi is called on it unconditionally.
            Activity activity = parcel.p.zzi();
            zzc intentData = parcel.c;
            // Prefer the activity as launch context when the intent data asks for it.
            Context launchContext = intentData != null && intentData.v && activity != null ? activity : context;
            o_2.j();
            // The result listener comes from the intent data, while the launch listener is
            // parcel.u; both may be null, and launchOpenUrl returns false at once when intentData
            // is null. Its boolean result is dropped here.
            ResultListener resultListener = intentData != null ? intentData.u : null;
            launchOpenUrl(launchContext, intentData, parcel.u, resultListener);
            return;
        }
        // Otherwise the whole parcel travels to the ad activity, wrapped in a one-entry Bundle
        // stored under the same key as the extra, next to the client-jar value from parcel.y and
        // the shouldCallOnOverlayOpened flag.
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.y.p);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Two flags depend on the caller: one is added below Lollipop, the other whenever the
        // context is not an Activity.
        if (!PlatformVersion.isAtLeastLollipop()) {
            intent.addFlags(524288);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        o_2.r();
        e1_2.m(context, intent);
    }

    public static final boolean launchIntent(Context context, Intent intent, LaunchListener launchListener, ResultListener resultListener, boolean launchDataUri) {
        // With launchDataUri set, only the intent's data URI goes to e1_2.C and its int result
        // goes to onResult; the method returns true only for result 5, so a result of 3 still
        // notifies both listeners but returns false.
        if (launchDataUri) {
            Uri data = intent.getData();
            try {
                o_2.r();
                int result = e1_2.C(context, data);
                if (launchListener != null) {
                    launchListener.onLaunched();
                }
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
                return result == 5;
            } catch (ActivityNotFoundException e) {
                // A missing handler is logged, reported to the result listener as 6 and turned
                // into false; the launch listener is not called.
                mt.g(e.getMessage());
                if (resultListener != null) {
                    resultListener.onResult(6);
                }
                return false;
            }
        } else {
            // Otherwise the full intent is logged as a URI and passed on; success reports
            // onLaunchResult(true) and returns true, while ActivityNotFoundException reports
            // false. Other exceptions are not caught in either branch.
            try {
                w0_2.k("Launching an intent: " + intent.toURI());
                o_2.r();
                e1_2.m(context, intent);
                if (launchListener != null) {
                    launchListener.onLaunched();
                }
                if (resultListener != null) {
                    resultListener.onLaunchResult(true);
                }
                return true;
            } catch (ActivityNotFoundException e2) {
                mt.g(e2.getMessage());
                if (resultListener != null) {
                    resultListener.onLaunchResult(false);
                }
                return false;
            }
        }
    }

    public static final boolean launchOpenUrl(
            Context context,
            zzc intentData,
            LaunchListener launchListener,
            ResultListener resultListener) {
        // Null intent data is logged and yields false without calling either listener.
        if (intentData == null) {
            mt.g("No intent data for launcher overlay.");
            return false;
        } else {
            re.a(context);
            Intent intent;
            // The same v field that launchOverlay checks when choosing the activity as context
            // also picks launchIntent's mode here.
            boolean launchDataUri = intentData.v;
            // A prebuilt intent in t is used as is; none of the URL, type, package, component,
            // flag or config steps below apply to it.
            if (intentData.t != null) {
                return launchIntent(context, intentData.t, launchListener, resultListener, launchDataUri);
            } else {
                intent = new Intent();
                String str = intentData.d;
                if (TextUtils.isEmpty(str)) {
                    mt.g("Open GMSG did not contain a URL.");
                    return false;
                } else {
                    // A non-empty MIME type in o is set together with the URI; otherwise only the
                    // URI is set.
                    if (!TextUtils.isEmpty(intentData.o)) {
                        intent.setDataAndType(Uri.parse(str), intentData.o);
                    } else {
                        intent.setData(Uri.parse(str));
                    }
                    intent.setAction("android.intent.action.VIEW");
                    str = intentData.p;
                    if (!TextUtils.isEmpty(str)) {
                        intent.setPackage(str);
                    }
                    str = intentData.q;
                    if (!TextUtils.isEmpty(str)) {
                        // Splits at the first slash only: "pkg/pkg.ui.Main" gives package pkg and
                        // class pkg.ui.Main, while "pkg.Main" with no slash is logged and returns
                        // false before any launch.
                        String[] split = str.split("/", 2);
                        if (split.length < 2) {
                            mt.g("Could not parse component name from open GMSG: ".concat(String.valueOf(str)));
                            return false;
                        }
                        intent.setClassName(split[0], split[1]);
                    }
                    str = intentData.r;
                    if (!TextUtils.isEmpty(str)) {
                        int flags;
                        try {
                            // Parsed as a decimal int, so "16" adds 16; an unparsable value is
                            // logged and becomes 0, which adds no flags.
                            flags = Integer.parseInt(str);
                        } catch (NumberFormatException e) {
                            mt.g("Could not parse intent flags.");
                            flags = 0;
                        }
                        intent.addFlags(flags);
                    }
                    // Two Boolean config values from t_2.c() are checked in order: when the first
                    // is true it adds a flag and the custom tabs user-opt-out extra and skips the
                    // second; only when it is false does the second decide whether the intent goes
                    // to e1_2.E before launch.
                    le optOutFlag = re.K3;
                    if (((Boolean) com.google.android.gms.ads.internal.client.t_2.c().zzb(optOutFlag)).booleanValue()) {
                        intent.addFlags(268435456);
                        intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
                    } else {
                        le prepareFlag = re.J3;
                        if (((Boolean) com.google.android.gms.ads.internal.client.t_2.c().zzb(prepareFlag)).booleanValue()) {
                            o_2.r();
                            e1_2.E(context, intent);
                        }
                    }
                    return launchIntent(context, intent, launchListener, resultListener, launchDataUri);
                }
            }
        }
    }

    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Protocol protocol;
        String message;
        int code;
        // Holds the index where the three-digit code begins: 9 after "HTTP/1.x " and 4 after "ICY
        // ".
        int defaultPort = 0;
        NullChecksKt.checkParameterNotNull(statusLine, "statusLine");
        if (StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            defaultPort = 9;
            // Index 8 must be the space after the version and index 7 the minor digit, so
            // "HTTP/1.1 200 OK" gives HTTP_1_1 and "HTTP/1.2 200 OK" is rejected.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int charAt = statusLine.charAt(7) - 48;
            if (charAt == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (charAt == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
        } else if (StringsKt.startsWith(statusLine, "ICY ", false)) {
            // ICY lines carry no version and are treated as HTTP_1_0.
            protocol = Protocol.HTTP_1_0;
            defaultPort = 4;
        } else {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        // At least three characters must follow the prefix for the code.
        if (statusLine.length() < defaultPort + 3) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        try {
            String substring = statusLine.substring(defaultPort, defaultPort + 3);
            NullChecksKt.checkExpressionNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            // Trace: "HTTP/1.1 404 Not Found" parses "404" from indexes 9 to 12, finds a space at
            // 12 and takes "Not Found" from 13; "ICY 200" ends right after the code and gets an
            // empty message.
            code = Integer.parseInt(substring);
            if (statusLine.length() <= defaultPort + 3) {
                message = "";
            } else if (statusLine.charAt(defaultPort + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            } else {
                message = statusLine.substring(defaultPort + 4);
                NullChecksKt.checkExpressionNotNull(message, "(this as java.lang.String).substring(startIndex)");
            }
            return new StatusLine(protocol, code, message);
        } catch (NumberFormatException e) {
            // Non-numeric codes such as "abc" end here with the same ProtocolException.
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
    }

    /**
     * Looks up the name made by joining labels from labelIndex to the end with dots, in bytes
     * holding newline-terminated entries sorted by unsigned byte value, and returns the matching
     * entry decoded as UTF-8, or null. Every entry, the last included, must end with a newline
     * byte, since the scan for an entry's end stops only there.
     */
    public static final String findSuffixMatch(byte[] bytes, byte[][] labels, int labelIndex) {
        int high = bytes.length;
        int low = 0;
        // Binary search over newline-separated entries.
        while (low < high) {
            // The midpoint may land inside an entry, so it walks back to the previous newline, or
            // to -1 at the start, and steps forward one to the entry's first byte.
            int lineStart = (low + high) / 2;
            while (lineStart > -1 && bytes[lineStart] != (byte) 10) {
                lineStart--;
            }
            lineStart++;
            int offset = 1;
            int lineEnd;
            // Scans forward for the newline starting at offset 1, so entries must be at least one
            // byte long.
            while (true) {
                lineEnd = lineStart + offset;
                if (bytes[lineEnd] == (byte) 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            // Compares key and entry one unsigned byte at a time, inserting a dot byte between
            // labels; setting labelByteIndex to -1 lets the increment after the dot land it on 0
            // for the next label.
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = Util.and(labels[currentLabel][labelByteIndex], 255);
                }
                compareResult = labelByte - Util.and(bytes[lineStart + byteIndex], 255);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                // Stops once the last label is used up, leaving compareResult at 0 so the length
                // check below decides.
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                labelByteIndex = -1;
            }
            // A positive difference means the key sorts after this entry, so low moves past
            // lineEnd; a negative one moves high below lineStart.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // On an equal prefix the remaining lengths decide: with labels {"b","c"} and entry
                // "b.c" both remainders are 0 and the entry is returned; against "b.cd" the key is
                // shorter and sorts first, so high moves down; against "b" the key is longer, so
                // low moves up.
                int remainingLineBytes = lineLength - byteIndex;
                int remainingLabelBytes = labels[currentLabel].length - labelByteIndex;
                for (int next = currentLabel + 1; next < labels.length; next++) {
                    remainingLabelBytes += labels[next].length;
                }
                if (remainingLabelBytes >= remainingLineBytes) {
                    if (remainingLabelBytes <= remainingLineBytes) {
                        Charset charset = StandardCharsets.UTF_8;
                        NullChecksKt.checkExpressionNotNull(charset, "UTF_8");
                        return new String(bytes, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            high = lineStart - 1;
        }
        return null;
    }

    /**
     * Used by getInstance; leaves the static overlay fields as they are.
     */
    public AdOverlayHelper() {}

    /**
     * Also leaves all state untouched; its argument is not read.
     */
    public AdOverlayHelper(int ignored) {}
}
