/*
 * Receives the result of a script evaluated in a WebView and, if the page is still at the expected
 * URL, checks whether the result is an error payload. A JSON-like body with code and msg keys
 * makes the activity reload with its fallback. Otherwise the activity stops throttling and
 * remembers the URL, and for a tab URL it also records the URL as the initial one and clears
 * history.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dorvetor.qyty.ui.WorldCupWebActivity;

import org.json.JSONArray;

public final class WorldCupUrlCallback implements ValueCallback {
    public final WebView webView;
    public final String url;
    public final WorldCupWebActivity activity;

    @Override
    public final void onReceiveValue(Object obj) {
        String str2 = (String) obj;
        String currentUrl = this.webView.getUrl();
        String str = "";
        // A null current URL counts as empty. If the page has navigated anywhere else, the
        // callback does nothing.
        if ((currentUrl == null ? "" : currentUrl).equals(this.url)) {
            WorldCupWebActivity worldCupWebActivity2 = this.activity;
            // A null or blank result, or the literal string null, leaves str empty.
            if (obj != null && !StringUtils.isBlank(str2) && !obj.equals("null")) {
                Object parsed;
                try {
                    // the script result arrives JSON-encoded; unwrap it through a one-element array
                    parsed = new JSONArray("[" + str2 + "]").optString(0);
                } catch (Throwable th) {
                    parsed = new FailureResult(th);
                }
                // If unwrapping fails, the raw string is used as it is. For example, a result of
                // "\"abc\"" unwraps to abc.
                str = (String) (!(parsed instanceof FailureResult) ? parsed : obj);
            }
            String obj2 = StringUtils.trim(str).toString();
            if (StringReplaceUtils.startsWith(obj2, "{", false) && StringUtils.contains(obj2, "\"code\"", false) && StringUtils.contains(obj2, "\"msg\"", false)) {
                worldCupWebActivity2.reloadWithFallback(this.webView, this.url);
                return;
            }
            worldCupWebActivity2.isThrottling = false;
            worldCupWebActivity2.rememberUrl(this.url);
            if (WorldCupWebActivity.isTabUrl(this.url)) {
                worldCupWebActivity2.initialUrl = this.url;
                // Clearing history makes the tab page the WebView's earliest entry, so going back
                // cannot pass it.
                this.webView.clearHistory();
                return;
            }
        }
    }

    public WorldCupUrlCallback(WebView webView, WorldCupWebActivity worldCupWebActivity, String str) {
        this.webView = webView;
        this.url = str;
        this.activity = worldCupWebActivity;
    }
}
