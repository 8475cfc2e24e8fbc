/*
 * Adds identification, device and attribution headers to each request the networking library
 * passes to interceptor. Configuration lives in static fields written through the Companion
 * setters, so a value set anywhere applies to every later request. interceptor reads the user
 * token, a CrossDeviceIdProvider snapshot, Build fields and these statics, and derives channel,
 * source and attribution values through the resolve helpers. It writes each value through
 * setSafeHeader, which filters to printable ASCII and skips blank results. Free-text values pass
 * through encodeHeaderValue first so that non-ASCII text survives as percent escapes.
 */
package com.dorvetor.tybase.interceptor;

import android.annotation.SuppressLint;
import android.os.Build;

import com.drake.net.interceptor.RequestInterceptor;
import com.drake.net.request.BaseRequest;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.utils.CrossDeviceIdProvider;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.StringReplaceUtils;
import unnamed.StringUtils;

public final class GlobalHeaderInterceptor implements RequestInterceptor {
    public static final Companion Companion = new Companion(null);
    /**
     * Install channel; besides its own x-install-channel header it is the fallback for a blank
     * packageChannel and feeds the source and attribution-path logic.
     */
    public static String channel = "official";

    public static String getChannel() {
        return channel;
    }

    public static String getAppName() {
        return appName;
    }
    /**
     * When blank, channel takes its place for the vendor and x-package-channel headers.
     */
    public static String packageChannel = "official";
    private static String appBrand = "";
    private static String appName = "";
    private static String appPackageName = "";
    private static String appVersionName = "";
    /**
     * 0 means unset; interceptor sends x-app-version-code only for values above 0.
     */
    private static int appVersionCode = 0;
    private static String sourceChannel = "";
    private static String clickId = "";
    private static String attributionPath = "";
    private static String installReferrer = "";
    private static String dlrSrc = "";
    private static String youdaoReqId = "";
    private static String youdaoConvExt = "";
    private static String attributionOaid = "";
    private static String attributionOaidMd5 = "";
    private static String attributionAndroidId = "";
    private static String attributionAndroidIdMd5 = "";

    /**
     * Its getters and setters read and write the outer static fields directly, so every
     * interceptor instance sees the same values.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAppBrand() {
            return GlobalHeaderInterceptor.appBrand;
        }

        public final String getAppName() {
            return GlobalHeaderInterceptor.appName;
        }

        public final String getAppPackageName() {
            return GlobalHeaderInterceptor.appPackageName;
        }

        public final int getAppVersionCode() {
            return GlobalHeaderInterceptor.appVersionCode;
        }

        public final String getAppVersionName() {
            return GlobalHeaderInterceptor.appVersionName;
        }

        public final String getAttributionAndroidId() {
            return GlobalHeaderInterceptor.attributionAndroidId;
        }

        public final String getAttributionAndroidIdMd5() {
            return GlobalHeaderInterceptor.attributionAndroidIdMd5;
        }

        public final String getAttributionOaid() {
            return GlobalHeaderInterceptor.attributionOaid;
        }

        public final String getAttributionOaidMd5() {
            return GlobalHeaderInterceptor.attributionOaidMd5;
        }

        public final String getAttributionPath() {
            return GlobalHeaderInterceptor.attributionPath;
        }

        public final String getChannel() {
            return GlobalHeaderInterceptor.channel;
        }

        public final String getClickId() {
            return GlobalHeaderInterceptor.clickId;
        }

        public final String getDlrSrc() {
            return GlobalHeaderInterceptor.dlrSrc;
        }

        public final String getInstallReferrer() {
            return GlobalHeaderInterceptor.installReferrer;
        }

        public final String getPackageChannel() {
            return GlobalHeaderInterceptor.packageChannel;
        }

        public final String getSourceChannel() {
            return GlobalHeaderInterceptor.sourceChannel;
        }

        public final String getYoudaoConvExt() {
            return GlobalHeaderInterceptor.youdaoConvExt;
        }

        public final String getYoudaoReqId() {
            return GlobalHeaderInterceptor.youdaoReqId;
        }

        public final void setAppBrand(String str) {
            GlobalHeaderInterceptor.appBrand = str;
        }

        public final void setAppName(String str) {
            GlobalHeaderInterceptor.appName = str;
        }

        public final void setAppPackageName(String str) {
            GlobalHeaderInterceptor.appPackageName = str;
        }

        public final void setAppVersionCode(int i) {
            GlobalHeaderInterceptor.appVersionCode = i;
        }

        public final void setAppVersionName(String str) {
            GlobalHeaderInterceptor.appVersionName = str;
        }

        public final void setAttributionAndroidId(String str) {
            GlobalHeaderInterceptor.attributionAndroidId = str;
        }

        public final void setAttributionAndroidIdMd5(String str) {
            GlobalHeaderInterceptor.attributionAndroidIdMd5 = str;
        }

        public final void setAttributionOaid(String str) {
            GlobalHeaderInterceptor.attributionOaid = str;
        }

        public final void setAttributionOaidMd5(String str) {
            GlobalHeaderInterceptor.attributionOaidMd5 = str;
        }

        public final void setAttributionPath(String str) {
            GlobalHeaderInterceptor.attributionPath = str;
        }

        public final void setChannel(String str) {
            GlobalHeaderInterceptor.channel = str;
        }

        public final void setClickId(String str) {
            GlobalHeaderInterceptor.clickId = str;
        }

        public final void setDlrSrc(String str) {
            GlobalHeaderInterceptor.dlrSrc = str;
        }

        public final void setInstallReferrer(String str) {
            GlobalHeaderInterceptor.installReferrer = str;
        }

        public final void setPackageChannel(String str) {
            GlobalHeaderInterceptor.packageChannel = str;
        }

        public final void setSourceChannel(String str) {
            GlobalHeaderInterceptor.sourceChannel = str;
        }

        public final void setYoudaoConvExt(String str) {
            GlobalHeaderInterceptor.youdaoConvExt = str;
        }

        public final void setYoudaoReqId(String str) {
            GlobalHeaderInterceptor.youdaoReqId = str;
        }
    }

    /**
     * URL-encodes as UTF-8 so non-ASCII text becomes percent escapes that survive
     * sanitizeHeaderValue; a brand containing é is sent as %C3%A9, and spaces become plus signs.
     * If encoding throws, the raw text is filtered instead, which drops every non-ASCII character.
     */
    private final String encodeHeaderValue(String str) {
        try {
            String encode = URLEncoder.encode(str, StandardCharsets.UTF_8.toString());
            return sanitizeHeaderValue(encode);
        } catch (Exception e) {
            return sanitizeHeaderValue(str);
        }
    }

    /**
     * A value counts as an H5 source when, after trimming, it is h5 itself or begins with h5- or
     * h5_; "h5_promo" matches but "h5promo" does not.
     */
    private final boolean isH5Source(String str) {
        String trimmed = StringUtils.trim(str).toString();
        return StringReplaceUtils.equals(trimmed, "h5", true) || StringReplaceUtils.startsWith(trimmed, "h5-", true) || StringReplaceUtils.startsWith(trimmed, "h5_", true);
    }

    /**
     * Matches three exact channel spellings plus the qtt_ and qtt- prefixes; resolveSourceChannel
     * uses it to infer a source from the install channel.
     */
    private final boolean isQutoutiaoSource(String str) {
        String trimmed = StringUtils.trim(str).toString();
        return StringReplaceUtils.equals(trimmed, "qutoutiao", true) || StringReplaceUtils.equals(trimmed, "aiclk", true) || StringReplaceUtils.equals(trimmed, "qtt", true) || StringReplaceUtils.startsWith(trimmed, "qtt_", true) || StringReplaceUtils.startsWith(trimmed, "qtt-", true);
    }

    /**
     * An explicitly set attributionPath wins; otherwise the path is derived from the resolved
     * source, and a blank source yields no path.
     */
    private final String resolveAttributionPath(String str) {
        String trimmedPath = StringUtils.trim(attributionPath).toString();
        if (!StringUtils.isBlank(trimmedPath)) {
            return trimmedPath;
        }
        if (StringUtils.isBlank(str)) {
            return "";
        }
        String trimmedChannel = StringUtils.trim(channel).toString();
        // When the channel is blank or equals the source, the source alone is the path; otherwise
        // source, ">" and the channel are passed to AppUtils.concatThreeStrings, as for source
        // "h5_a" with channel "official".
        return (StringUtils.isBlank(trimmedChannel) || StringReplaceUtils.equals(trimmedChannel, str, true)) ? str : AppUtils.concatThreeStrings(str, ">", trimmedChannel);
    }

    private final String resolveMarketName() {
        // Probes these properties in order and keeps the first non-blank value, so earlier keys
        // win and ro.product.model is the last fallback; if all are blank, an empty string comes
        // back.
        for (String str : (List<String>) ArrayUtils.listOf(new String[]{"ro.product.marketname", "ro.vendor.oplus.market.name", "ro.vendor.oppo.market.name", "ro.config.marketing_name", "ro.product.model"})) {
            String systemProperty = systemProperty(str);
            if (!StringUtils.isBlank(systemProperty)) {
                return systemProperty;
            }
        }
        return "";
    }

    /**
     * Picks the vendor value: packageChannel, or channel when that is blank, with an h5 channel
     * replaced by an H5-shaped source. With packageChannel "", channel "h5" and sourceChannel "
     * h5-abc " the result is "h5-abc"; with sourceChannel "ads" it stays "h5".
     */
    private final String resolveRequestChannel() {
        String trimmedSource = StringUtils.trim(sourceChannel).toString();
        String str = packageChannel;
        if (StringUtils.isBlank(str)) {
            str = channel;
        }
        String trimmedChannel = StringUtils.trim(str).toString();
        return (StringReplaceUtils.equals(trimmedChannel, "h5", true) && isH5Source(trimmedSource)) ? trimmedSource : trimmedChannel;
    }

    /**
     * A non-blank source channel is used as set; otherwise a source is inferred only when the
     * install channel passes isQutoutiaoSource, and the result is empty in every other case.
     */
    private final String resolveSourceChannel() {
        String trimmedSource = StringUtils.trim(sourceChannel).toString();
        if (!StringUtils.isBlank(trimmedSource)) {
            return trimmedSource;
        }
        return isQutoutiaoSource(channel) ? "qutoutiao" : "";
    }

    /**
     * Keeps only characters from space up to but not including code 127, which is printable ASCII,
     * so control characters such as line breaks are dropped; "Pixel 8\n" becomes "Pixel 8". The
     * result is then trimmed.
     */
    private final String sanitizeHeaderValue(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (' ' <= charAt && charAt < 127) {
                sb.append(charAt);
            }
        }
        return StringUtils.trim(sb.toString()).toString();
    }

    /**
     * Every header goes through here, so a value that is blank after filtering, such as an
     * unencoded channel written only in non-ASCII characters, is left off the request instead of
     * being sent empty.
     */
    private final void setSafeHeader(BaseRequest baseRequest, String name, String value) {
        String sanitizeHeaderValue = sanitizeHeaderValue(value);
        if (StringUtils.isBlank(sanitizeHeaderValue)) {
            return;
        }
        baseRequest.setHeader(name, sanitizeHeaderValue);
    }

    /**
     * Reads a system property by reflection on android.os.SystemProperties.get(key, default) with
     * an empty default; a missing class or method, a failed call or a non-string result each yield
     * an empty string.
     */
    @SuppressLint({"PrivateApi"})
    private final String systemProperty(String str) {
        try {
            Object invoke = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, str, "");
            String value = invoke instanceof String ? (String) invoke : null;
            String trimmed = value != null ? StringUtils.trim(value).toString() : null;
            return trimmed == null ? "" : trimmed;
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.drake.net.interceptor.RequestInterceptor
    public void interceptor(BaseRequest request) {
        // The token header is added only when UserCache holds a non-blank token.
        String token = UserCache.Companion.getInstance().getToken();
        if (!StringUtils.isBlank(token)) {
            setSafeHeader(request, "token", token);
        }
        CrossDeviceIdProvider.Snapshot snapshot = CrossDeviceIdProvider.INSTANCE.snapshot();
        setSafeHeader(request, "x-guest-device-id", snapshot.getGuestDeviceId());
        setSafeHeader(request, "x-cross-device-id", snapshot.getCrossDeviceId());
        setSafeHeader(request, "x-cross-device-type", snapshot.getMatchType());
        // x-oaid-md5 and x-android-id-md5 are set again further down from the attribution fields
        // when those are non-blank, so the value left on the request depends on those later calls.
        if (!StringUtils.isBlank(snapshot.getOaidSha256())) {
            setSafeHeader(request, "x-oaid-sha256", snapshot.getOaidSha256());
        }
        if (!StringUtils.isBlank(snapshot.getOaidMd5())) {
            setSafeHeader(request, "x-oaid-md5", snapshot.getOaidMd5());
        }
        if (!StringUtils.isBlank(snapshot.getAndroidIdSha256())) {
            setSafeHeader(request, "x-android-id-sha256", snapshot.getAndroidIdSha256());
        }
        if (!StringUtils.isBlank(snapshot.getAndroidIdMd5())) {
            setSafeHeader(request, "x-android-id-md5", snapshot.getAndroidIdMd5());
        }
        // Null Build fields become "" so encodeHeaderValue never receives null; setSafeHeader then
        // skips the empty value.
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        setSafeHeader(request, "model", encodeHeaderValue(model));
        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        setSafeHeader(request, "brand", encodeHeaderValue(brand));
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        setSafeHeader(request, "manufacturer", encodeHeaderValue(manufacturer));
        String device = Build.DEVICE;
        if (device == null) {
            device = "";
        }
        setSafeHeader(request, "device", encodeHeaderValue(device));
        String product = Build.PRODUCT;
        if (product == null) {
            product = "";
        }
        setSafeHeader(request, "product", encodeHeaderValue(product));
        setSafeHeader(request, "market_name", encodeHeaderValue(resolveMarketName()));
        // vendor and the two channel headers are not URL-encoded, so any non-ASCII characters in
        // them are removed by sanitizing.
        setSafeHeader(request, "vendor", resolveRequestChannel());
        String currentPackageChannel = packageChannel;
        // Same blank-packageChannel fallback as resolveRequestChannel, without the H5
        // substitution.
        setSafeHeader(request, "x-package-channel", StringUtils.isBlank(currentPackageChannel) ? channel : currentPackageChannel);
        setSafeHeader(request, "x-install-channel", channel);
        if (!StringUtils.isBlank(appBrand)) {
            setSafeHeader(request, "x-app-brand", appBrand);
        }
        if (!StringUtils.isBlank(appPackageName)) {
            setSafeHeader(request, "x-app-package", appPackageName);
        }
        if (!StringUtils.isBlank(appVersionName)) {
            setSafeHeader(request, "x-app-version-name", appVersionName);
        }
        if (appVersionCode > 0) {
            setSafeHeader(request, "x-app-version-code", String.valueOf(appVersionCode));
        }
        // The attribution path is built from the resolved source, so the source is resolved first;
        // both are computed once per request.
        String resolveSourceChannel = resolveSourceChannel();
        String resolveAttributionPath = resolveAttributionPath(resolveSourceChannel);
        if (!StringUtils.isBlank(resolveSourceChannel)) {
            setSafeHeader(request, "x-source-channel", encodeHeaderValue(resolveSourceChannel));
        }
        if (!StringUtils.isBlank(clickId)) {
            setSafeHeader(request, "x-click-id", encodeHeaderValue(clickId));
        }
        // The click id is sent a second time under an H5 download header only when the resolved
        // source is H5-shaped, as with source "h5-landing" and click id "abc123".
        if (isH5Source(resolveSourceChannel) && !StringUtils.isBlank(clickId)) {
            setSafeHeader(request, "x-h5-download-token", encodeHeaderValue(clickId));
        }
        if (!StringUtils.isBlank(resolveAttributionPath)) {
            setSafeHeader(request, "x-attribution-path", encodeHeaderValue(resolveAttributionPath));
        }
        if (!StringUtils.isBlank(installReferrer)) {
            setSafeHeader(request, "x-install-referrer", encodeHeaderValue(installReferrer));
        }
        if (!StringUtils.isBlank(dlrSrc)) {
            setSafeHeader(request, "x-dlr-src", encodeHeaderValue(dlrSrc));
        }
        if (!StringUtils.isBlank(youdaoReqId)) {
            setSafeHeader(request, "x-youdao-req-id", encodeHeaderValue(youdaoReqId));
        }
        if (!StringUtils.isBlank(youdaoConvExt)) {
            // Encoded once and sent with the same value under two header names.
            String encodeHeaderValue = encodeHeaderValue(youdaoConvExt);
            setSafeHeader(request, "x-youdao-conv", encodeHeaderValue);
            setSafeHeader(request, "x-youdao-conv-ext", encodeHeaderValue);
        }
        // Each attribution identifier and its hash is sent under two names: a plain one and a
        // prefixed one.
        if (!StringUtils.isBlank(attributionOaid)) {
            setSafeHeader(request, "x-oaid", encodeHeaderValue(attributionOaid));
            setSafeHeader(request, "x-youdao-oaid", encodeHeaderValue(attributionOaid));
        }
        if (!StringUtils.isBlank(attributionOaidMd5)) {
            setSafeHeader(request, "x-oaid-md5", encodeHeaderValue(attributionOaidMd5));
            setSafeHeader(request, "x-youdao-oaid-md5", encodeHeaderValue(attributionOaidMd5));
        }
        if (!StringUtils.isBlank(attributionAndroidId)) {
            setSafeHeader(request, "x-android-id", encodeHeaderValue(attributionAndroidId));
            setSafeHeader(request, "x-youdao-android-id", encodeHeaderValue(attributionAndroidId));
        }
        if (!StringUtils.isBlank(attributionAndroidIdMd5)) {
            setSafeHeader(request, "x-android-id-md5", encodeHeaderValue(attributionAndroidIdMd5));
            setSafeHeader(request, "x-youdao-android-id-md5", encodeHeaderValue(attributionAndroidIdMd5));
        }
        if (!StringUtils.isBlank(appName)) {
            setSafeHeader(request, "x-app-name", encodeHeaderValue(appName));
        }
        setSafeHeader(request, "os", "Android");
        // The current epoch time in milliseconds, so requests made in different milliseconds carry
        // different values.
        setSafeHeader(request, "operationID", String.valueOf(System.currentTimeMillis()));
    }
}
