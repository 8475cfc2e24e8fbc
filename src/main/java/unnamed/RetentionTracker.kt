package unnamed

/** Reports a live room entry once per room screen: the room's id ([liveIdProvider]) and its report params ([paramsBuilder]). */
class RetentionTracker(@JvmField val liveIdProvider: () -> Int, @JvmField val paramsBuilder: (Map<String, String>) -> Map<String, String>) {
    @JvmField var reported = false

    @Suppress("UNCHECKED_CAST")
    constructor(liveId: LiveDetailLazyProvider, params: MapTransformer) : this({ liveId.invoke() as Int }, { params(it) as Map<String, String> })
}
