package com.dorvetor.qyty.data;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.StringUtils;

/**
 * Raw detail JSON per match, kept in its own MMKV file under "detail_" + matchId.
 */
public final class FootballDetailRawCache {
    private static final String KEY_DETAIL_PREFIX = "detail_";
    private static final String MMKV_ID = "football_detail_raw_cache";
    public static final FootballDetailRawCache INSTANCE = new FootballDetailRawCache();
    private static final Lazy<MMKV> kv = LazyKt.lazy(FootballDetailRawCache::createKv);

    private FootballDetailRawCache() {
    }

    // Creates the MMKV instance for the lazy kv delegate.
    public static MMKV getKvInstance() {
        return createKv();
    }

    private final MMKV getKv() {
        return kv.getValue();
    }

    public final String detail(String matchId) {
        matchId.getClass();
        // A blank id never touches storage, so "" always means nothing cached.
        if (StringUtils.isBlank(matchId)) {
            return "";
        }
        String raw = getKv().decodeString(KEY_DETAIL_PREFIX + matchId, "");
        return raw == null ? "" : raw;
    }

    public final void saveDetail(String matchId, String raw) {
        matchId.getClass();
        raw.getClass();
        // Blank payloads are never stored, so an existing entry is never overwritten with an empty
        // string.
        if (StringUtils.isBlank(matchId) || StringUtils.isBlank(raw)) {
            return;
        }
        getKv().encode(KEY_DETAIL_PREFIX + matchId, raw);
    }

    public static MMKV createKv() {
        return MMKV.mmkvWithID(MMKV_ID);
    }
}
