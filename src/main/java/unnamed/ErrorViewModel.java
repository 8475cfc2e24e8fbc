/*
 * Holds eight untyped LiveData holders for screen states and a static helper that chooses an error
 * message. The helper returns the exception's own trimmed text unless that text is blank or
 * contains a server or network marker. In either of those cases it returns the caller's default.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.dorvetor.tybase.vm.BaseViewModel;

import java.util.Locale;

public final class ErrorViewModel extends BaseViewModel {

    /**
     * Created with no initial value, so observers receive nothing until a value is set.
     */
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData successState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData emptyState = new MutableLiveData();
    public final MutableLiveData refreshState = new MutableLiveData();
    public final MutableLiveData pageState = new MutableLiveData();
    public final MutableLiveData retryState = new MutableLiveData();
    public final MutableLiveData cancelState = new MutableLiveData();

    // 异常信息为空或属于服务端/网络类错误时返回默认提示
    public static String pickErrorMessage(String defaultMsg, Exception exception) {
        // exception must be non-null. A null message is replaced with an empty string so the trim
        // below always has input.
        String it = exception.getMessage();
        if (it == null) {
            it = "";
        }
        // The trimmed text is both what gets tested and what gets returned. Blank text falls
        // straight through to the default.
        String normalizedLower = StringUtils.trim(it).toString();
        if (!StringUtils.isBlank(normalizedLower)) {
            // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
            String lower = normalizedLower.toLowerCase(Locale.ROOT);
            // The first three markers are checked against the original-case text and the rest
            // against the lowercased copy. For example, "SocketTimeoutException: timeout"
            // lowercases to text containing "socket", so the default is returned, while "Invalid
            // password" is returned unchanged.
            if (!StringUtils.contains(normalizedLower, "服务异常", false) &&
                    !StringUtils.contains(normalizedLower, "请求失败", false) &&
                    !StringUtils.contains(normalizedLower, "Http status code", true) &&
                    !StringUtils.contains(lower, "timeout", false) &&
                    !StringUtils.contains(lower, "timed out", false) &&
                    !StringUtils.contains(lower, "failed to connect", false) &&
                    !StringUtils.contains(lower, "unable to resolve host", false) &&
                    !StringUtils.contains(lower, "connection", false) &&
                    !StringUtils.contains(lower, "socket", false) &&
                    !StringUtils.contains(lower, "network", false)) {
                // Returns the trimmed text in its original case, not the lowercased copy.
                return normalizedLower;
            }
        }
        return defaultMsg;
    }
}
