package unnamed;

import android.os.Handler;
import android.os.Looper;

import coil3.ImageLoader;
import coil3.decode.BlackholeDecoder;

import com.dorvetor.qyty.api.HostManager;
import com.dorvetor.qyty.data.FollowPageData;
import com.dorvetor.qyty.data.FootballDetailRawCache;
import com.dorvetor.qyty.data.HotMatchResponse;
import com.dorvetor.qyty.data.InstallReferrerCollector;
import com.dorvetor.qyty.data.LiveItem;
import com.dorvetor.qyty.data.LivePageData;
import com.dorvetor.qyty.ui.live.AnchorLiveFragment;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.model.AppConfig;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * Supplier whose returned value is selected by {@link #kind}.
 */
public final class ValueSupplier implements NoArgFunction {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 27 map to fixed values or factory results; any other kind returns a new
        // AnchorLiveFragment on every call.
        switch (kind) {
            case 0:
                // Boxed Boolean false, not null.
                return false;
            case 1:
                return AppConfig.stringListSerializer();
            case 2:
                return AppConfig.stringListSerializerCopy();
            case 3:
                return BlackholeDecoder.Factory.a();
            case 4:
                return DebugProbesImpl.a();
            case 5:
                return FollowPageData.liveItemListSerializer();
            case 6:
                return FootballDetailRawCache.getKvInstance();
            case 7:
                return HostManager.getApiHost();
            case 8:
                return HostManager.getWebHost();
            case 9:
                return HostManager.getDefaultHost();
            case 10:
                return HotMatchResponse.hotCompetitionListSerializer();
            case 11:
                return HotMatchResponse.jsonObjectListSerializer();
            case 12:
                return ImageLoader.Builder.h();
            case 13:
                return ImageLoader.Builder.e();
            case 14:
                return InstallReferrerCollector.getUnit();
            case 15:
                return JsonElementSerializer.d();
            case 16:
                return JsonElementSerializer.b();
            case 17:
                return JsonElementSerializer.c();
            case 18:
                return JsonElementSerializer.f();
            case 19:
                return JsonElementSerializer.e();
            case 20:
                final CoroutineScope scope = NetClientHolder.scope;
                return UnitValue.INSTANCE;
            case 21:
                return LiveDetailActivity.buildDefaultAdapter();
            case 22:
                // Each call builds a new Handler on the main looper, so callers never share an
                // instance; kind 25 does the same.
                return new Handler(Looper.getMainLooper());
            case 23:
                // True when the user is not logged in.
                return !MiscUtils.isLoggedIn(UserCache.Companion);
            case 24:
                // Same result as kind 21.
                return LiveDetailActivity.buildDefaultAdapter();
            case 25:
                return new Handler(Looper.getMainLooper());
            case 26:
                return LiveItem.playSourcesSerializer();
            case 27:
                return LivePageData.listSerializer();
            default:
                // A new fragment each time, never a cached one.
                return new AnchorLiveFragment();
        }
    }

    public ValueSupplier(LiveDetailActivity activity, int kind) {
        this.kind = kind;
    }
}
