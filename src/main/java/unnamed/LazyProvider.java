/*
 * Function0 whose invoke returns one of thirty values, chosen by the type fixed at construction,
 * so a single class can back many lazy initializers. Cases 0 to 28 each call a static method or
 * read a static field, and every other type falls to the default. invoke keeps no state of its
 * own, so whether repeated calls return the same object depends entirely on the code it calls.
 */
package unnamed;

import coil3.RealImageLoaderKt;
import coil3.disk.UtilsKt;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import coil3.util.ServiceLoaderComponentRegistry;

import com.tencent.mmkv.MMKV;
import com.dorvetor.qyty.data.PointLogPageData;
import com.dorvetor.qyty.data.PointSignData;
import com.dorvetor.qyty.data.PointTaskGroupsData;
import com.dorvetor.qyty.data.PointsCenterData;
import com.dorvetor.qyty.data.RemoteConfig;
import com.dorvetor.qyty.data.TrackBatchRequest;
import com.dorvetor.qyty.data.TrackBatchResponse;
import com.dorvetor.qyty.data.TrackEvent;
import com.dorvetor.qyty.data.UserRelationPageData;
import com.dorvetor.qyty.data.VivoBehaviorUploadItem;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.im.RongChatRoomManager;
import com.dorvetor.tybase.utils.PhoneNumberUtils;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProduceKt;

public final class LazyProvider implements Function0 {
    /**
     * Selects the branch in invoke. It is set once in the constructor and never changed.
     */
    public final int type;

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.type;
        // Cases 0 through 28 are explicit. Type 29 and any other value, whether negative or too
        // large, return the VivoBehaviorUploadItem value instead of throwing.
        switch (i) {
            case 0:
                obj = OkHttpNetworkFetcher.b();
                break;
            case 1:
                obj = OkHttpNetworkFetcher.c();
                break;
            case 2:
                obj = OkHttpNetworkFetcher.a();
                break;
            case 3:
                obj = OkHttpNetworkFetcher.j();
                break;
            case 4:
                obj = PhoneNumberUtils.lazyValue();
                break;
            case 5:
                obj = PointLogPageData.lazyValue();
                break;
            case 6:
                obj = PointSignData.lazyValue();
                break;
            case 7:
                obj = PointTaskGroupsData.lazyValue();
                break;
            case 8:
                obj = PointTaskGroupsData.secondLazyValue();
                break;
            case 9:
                obj = PointsCenterData.lazyValue();
                break;
            case 10:
                obj = ProduceKt.a();
                break;
            case 11:
                obj = RealImageLoaderKt.a();
                break;
            case 12:
                obj = RealImageLoaderKt.b();
                break;
            case 13:
                obj = RemoteConfig.lazyValue();
                break;
            case 14:
                // This is the only branch that passes an argument: it opens the MMKV store with
                // this fixed ID each time invoke runs.
                obj = MMKV.mmkvWithID("restricted_web_policy");
                break;
            case 15:
                obj = RongChatRoomManager.secondLazyValue();
                break;
            case 16:
                obj = RongChatRoomManager.lazyValue();
                break;
            case 17:
                // This branch reads a static field instead of calling a method, so it returns
                // whatever the field holds at the moment invoke runs.
                obj = DefaultValueHolder.value;
                break;
            case 18:
                obj = ServiceLoaderComponentRegistry.b();
                break;
            case 19:
                obj = ServiceLoaderComponentRegistry.a();
                break;
            case 20:
                obj = TrackBatchRequest.lazyValue();
                break;
            case 21:
                obj = TrackBatchResponse.lazyValue();
                break;
            case 22:
                obj = TrackBatchResponse.thirdLazyValue();
                break;
            case 23:
                obj = TrackBatchResponse.secondLazyValue();
                break;
            case 24:
                obj = TrackBatchResponse.fourthLazyValue();
                break;
            case 25:
                obj = TrackEvent.lazyValue();
                break;
            case 26:
                obj = UserCache.lazyValue();
                break;
            case 27:
                obj = UserRelationPageData.lazyValue();
                break;
            case 28:
                obj = UtilsKt.a();
                break;
            default:
                obj = VivoBehaviorUploadItem.lazyValue();
                break;
        }
        // The result is returned as a plain Object, and the caller must cast it to the type its
        // branch produces.
        return obj;
    }

    /**
     * There is no range check here. The type is only interpreted later, inside invoke.
     */
    public LazyProvider(int i) {
        this.type = i;
    }
}
