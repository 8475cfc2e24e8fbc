/*
 * Uploads a message's media to OBS and later obtains its download URL. buildRequest creates an
 * ObsUploadRequest that is sent with PUT. doAuth then fetches signing data through getAuth, copies
 * it onto that request and points the request at a bucket URL ending in the percent-encoded file
 * name. The request's headers read those copied values, so doAuth has to succeed before the
 * headers are written. buildDownloadUrl asks getDownloadUrl for the file's URL and reports it
 * through the callback.
 */
package io.rong.imlib.filetransfer.upload.uploader;

import android.net.Uri;

import io.rong.common.FileInfo;
import io.rong.common.FileUtils;
import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.filetransfer.Configuration;
import io.rong.imlib.filetransfer.ObsUploadRequest;
import io.rong.imlib.filetransfer.Request;
import io.rong.imlib.filetransfer.upload.FilePlatformInfo;
import io.rong.imlib.filetransfer.upload.MediaUploadAuthorInfo;
import io.rong.imlib.model.Message;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.MiscUtils;

public class ObsMediaUploader extends BaseMediaUploader {

    private static final String TAG = "ObsMediaUploader";
    /**
     * Platform type passed to getDownloadUrl in buildDownloadUrl.
     */
    private static final int T_OBS = 5;
    @Override
    public Configuration getConfiguration() {
        return null;
    }

    public ObsMediaUploader(FilePlatformInfo option, NativeObject nativeObject, Message message) {
        super(option, nativeObject, message);
    }

    /**
     * Percent-encodes a file name for the URL path. Letters, digits, "-_.~" and "/" stay as they
     * are, and everything else becomes UTF-8 percent escapes, so "a b=c.png" becomes
     * "a%20b%3Dc.png". Null or empty names come back unchanged, as does the whole name if UTF-8 is
     * reported unsupported.
     */
    private String encodeFileName(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return fileName;
        }

        try {
            StringBuilder encoded = new StringBuilder();

            for (int i = 0; i < fileName.length(); i++) {
                char c = fileName.charAt(i);

                if ((c >= 'a' && c <= 'z') ||
                    (c >= 'A' && c <= 'Z') ||
                    (c >= '0' && c <= '9') ||
                    c == '-' || c == '_' || c == '.' || c == '~' || c == '/') {
                    encoded.append(c);
                } else if (c == '=') {
                    encoded.append("%3D");
                } else {
                    // A surrogate pair is encoded as one code point so its UTF-8 bytes stay whole;
                    // i is then set to end - 1 so the loop's increment skips the low surrogate.
                    int end = Character.isHighSurrogate(c) && i + 1 < fileName.length()
                            && Character.isLowSurrogate(fileName.charAt(i + 1)) ? i + 2 : i + 1;
                    // URLEncoder writes a space as "+" but a literal "+" as "%2B", so this
                    // replacement only turns spaces into "%20"; for example "a+b c" becomes
                    // "a%2Bb%20c".
                    String encodedChar = URLEncoder.encode(fileName.substring(i, end), "UTF-8").replace("+", "%20");
                    encoded.append(encodedChar);
                    i = end - 1;
                }
            }

            String result = encoded.toString();
            return result;

        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "encodeFileName error", e);
            return fileName;
        }
    }

    @Override
    public void buildDownloadUrl(String localFileName,IGetUrlResultCallback urlResultCallback) {
        // The local file's name comes from the URI in the option's file path and is passed next to
        // the option's own file name.
        FileInfo fileInfo = FileUtils.getFileInfoByUri(NativeClient.getApplicationContext(), Uri.parse(option.getFilePath()));
        FwLog.write(4, 0, FwLog.LogTag.L_MEDIA_URL_T.getTag(), "id|type",
                new Object[]{uploadId, "OBS"});
        // When the file info cannot be resolved, urlResultCallback gets PARAMETER_ERROR.
        if (fileInfo != null) {
            // The listener reports every outcome through OnError: code 0 means success and s is
            // the download URL, while any other code is logged and handed to onError.
            getDownloadUrl(option.getMediaType().getValue(), option.getFileName(), fileInfo.getName(), T_OBS, getDownloadExtra(), new NativeObject.TokenListener() {
                @Override
                public void OnError(int i, String s) {
                    if (i == 0) {
                        FwLog.write(4, 0, FwLog.LogTag.L_MEDIA_URL_R.getTag(), "id|type|code",
                                uploadId, "OBS", 0);
                        urlResultCallback.onSuccess(s);
                    } else {
                        FwLog.write(4, 0, FwLog.LogTag.L_MEDIA_URL_R.getTag(), "id|type|code",
                                uploadId, "OBS", i);
                        MiscUtils.logDebugInt(i, "GetDownloadUrl onError code =", TAG);
                        urlResultCallback.onError(i);
                    }
                }
            });
        } else {
            urlResultCallback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR.code);
        }

    }

    @Override
    public Request buildRequest() {
        // The tag is the message id as a string, and isMessage marks this as a message upload.
        Request request = new ObsUploadRequest(configuration, this);
        request.setContext(NativeClient.getApplicationContext());
        request.mimeType = option.getMimeType();
        request.method = "PUT";
        request.filePath = option.getFilePath();
        request.tag = String.valueOf(option.getMessageId());
        request.fileName = option.getFileName();
        request.isMessage = true;
        request.uploadId = uploadId;
        return request;
    }


    @Override
    public int doAuth(Request request) {

        // With an interceptor installed, it may replace the message before upload. A null result
        // or null content stops here with RC_MESSAGE_NULL_EXCEPTION, and no auth request is made.
        if (NativeClient.getInstance().hasIPCMessageInterceptor()) {
            message =
                NativeClient.getInstance()
                    .getMessageInterceptor()
                    .onUploadMediaMessage(message);

            if (message == null || message.getContent() == null) {
                FwLog.write(
                    3,
                    0,
                    FwLog.LogTag.L_INTERCEPT_MSG_S.getTag(),
                    "method|code",
                    "onUploadMediaMessage",
                    IRongCoreEnum.CoreErrorCode.RC_MESSAGE_NULL_EXCEPTION.code);
                return IRongCoreEnum.CoreErrorCode.RC_MESSAGE_NULL_EXCEPTION.code;
            }
        }

        MediaUploadAuthorInfo result = this.getAuth(option.getMediaType().getValue(), option.getFileName(), "", "", getAuthExtra());
        // Only a zero code fills the request. Otherwise the request stays as built and the code is
        // returned to the caller.
        if (result.getCode() == 0) {
            request.obsAuthorization = result.getObsAuthorization();
            request.obsContentSha256 = result.getObsContentSha256();
            request.obsDate = result.getObsDate();
            // The local path of the possibly intercepted media content replaces the option's file
            // path.
            if (message.getContent() instanceof MediaMessageContent) {
                request.filePath = ((MediaMessageContent)message.getContent()).getLocalPath().toString();
            }
            String originFileName = encodeFileName(option.getFileName());
            request.serverIp = result.getObsBucketName()+"."+option.getServerIp()+"/"+originFileName;
            if(!request.serverIp.toLowerCase().startsWith("http")) {
                request.serverIp = "https://"+request.serverIp;
            }
        }
        return result.getCode();
    }
}
