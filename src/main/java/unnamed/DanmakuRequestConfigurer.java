/*
 * Acts as a Kotlin one-argument function that fills a BodyRequest with the parameters of a
 * live-room danmaku report. live_id, danmaku and seconds are always added. The optional text
 * fields are added only when not blank, and rank only when positive. The function returns Unit
 * once the body is filled.
 */
package unnamed;

import com.drake.net.request.BodyRequest;
import kotlin.jvm.functions.Function1;

public final class DanmakuRequestConfigurer implements Function1 {
    public final int liveId;
    public final int danmaku;
    public final int seconds;
    public final String requestId;
    public final String recScene;
    public final int rank;
    public final String algorithmVersion;
    public final String sourcePage;
    public final String sourcePosition;

    public DanmakuRequestConfigurer(int liveId, int danmaku, int seconds, String requestId, String recScene, int rank, String algorithmVersion, String sourcePage, String sourcePosition) {
        this.liveId = liveId;
        this.danmaku = danmaku;
        this.seconds = seconds;
        this.requestId = requestId;
        this.recScene = recScene;
        this.rank = rank;
        this.algorithmVersion = algorithmVersion;
        this.sourcePage = sourcePage;
        this.sourcePosition = sourcePosition;
    }

    @Override
    public final Object invoke(Object request) {
        BodyRequest body = (BodyRequest) request;
        body.param("live_id", Integer.valueOf(this.liveId));
        body.param("danmaku", Integer.valueOf(this.danmaku));
        // seconds is passed through MathUtils.clamp with the limits 0 and 120 before it is sent.
        body.param("seconds", Integer.valueOf(MathUtils.clamp(this.seconds, 0, 120)));
        // Each optional string goes through the same blank test, so an empty or blank value leaves
        // its key out of the body entirely.
        String s = this.requestId;
        if (!StringUtils.isBlank(s)) {
            body.param("request_id", s);
        }
        String s2 = this.recScene;
        if (!StringUtils.isBlank(s2)) {
            body.param("rec_scene", s2);
        }
        int i = this.rank;
        // A rank of 0 or below is omitted rather than sent.
        if (i > 0) {
            body.param("rank", Integer.valueOf(i));
        }
        String s3 = this.algorithmVersion;
        if (!StringUtils.isBlank(s3)) {
            body.param("algorithm_version", s3);
        }
        String s4 = this.sourcePage;
        if (!StringUtils.isBlank(s4)) {
            body.param("source_page", s4);
        }
        String s5 = this.sourcePosition;
        if (!StringUtils.isBlank(s5)) {
            body.param("source_position", s5);
        }
        // Function1 must return a value, so the Unit instance is returned after the body is
        // filled.
        return UnitValue.INSTANCE;
    }
}
