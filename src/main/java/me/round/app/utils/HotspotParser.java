package me.round.app.utils;

import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.round.app.model.Hotspot;
import me.round.app.modules.Dagger;

/**
 * Reads the HTML of a hotspot: its img tags, their sources and files, and turns it into the
 * content DlgHotspot shows. Images on the static host are addressed protocol-relative
 * ("//static.host/upload/name.jpg").
 */
public class HotspotParser {

    /**
     * Matches a whole tag up to its first ">", in any letter case.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IFRAME_TAG = Pattern.compile("<iframe\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * The closing quote must match the opening one. Group 2 is the value, which stops at the first
     * matching quote. An unquoted src is not found.
     */
    private static final Pattern SRC = Pattern.compile("\\bsrc\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);
    /**
     * Removes width, height and style together with their leading whitespace. The value may be
     * double-quoted, single-quoted or bare.
     */
    private static final Pattern SIZE_ATTRIBUTE = Pattern.compile(
            "\\s(width|height|style)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)", Pattern.CASE_INSENSITIVE);

    /**
     * The static endpoint without its scheme, e.g. "//static.host" for "https://static.host".
     */
    public static String getImgStaticPath() {
        String endpoint = Dagger.component().getEndpoints().getStaticEndpoint();
        int schemeEnd = endpoint.indexOf("//");
        // An endpoint with no "//" is treated as a bare host, e.g. "static.host" gives
        // "//static.host".
        return schemeEnd >= 0 ? endpoint.substring(schemeEnd) : "//" + endpoint;
    }

    /**
     * The img tags in document order; none for null data.
     */
    public static List<String> getImgTags(@Nullable String data) {
        List<String> result = new ArrayList<>();
        if (data != null) {
            Matcher matcher = IMG_TAG.matcher(data);
            while (matcher.find()) {
                result.add(matcher.group());
            }
        }
        return result;
    }

    /**
     * The value of the tag's src attribute, or null without one.
     */
    @Nullable
    public static String extractSrc(String tag) {
        Matcher matcher = SRC.matcher(tag);
        return matcher.find() ? matcher.group(2) : null;
    }

    /**
     * True when the image comes from the static host, with or without a scheme.
     */
    public static boolean isRoundmeStatic(String imgTag) {
        String src = extractSrc(imgTag);
        // The "/" after the host stops "//static.hostX/..." from matching "//static.host".
        return src != null && withoutScheme(src).startsWith(getImgStaticPath() + "/");
    }

    /**
     * The file name the image is stored under: the last path segment of its source, without the
     * query. Empty when the tag has no source.
     */
    public static String extractPicFile(String imgTag) {
        String src = extractSrc(imgTag);
        if (src == null) {
            return "";
        }
        int query = src.indexOf('?');
        if (query >= 0) {
            src = src.substring(0, query);
        }
        // Example: "//static.host/upload/a.jpg?v=2" gives "a.jpg". A source with no "/" is
        // returned whole.
        return src.substring(src.lastIndexOf('/') + 1);
    }

    /**
     * The hotspot's HTML ready for the dialog's web view: static images of a hotspot kept on the
     * device point at the stored files, protocol-relative sources get the static host's scheme,
     * and embedded frames are sized to widthPx (pixels) at 16:9.
     */
    public static String parse(Hotspot hotspot, int widthPx) {
        String data = hotspot.getData();
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String scheme = Dagger.component().getEndpoints().getStaticEndpoint().startsWith("https") ? "https:" : "http:";

        StringBuffer images = new StringBuffer();
        Matcher imgMatcher = IMG_TAG.matcher(data);
        while (imgMatcher.find()) {
            String tag = imgMatcher.group();
            String src = extractSrc(tag);
            String newSrc = src;
            if (src != null && hotspot.onDevice() && isRoundmeStatic(tag)) {
                newSrc = Uri.fromFile(Hotspot.getOfflinePath(hotspot, Dagger.component().getTourOfflineStorage(),
                        extractPicFile(tag))).toString();
            } else if (src != null && src.startsWith("//")) {
                newSrc = scheme + src;
            }
            // quoteReplacement keeps a "$" or "\" in a new source from being read as a group
            // reference.
            imgMatcher.appendReplacement(images, Matcher.quoteReplacement(replaceSrc(tag, newSrc)));
        }
        imgMatcher.appendTail(images);

        // The web view measures in density-independent pixels.
        int frameWidth = Math.round(widthPx / Resources.getSystem().getDisplayMetrics().density);
        // Example: widthPx 1080 at density 3 gives a width of 360 and a height of round(202.5) =
        // 203.
        int frameHeight = Math.round(frameWidth * 9 / 16f);
        StringBuffer frames = new StringBuffer();
        // Runs over the output of the image pass, so both rewrites end up in the result.
        Matcher frameMatcher = IFRAME_TAG.matcher(images);
        while (frameMatcher.find()) {
            String tag = frameMatcher.group();
            String src = extractSrc(tag);
            if (src != null && src.startsWith("//")) {
                tag = replaceSrc(tag, scheme + src);
            }
            tag = SIZE_ATTRIBUTE.matcher(tag).replaceAll("");
            // IFRAME_TAG always ends in ">", so dropping the last character leaves room for the
            // new size attributes.
            tag = tag.substring(0, tag.length() - 1) + " width=\"" + frameWidth + "\" height=\"" + frameHeight + "\">";
            frameMatcher.appendReplacement(frames, Matcher.quoteReplacement(tag));
        }
        frameMatcher.appendTail(frames);
        return frames.toString();
    }

    private static String replaceSrc(String tag, @Nullable String src) {
        if (src == null) {
            return tag;
        }
        Matcher matcher = SRC.matcher(tag);
        // Only the first src value is replaced, and its quotes are kept.
        return matcher.find() ? tag.substring(0, matcher.start(2)) + src + tag.substring(matcher.end(2)) : tag;
    }

    private static String withoutScheme(String url) {
        int schemeEnd = url.indexOf("//");
        // Only a prefix that looks like a scheme ("https:") is stripped. A protocol-relative URL
        // and a "//" later in the path are left as they are.
        return schemeEnd > 0 && url.substring(0, schemeEnd).matches("[a-zA-Z][a-zA-Z0-9+.-]*:") ? url.substring(schemeEnd) : url;
    }
}
