/*
 * Builds the text an OkHttp logging interceptor records for each request and response by
 * overriding the two log hooks of its base class. Request text gives method, content type, URL,
 * headers and a params section; response text gives method, URL and a body section. Bodies are
 * read only up to the byte limits held by the base class. Only textual subtypes (plain, json, xml,
 * html) are printed, except that multipart and form bodies are always rendered. JSON responses are
 * re-indented when they parse.
 */
package com.dorvetor.tybase.interceptor;

import com.drake.net.body.BodyExtensionKt;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ArrayUtils2;
import unnamed.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectUtils;
import unnamed.StringReplaceUtils;

public final class LogRecordInterceptor extends com.drake.net.interceptor.LogRecordInterceptor {

    public LogRecordInterceptor(boolean logEnabled) {
        // Mask 6 sets bits 2 and 4, so both limits take their defaults: 1 MiB for requests and 4
        // MiB for responses.
        this(logEnabled, 0, 0, 6, (DefaultConstructorMarker) null);
    }

    public LogRecordInterceptor(boolean logEnabled, long maxRequestByteCount) {
        // Mask 4 sets only bit 4: the given request limit is kept and the response limit defaults
        // to 4 MiB.
        this(logEnabled, maxRequestByteCount, 0, 4, (DefaultConstructorMarker) null);
    }

    public LogRecordInterceptor(boolean logEnabled, long maxRequestByteCount, long maxResponseByteCount) {
        super(logEnabled, maxRequestByteCount, maxResponseByteCount);
    }

    // Bits in the mask select the default for the matching byte count (1 MiB request, 4 MiB response)
    public LogRecordInterceptor(boolean logEnabled, long maxRequestByteCount, long maxResponseByteCount, int mask, DefaultConstructorMarker marker) {
        this(logEnabled, (mask & 2) != 0 ? 1048576L : maxRequestByteCount, (mask & 4) != 0 ? 4194304L : maxResponseByteCount);
    }

    @Override
    public String getRequestLog(Request request) {
        Object requestLog = null;

        RequestBody requestBody = request.body();

        // A request without a body gets no log at all, not even its method and URL.
        if (requestBody == null) {
            return null;
        }
        String log = "";
        MediaType contentType = requestBody.contentType();
        if (requestBody instanceof MultipartBody) {
            // Each part becomes name=value and the parts are joined with "&", so a two-part upload
            // logs as "a=1&b=2".
            log = CollectionUtils.joinToString(((MultipartBody) requestBody).parts(), "&", (CharSequence) null, (CharSequence) null, LogRecordInterceptor::formatPart, 30);
        } else if (requestBody instanceof FormBody) {
            // Form bodies are printed whatever their content type, truncated to the request byte
            // limit.
            log = BodyExtensionKt.peekBytes(requestBody, getRequestByteCount()).utf8();
        } else if (!ArrayUtils2.contains(new String[]{"plain", "json", "xml", "html"}, contentType != null ? contentType.subtype() : null)) {
            log = contentType + " does not support output logs";
        } else {
            log = BodyExtensionKt.peekBytes(requestBody, getRequestByteCount()).utf8();
        }
        String method = request.method();
        RequestBody body = request.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                // Stays null when the body has no content type, and then prints as "null".
                requestLog = mediaType.toString();
            }
        }
        HttpUrl url = request.url();
        Headers headers = request.headers();

        return new StringBuilder().append(">>>>>>>>>>>>>>Request: ").append(method).append("\ncontentType: ").append(requestLog).append("\nurl: ").append(url).append("\nheaders:").append(headers).append("\n").append("params: ").append(log).toString();
    }

    public static CharSequence formatPart(MultipartBody.Part part) {
        final MultipartBody.Part part2 = part;
        return AppUtils.concatThreeStrings(BodyExtensionKt.name(part2), "=", BodyExtensionKt.value(part2));
    }

    @Override
    public String getResponseLog(Response response) throws IOException {
        String body = null;
        Response response2 = response;

        ResponseBody responseBody = response2.body();
        MediaType contentType = responseBody != null ? responseBody.contentType() : null;

        if (ArrayUtils2.contains(new String[]{"plain", "json", "xml", "html"}, contentType != null ? contentType.subtype() : null)) {
            if (responseBody != null) {
                ByteString byteString = (ByteString) BodyExtensionKt.peekBytes(responseBody, getResponseByteCount());
                if (byteString != null) {
                    body = byteString.utf8();
                }
            }
        } else {
            body = contentType + " does not support output logs";
        }

        // Only json subtypes are re-indented, and the first character chooses object or array
        // parsing; a body cut short by the response byte limit fails to parse and keeps its raw
        // form.
        if (ObjectUtils.equals(contentType != null ? contentType.subtype() : null, "json") && body != null && StringReplaceUtils.startsWith(body, "{", false)) {
            try {
                // toString(2) re-indents with two spaces per nesting level.
                body = new JSONObject(body).toString(2);
            } catch (Exception e) {
                // not valid JSON: log the raw text
            }
        } else {
            if (ObjectUtils.equals(contentType != null ? contentType.subtype() : null, "json") && body != null && StringReplaceUtils.startsWith(body, "[", false)) {
                try {
                    body = new JSONArray(body).toString(2);
                } catch (Exception e) {
                    // not valid JSON: log the raw text
                }
            }
        }
        return new StringBuilder().append("<<<<<<<<<<<<<Response: ").append(response2.request().method()).append("\nurl: ").append(response2.request().url()).append("\nbody: ").append(body).toString();
    }
}
