/*
 * Supplies the HTTP details for a PUT of a file to OBS storage. It returns no form data and turns
 * off the end boundary, and its headers carry the signature values that ObsMediaUploader.doAuth
 * copies onto the request. The content type comes from mimeType, which
 * ObsMediaUploader.buildRequest sets from the upload option.
 */
package io.rong.imlib.filetransfer;

import java.net.HttpURLConnection;

public class ObsUploadRequest extends Request {

    private static final String BOUNDARY = "526f6e67436c6f756498";

    public ObsUploadRequest(Configuration configuration, RequestCallBack requestCallBack) {
        super(configuration, requestCallBack);
    }

    @Override
    public boolean enableEndBoundary() {
        return false;
    }

    @Override
    public String getFormData() {
        return "";
    }

    @Override
    public String getUploadPlatformTag() {
        return "OBS";
    }

    @Override
    public String getUploadedUrl(String resp) {
        return null;
    }

    @Override
    public void headers(HttpURLConnection connection) {
        // These three values are set by ObsMediaUploader.doAuth only when its auth code is 0, so a
        // request whose auth failed carries whatever the fields held before.
        connection.setRequestProperty("Authorization", obsAuthorization);
        connection.setRequestProperty("x-amz-content-sha256", obsContentSha256);
        connection.setRequestProperty("x-amz-date", obsDate);
        // The filename in the attachment header is the raw fileName, not the percent-encoded form
        // used in the URL path.
        if (!FtConst.MimeType.FILE_HTML.getName().equals(getContentType())) {
            // 作为附件下载，默认保存名为 fileName
            connection.setRequestProperty("Content-Disposition", "attachment;filename=" + fileName);
        } else {
            // HTML 内容直接内联显示
            connection.setRequestProperty("Content-Disposition", "inline");
        }
    }

    @Override
    public String getBoundary() {
        return BOUNDARY;
    }

    @Override
    public String getContentType() {
        return mimeType.getName();
    }

    @Override
    public FtConst.MimeType getMimeType() {
        return mimeType;
    }
}
